package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

/**
 * A vote on a topic: yes (true) or no (false).
 */
public class VoteToTopicRequest {
    @SerializedName("score")
    private boolean score;

    public void setScore(boolean score) {
        this.score = score;
    }
}
