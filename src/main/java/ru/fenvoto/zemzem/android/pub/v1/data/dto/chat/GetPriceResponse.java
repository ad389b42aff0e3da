/*
 * Gson-mapped answer that nests the price list under the price key as a PriceDto holding a title
 * and a text. A missing key leaves the nested object null, so callers check it before reading.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.chat;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with the price list.
 */
public class GetPriceResponse extends BaseResponse {
    @SerializedName("price")
    private PriceDto priceDto;

    public PriceDto getPriceDto() {
        return priceDto;
    }

    /** The price list's title and text. */
    public static class PriceDto {
        @SerializedName("title")
        private String title;
        @SerializedName("text")
        private String text;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
