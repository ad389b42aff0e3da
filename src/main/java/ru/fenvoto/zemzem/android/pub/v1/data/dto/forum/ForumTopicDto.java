/*
 * Gson model of one forum topic with its text, creation time, the session user's vote, and the yes
 * and no tallies.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

/**
 * A forum topic; is_vote is the session user's vote (yes, no or none), created_at is yyyy-MM-dd HH:mm:ss.
 */
public class ForumTopicDto {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    /**
     * A string in yyyy-MM-dd HH:mm:ss form, left for the reader to parse.
     */
    @SerializedName("created_at")
    private String createDate;
    /**
     * One of yes, no or none as a string rather than a boolean, so the no-vote case has a value of
     * its own.
     */
    @SerializedName("is_vote")
    private String isVote;
    @SerializedName("plus_count")
    private int plusCount;
    @SerializedName("minus_count")
    private int minusCount;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getIsVote() {
        return isVote;
    }

    public int getPlusCount() {
        return plusCount;
    }

    public int getMinusCount() {
        return minusCount;
    }
}
