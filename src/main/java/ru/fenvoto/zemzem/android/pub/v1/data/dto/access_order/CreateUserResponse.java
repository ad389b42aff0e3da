/*
 * Gson-mapped answer to a registration: the envelope's success and error fields plus the created
 * user under the user key, which stays null when absent.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.access_order;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.UserDTO;

/**
 * Answer to a registration: the created user.
 */
public class CreateUserResponse extends BaseResponse {
    @SerializedName("user")
    private UserDTO user;

    public UserDTO getUser() {
        return user;
    }
}
