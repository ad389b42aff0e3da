/*
 * Gson body holding the ids of the business chats to delete, stored by reference through setIds.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.chat;

import com.google.gson.annotations.SerializedName;

/**
 * The business chats to delete.
 */
public class DeleteChatRequest {
    @SerializedName("ids")
    private long[] ids;

    public void setIds(long[] ids) {
        this.ids = ids;
    }
}
