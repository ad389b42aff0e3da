/*
 * Gson-mapped answer whose groups key holds the full listed chats, with counts, open flag and
 * logos, beside the envelope fields.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with the business chats.
 */
public class GetAllChatsResponse extends BaseResponse {
    @SerializedName("groups")
    private List<ChatDTO> chats;

    public List<ChatDTO> getChats() {
        return chats;
    }
}
