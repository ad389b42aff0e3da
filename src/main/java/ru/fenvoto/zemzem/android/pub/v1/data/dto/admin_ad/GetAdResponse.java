/*
 * Gson-mapped answer carrying one ad under the ad key, beside the envelope's success and error
 * fields.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with one ad.
 */
public class GetAdResponse extends BaseResponse {
    @SerializedName("ad")
    private AdDto adDto;

    public AdDto getAdDto() {
        return adDto;
    }
}
