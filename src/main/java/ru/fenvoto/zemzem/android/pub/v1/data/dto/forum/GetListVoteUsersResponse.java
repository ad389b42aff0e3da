/*
 * Gson-mapped answer listing the voters under the users key as full UserDTO objects, beside the
 * envelope's success and error fields.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.UserDTO;

/**
 * Answer with the users who voted.
 */
public class GetListVoteUsersResponse extends BaseResponse {
    @SerializedName("users")
    private List<UserDTO> userDTOList;

    public List<UserDTO> getUserDTOList() {
        return userDTOList;
    }
}
