package ru.fenvoto.zemzem.android.pub.v1.data.dto.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for a sign-in code by SMS.
 */
public class SendSMSRequest {
    @SerializedName("phone")
    private String phone;

    public SendSMSRequest(String phone) {
        this.phone = phone;
    }
}
