/*
 * Gson-mapped answer listing members under the users key, read as the slimmer MemberDto rather
 * than UserDTO.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.member;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with the members.
 */
public class GetMembersResponse extends BaseResponse {
    @SerializedName("users")
    private List<MemberDto> memberList;

    public List<MemberDto> getMemberList() {
        return memberList;
    }
}
