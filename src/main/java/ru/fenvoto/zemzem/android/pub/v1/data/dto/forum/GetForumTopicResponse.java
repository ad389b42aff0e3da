/*
 * Gson-mapped answer with one forum topic under the forum key, beside the envelope's success and
 * error fields.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with one forum topic.
 */
public class GetForumTopicResponse extends BaseResponse {
    @SerializedName("forum")
    private ForumTopicDto forumTopicDto;

    public ForumTopicDto getForumTopicDto() {
        return forumTopicDto;
    }
}
