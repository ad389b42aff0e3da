/*
 * Gson model of one business chat as listed. Besides id and name it carries the new-message and
 * member counts, an open flag and a list of logos.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.businessChat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.forum.LogoDto;

/**
 * A business chat in the list; type_chat is a TypeChat ordinal.
 */
public class ChatDTO {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("new_messages_count")
    private int newMessagesCount;
    @SerializedName("is_opened")
    private boolean opened;
    @SerializedName("members_count")
    private int membersCount;
    /**
     * Kept as a raw int; readers map it to a TypeChat value by ordinal, so reordering that enum
     * changes the meaning.
     */
    @SerializedName("type_chat")
    private int typeChat;
    /**
     * A list rather than one image; each entry holds only an image URL.
     */
    @SerializedName("logo")
    private List<LogoDto> logo;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNewMessagesCount() {
        return newMessagesCount;
    }

    public boolean isOpened() {
        return opened;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public int getTypeChat() {
        return typeChat;
    }

    public List<LogoDto> getLogo() {
        return logo;
    }
}
