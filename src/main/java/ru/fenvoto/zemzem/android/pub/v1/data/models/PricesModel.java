/*
 * Fetches and updates a price, held as a title and a text, through the injected RestService. Both
 * calls run on the io scheduler and unwrap the Retrofit Response in a map step. An unsuccessful
 * HTTP status, or a body whose success flag is false, is passed to
 * RestExceptionFactory.throwException. getPrices returns an empty Price when the server sends no
 * price data instead of signalling an error.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import javax.inject.Inject;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat.GetPriceResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.chat.UpdatePriceRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Price;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PricesModel {

    private final RestService restService;

    @Inject
    public PricesModel(@RxRestService RestService restService) {

        this.restService = restService;
    }

    public Observable<Price> getPrices() {
        return restService.getPrices().subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate()).map(new Func1<Response<GetPriceResponse>, Price>() {
            @Override
            public Price call(Response<GetPriceResponse> response) {
                if (!response.isSuccessful()) {
                    RestExceptionFactory.throwException(response);
                }
                // Reads the body as BaseResponse only to check the shared success and error
                // fields. The price data is read from the typed body below.
                final BaseResponse commonResponse = response.body();
                if (!commonResponse.isSuccess()) {
                    RestExceptionFactory.throwException(commonResponse.getErrorCode(), commonResponse.getErrorMsg());
                }
                // A missing price object is not an error here. Subscribers get a Price built with
                // the no-argument constructor instead.
                if (response.body().getPriceDto() != null) {
                    return new Price(
                            response.body().getPriceDto().getTitle(),
                            response.body().getPriceDto().getText()
                    );
                } else {
                    return new Price();
                }
            }
        });
    }

    public Observable<Boolean> updatePrices(String title, String text) {
        UpdatePriceRequest updatePriceRequest = new UpdatePriceRequest(title, text);
        // Sends the new title and text together in one request. Subscription and mapping follow
        // the same thread rules as getPrices.
        return restService.updatePrices(updatePriceRequest).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate()).map(new Func1<Response<BaseResponse>, Boolean>() {
            @Override
            public Boolean call(Response<BaseResponse> response) {
                if (!response.isSuccessful()) {
                    RestExceptionFactory.throwException(response);
                }
                if (!response.body().isSuccess()) {
                    RestExceptionFactory.throwException(response.body().getErrorCode(), response.body().getErrorMsg());
                }
                // Emits the server's success flag, which is true once the check above has passed.
                return response.body().isSuccess();
            }
        });
    }
}
