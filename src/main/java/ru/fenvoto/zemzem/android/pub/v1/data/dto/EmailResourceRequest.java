package ru.fenvoto.zemzem.android.pub.v1.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The address an invitation goes to.
 */
public class EmailResourceRequest {
    @SerializedName("email")
    private String email;

    public EmailResourceRequest(String email) {
        this.email = email;
    }
}
