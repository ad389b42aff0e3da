/*
 * Holds one topic and its vote tally as mutable fields with getter and setter pairs. Nothing here
 * recomputes the counts when voteType changes, so whoever records a vote must update the fields
 * together.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import java.util.Date;

/**
 * A forum topic with its votes: the signed-in user's vote and the yes (plus) and no (minus) counts.
 */
public class ForumTopic {
    private long id;
    private String name;
    private String desc;
    /**
     * Held by reference, exactly as passed to the setter.
     */
    private Date createDate;
    private VoteType voteType;
    /**
     * Both counts start at 0 and are plain ints set from outside. The class does not keep them
     * non-negative or in step with each other.
     */
    private int plusCount;
    private int minusCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public VoteType getVoteType() {
        return voteType;
    }

    public void setVoteType(VoteType voteType) {
        this.voteType = voteType;
    }

    public int getPlusCount() {
        return plusCount;
    }

    public void setPlusCount(int plusCount) {
        this.plusCount = plusCount;
    }

    public int getMinusCount() {
        return minusCount;
    }

    public void setMinusCount(int minusCount) {
        this.minusCount = minusCount;
    }
}
