/*
 * Gson-mapped answer with one page of ads and its total, nested under the ads key.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.chat;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with a page of ads.
 */
public class GetListAdsResponse extends BaseResponse {
    @SerializedName("ads")
    private ListAdsDto listAdsDto;

    public ListAdsDto getListAdsDto() {
        return listAdsDto;
    }
}
