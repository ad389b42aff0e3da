/*
 * Mutable holder for a comment to post to a forum: the target forum id, whether the content is
 * text or an image, the content string and an int warning. It has only plain getters and setters
 * with no checks, so unset fields stay 0 or null.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

public class AddForumComment {
    private long forumId;
    private ForumCommentType forumCommentType;
    private String content;

    /**
     * Stored as a raw int; the setter accepts any value.
     */
    private int warning;

    public int getWarning() {
        return warning;
    }

    public void setWarning(int warning) {
        this.warning = warning;
    }

    public long getForumId() {
        return forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public ForumCommentType getForumCommentType() {
        return forumCommentType;
    }

    public void setForumCommentType(ForumCommentType forumCommentType) {
        this.forumCommentType = forumCommentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
