/*
 * Gson-mapped answer listing forum topics under the forums key, beside the envelope's success and
 * error fields.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.forum;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with the forum topics.
 */
public class GetForumsResponse extends BaseResponse {
    @SerializedName("forums")
    private List<ForumDto> forums;

    public List<ForumDto> getForums() {
        return forums;
    }
}
