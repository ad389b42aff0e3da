package ru.fenvoto.zemzem.android.pub.v1.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every answer: success, or the server's error code and message.
 */
public class BaseResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("error_msg")
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
