/*
 * Content kinds a forum comment can carry, as used by AddForumComment.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

public enum ForumCommentType {
    TEXT(), IMG();
}
