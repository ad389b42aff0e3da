/*
 * Response body carrying the platform rules; Gson fills the field from the JSON key "regulations",
 * and the rest comes from BaseResponse.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.rules;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

public class PlatformRulesResponse extends BaseResponse {
    /**
     * The JSON key differs from the field name, so renaming the annotation value breaks parsing.
     */
    @SerializedName("regulations")
    private PlatformRulesDto rules;

    public PlatformRulesResponse(PlatformRulesDto rules) {
        this.rules = rules;
    }

    public PlatformRulesDto getRules() {
        return rules;
    }

    public void setRules(PlatformRulesDto rules) {
        this.rules = rules;
    }
}
