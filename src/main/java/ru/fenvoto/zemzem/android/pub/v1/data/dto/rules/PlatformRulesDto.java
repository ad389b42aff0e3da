/*
 * Gson model holding the platform rules' text, read from the text key.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.rules;

import com.google.gson.annotations.SerializedName;

/**
 * The platform rules' text.
 */
public class PlatformRulesDto {
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
