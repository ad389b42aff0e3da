/*
 * Fetches currency exchange rates from RestService as an RxJava observable and converts each
 * CurrencyDto into a Currency entity carrying char code, name and value. The request subscribes on
 * the io scheduler, and the conversion runs on the thread that delivers the response. An
 * unsuccessful HTTP status, or a body whose success flag is false, is handed to
 * RestExceptionFactory before any conversion.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.exchangeRates.CurrencyDto;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.exchangeRates.ExchangeRatesResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Currency;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ExchangeRatesModel {

    private final RestService restService;

    /**
     * Public, unlike ChatModel's constructor, so classes outside this package can create an
     * instance directly as well as through injection.
     */
    @Inject
    public ExchangeRatesModel(@RxRestService RestService restService) {
        this.restService = restService;
    }

    public Observable<List<Currency>> getExchangeRates() {
        return restService.getExchangeRates()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<ExchangeRatesResponse>, List<Currency>>() {
                    @Override
                    public List<Currency> call(Response<ExchangeRatesResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }
                        final ExchangeRatesResponse exchangeRatesResponse = response.body();
                        // A 2xx reply can still report failure; its error code and message are
                        // passed on instead of being converted.
                        if (!exchangeRatesResponse.isSuccess()) {
                            RestExceptionFactory.throwException(exchangeRatesResponse.getErrorCode(), exchangeRatesResponse.getErrorMsg());
                        }
                        // Only a null list falls back to the immutable empty list; an empty list
                        // from the server produces a new, empty, mutable ArrayList.
                        if (exchangeRatesResponse.getCurrencyDtoList() != null) {
                            List<Currency> currencies = new ArrayList<>();
                            for (CurrencyDto currencyDto : exchangeRatesResponse.getCurrencyDtoList()) {
                                Currency currency = new Currency();
                                currency.setCharCode(currencyDto.getCharCode());
                                currency.setName(currencyDto.getName());
                                currency.setValue(currencyDto.getValue());
                                currencies.add(currency);
                            }
                            return currencies;
                        }
                        return Collections.emptyList();
                    }
                });
    }

}
