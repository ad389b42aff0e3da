package ru.fenvoto.zemzem.android.pub.v1.data.dto.barter;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.AdDto;

/**
 * A barter ad: an ad with the owner's own price (price2).
 */
public class BarterDto extends AdDto {
    @SerializedName("price2")
    private int ownPrice;

    public int getOwnPrice() {
        return ownPrice;
    }
}
