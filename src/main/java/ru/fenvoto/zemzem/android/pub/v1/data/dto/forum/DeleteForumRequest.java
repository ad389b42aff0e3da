/*
 * Gson body holding the ids of the forum topics to delete, stored by reference through setIds.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

/**
 * The forum topics to delete.
 */
public class DeleteForumRequest {
    @SerializedName("ids")
    private long[] ids;

    public void setIds(long[] ids) {
        this.ids = ids;
    }
}
