package ru.fenvoto.zemzem.android.pub.v1.data.dto.user;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.UserDTO;

/**
 * Answer with one user.
 */
public class GetUserResponse extends BaseResponse {
    @SerializedName("user")
    private UserDTO userDTO;

    public UserDTO getUserDTO() {
        return userDTO;
    }
}
