package ru.fenvoto.zemzem.android.pub.v1.data.dto.filter_stop_words;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer to a text check: success false with the stop words found.
 */
public class CheckTextResponse extends BaseResponse {
    @SerializedName("words")
    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
