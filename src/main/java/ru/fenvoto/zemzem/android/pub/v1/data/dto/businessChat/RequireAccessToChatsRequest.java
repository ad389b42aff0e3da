/*
 * Gson body filled through setters with the user id and the ids of the chats the user may read.
 * setGroupsIds keeps the caller's array, not a copy.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat;

import com.google.gson.annotations.SerializedName;

/**
 * Sets the business chats a user may read.
 */
public class RequireAccessToChatsRequest {
    @SerializedName("user_id")
    private long userId;
    @SerializedName("groups_ids")
    private long[] groupsIds;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setGroupsIds(long[] groupsIds) {
        this.groupsIds = groupsIds;
    }
}
