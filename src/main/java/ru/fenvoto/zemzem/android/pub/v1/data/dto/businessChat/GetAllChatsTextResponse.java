/*
 * Gson-mapped answer whose groups key is read as ChatTextDTO items, the same id-and-name shape as
 * the short-info answer, beside the envelope fields.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer of v2/groups/text, read as id and name.
 */
public class GetAllChatsTextResponse extends BaseResponse {
    @SerializedName("groups")
    private List<ChatTextDTO> chatTextDTOList;

    public List<ChatTextDTO> getChatTextDTOList() {
        return chatTextDTOList;
    }
}
