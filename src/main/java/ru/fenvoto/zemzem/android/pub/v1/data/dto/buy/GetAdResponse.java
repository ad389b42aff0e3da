package ru.fenvoto.zemzem.android.pub.v1.data.dto.buy;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.AdDto;

/**
 * Answer with one buy or sell ad (the same answer as the admin ad's).
 */
public class GetAdResponse extends BaseResponse {
    @SerializedName("ad")
    private AdDto adDto;

    public AdDto getAdDto() {
        return adDto;
    }
}
