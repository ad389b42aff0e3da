/*
 * Gson model of one forum comment with its author, favorite flag and warning flag. Whether text is
 * words or an image URL depends on the type field, so readers check type first.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.auth.UserDTO;

/**
 * A comment; type is text or img (the text is then the image URL).
 */
public class ForumCommentDTO {
    @SerializedName("id")
    private long id;
    /**
     * Kept as the server's string, not parsed into a date here.
     */
    @SerializedName("created_at")
    private String createDate;
    @SerializedName("is_favorite")
    private boolean favorite;
    /**
     * Raw 0 or 1 warning flag, left unconverted.
     */
    @SerializedName("has_warning")
    private int hasWarning;
    @SerializedName("type")
    private String commentType;
    @SerializedName("text")
    private String text;
    @SerializedName("user")
    private UserDTO user;

    public long getId() {
        return id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public int getHasWarning() {
        return hasWarning;
    }

    public String getCommentType() {
        return commentType;
    }

    public String getText() {
        return text;
    }

    public UserDTO getUser() {
        return user;
    }
}
