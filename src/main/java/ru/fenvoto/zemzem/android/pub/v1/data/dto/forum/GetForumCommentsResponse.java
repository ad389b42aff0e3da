/*
 * Gson-mapped answer listing a topic's comments under the comments key; the list is null, not
 * empty, when the key is absent.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with a topic's comments.
 */
public class GetForumCommentsResponse extends BaseResponse {
    @SerializedName("comments")
    private List<ForumCommentDTO> forumCommentDTOList;

    public List<ForumCommentDTO> getForumCommentDTOList() {
        return forumCommentDTOList;
    }
}
