/*
 * Gson model of a forum topic in the list: id, name, comment count and a list of logos, each
 * holding only an image URL.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A forum topic in the list.
 */
public class ForumDto {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private List<LogoDto> logo;
    /**
     * Zero when the key is missing, since it is a primitive.
     */
    @SerializedName("count_comments")
    private int countComments;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<LogoDto> getLogo() {
        return logo;
    }

    public int getCountComments() {
        return countComments;
    }
}
