/*
 * Gson-mapped answer carrying one barter ad under the ad key, so the owner's own price is read as
 * well.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.barter;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with one barter ad.
 */
public class GetBarterResponse extends BaseResponse {
    @SerializedName("ad")
    private BarterDto barterDto;

    public BarterDto getBarterDto() {
        return barterDto;
    }
}
