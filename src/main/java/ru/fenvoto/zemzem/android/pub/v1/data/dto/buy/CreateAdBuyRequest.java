/*
 * Gson body for a new text ad, fixed at construction with no setters: target chat, title, type,
 * description, price, phone and warning flag.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.buy;

import com.google.gson.annotations.SerializedName;

/**
 * A new text (buy) ad.
 */
public class CreateAdBuyRequest {
    @SerializedName("group_id")
    private long groupId;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("description")
    private String description;
    /**
     * A primitive int, so an ad without a price is sent as 0 rather than left out.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("phone")
    private String phone;
    /**
     * Sent as 0 or 1, the same form the server uses for the flag on ads it returns.
     */
    @SerializedName("has_warning")
    private int hasWarning;

    public CreateAdBuyRequest(long groupId, String title, int type, String description, int price, String phone, int hasWarning) {
        this.groupId = groupId;
        this.title = title;
        this.type = type;
        this.description = description;
        this.price = price;
        this.phone = phone;
        this.hasWarning = hasWarning;
    }
}
