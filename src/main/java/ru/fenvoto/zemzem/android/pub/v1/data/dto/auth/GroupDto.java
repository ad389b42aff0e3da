package ru.fenvoto.zemzem.android.pub.v1.data.dto.auth;

import com.google.gson.annotations.SerializedName;

/**
 * A group (business chat) by id and name.
 */
public class GroupDto {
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
