/*
 * Gson-mapped answer whose groups key is read as a list of ChatShortInfoDto, giving only each
 * chat's id and name beside the envelope fields.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer of v2/groups/text, read as short infos.
 */
public class GetAllChatShortInfosResponse extends BaseResponse {
    @SerializedName("groups")
    private List<ChatShortInfoDto> chats;

    public List<ChatShortInfoDto> getChats() {
        return chats;
    }
}
