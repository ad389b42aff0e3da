/*
 * Gson model of a server image: a numeric id and, under the source key, the URL it is loaded from.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.admin_ad;

import com.google.gson.annotations.SerializedName;

/**
 * A server image: its id and URL.
 */
public class ImageDto {
    @SerializedName("id")
    private long id;
    @SerializedName("source")
    private String source;

    public long getId() {
        return id;
    }

    public String getSource() {
        return source;
    }
}
