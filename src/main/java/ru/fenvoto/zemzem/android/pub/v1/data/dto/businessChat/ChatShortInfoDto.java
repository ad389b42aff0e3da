/*
 * Gson model reading only the id and name of a business chat, as the groups list of
 * GetAllChatShortInfosResponse delivers it.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat;

import com.google.gson.annotations.SerializedName;

/**
 * A business chat by id and name.
 */
public class ChatShortInfoDto {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
