package ru.fenvoto.zemzem.android.pub.v1.data.dto.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Confirms a sign-in with the code from the SMS.
 */
public class ConfirmSMSRequest {
    @SerializedName("phone")
    private String phone;
    @SerializedName("code")
    private String code;

    public ConfirmSMSRequest(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }
}
