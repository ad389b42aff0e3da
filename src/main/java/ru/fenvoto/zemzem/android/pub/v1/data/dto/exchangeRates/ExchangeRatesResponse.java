/*
 * Gson-mapped answer listing the exchange rates under the rates key, beside the envelope's success
 * and error fields.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.exchangeRates;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;

/**
 * Answer with the exchange rates.
 */
public class ExchangeRatesResponse extends BaseResponse {
    @SerializedName("rates")
    private List<CurrencyDto> currencyDtoList;

    public List<CurrencyDto> getCurrencyDtoList() {
        return currencyDtoList;
    }
}
