/*
 * Gson model of one page of barter ads: data holds this page's items, each with the owner's own
 * price, and total holds the count for the whole listing.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.chat_barter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.barter.BarterDto;

/**
 * A page of barter ads with the total count.
 */
public class ListBartersDto {
    @SerializedName("total")
    private int total;
    @SerializedName("data")
    private List<BarterDto> data;

    public int getTotal() {
        return total;
    }

    public List<BarterDto> getData() {
        return data;
    }
}
