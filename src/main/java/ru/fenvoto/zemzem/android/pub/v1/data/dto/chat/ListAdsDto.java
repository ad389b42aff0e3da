/*
 * Gson model of one page of ads: data holds this page's items, and total holds the count the
 * server reports for the whole listing.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad.AdDto;

/**
 * A page of ads with the total count.
 */
public class ListAdsDto {
    @SerializedName("total")
    private int total;
    @SerializedName("data")
    private List<AdDto> data;

    public int getTotal() {
        return total;
    }

    public List<AdDto> getData() {
        return data;
    }
}
