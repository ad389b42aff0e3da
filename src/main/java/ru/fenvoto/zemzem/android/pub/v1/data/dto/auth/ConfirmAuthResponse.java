package ru.fenvoto.zemzem.android.pub.v1.data.dto.auth;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer to a sign-in or to who-am-I: the session's user.
 */
public class ConfirmAuthResponse extends BaseResponse {
    @SerializedName("user")
    private UserDTO userDTO;

    public UserDTO getUserDTO() {
        return userDTO;
    }
}
