/*
 * Gson body carrying the platform rules' new text, fixed at construction with no setter.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.rules;

import com.google.gson.annotations.SerializedName;

/**
 * The platform rules' new text.
 */
public class PlatformRulesRequest {
    @SerializedName("text")
    private String text;

    public PlatformRulesRequest(String text) {
        this.text = text;
    }
}
