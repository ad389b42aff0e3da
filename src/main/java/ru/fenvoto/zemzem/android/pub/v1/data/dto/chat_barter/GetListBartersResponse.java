/*
 * Gson-mapped answer with one page of barter ads and its total, nested under the ads key.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.chat_barter;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with a page of barter ads.
 */
public class GetListBartersResponse extends BaseResponse {
    @SerializedName("ads")
    private ListBartersDto listAdsDto;

    public ListBartersDto getListAdsDto() {
        return listAdsDto;
    }
}
