package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

/**
 * A logo by its image URL.
 */
public class LogoDto {
    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
