/*
 * Gson body with the price list's new title and text, both fixed at construction with no setters.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The new price list.
 */
public class UpdatePriceRequest {
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;

    public UpdatePriceRequest(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
