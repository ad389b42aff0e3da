/*
 * Gson model of one exchange rate: currency code, name, and the rate kept as a string, so callers
 * must parse it before doing arithmetic.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.exchangeRates;

import com.google.gson.annotations.SerializedName;

/**
 * An exchange rate.
 */
public class CurrencyDto {
    @SerializedName("char_code")
    private String charCode;
    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

    public String getCharCode() {
        return charCode;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
