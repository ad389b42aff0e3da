/*
 * A mutable holder for one forum comment: its id, date, favourite and warning flags, type, content
 * and author. Each is read and written through a getter and setter pair, with no checks.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import java.util.Date;

/**
 * A comment in a forum topic: text, or an image URL for an IMG comment.
 */
public class ForumComment {
    private long id;
    /**
     * The setter keeps the caller's Date object itself, so later changes to that Date also change
     * this comment's date.
     */
    private Date commentDate;
    /**
     * Both flags start false for a new comment.
     */
    private boolean favorite;
    private boolean warning;
    private ForumCommentType commentType;
    private String comment;
    /**
     * The author is held by reference and is null until set.
     */
    private User user;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(Date commentDate) {
        this.commentDate = commentDate;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isWarning() {
        return warning;
    }

    public void setWarning(boolean warning) {
        this.warning = warning;
    }

    public ForumCommentType getCommentType() {
        return commentType;
    }

    public void setCommentType(ForumCommentType commentType) {
        this.commentType = commentType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
