/*
 * Reports the result of a purchase to the server. The account id, the purchase and the
 * subscription are packed into a PurchaseDto and sent through the injected RestService. The
 * request runs on the io scheduler, and the Retrofit Response is checked in a map step. An
 * unsuccessful HTTP status, or a body whose success flag is false, is passed to
 * RestExceptionFactory.throwException, which subscribers see through onError.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import javax.inject.Inject;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.access_order.PurchaseDto;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Subscription;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.Purchase;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SubscriptionModel {

    private final RestService restService;

    @Inject
    public SubscriptionModel(@RxRestService RestService restService) {
        this.restService = restService;
    }

    public Observable<Boolean> sendBuySubscriptionResult(long accountId, Purchase purchase, Subscription subscription) {
        // All three arguments go into a single PurchaseDto, so one request carries the account,
        // purchase and subscription details.
        return restService.sendBuySubscriptionResult(new PurchaseDto(accountId, purchase, subscription))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .map(new Func1<Response<BaseResponse>, Boolean>() {
                    @Override
                    public Boolean call(Response<BaseResponse> response) {
                        if (!response.isSuccessful()) {
                            RestExceptionFactory.throwException(response);
                        }
                        // A 2xx response can still report an application-level failure, so its
                        // success flag is checked separately.
                        final BaseResponse commonResponse = response.body();
                        if (!commonResponse.isSuccess()) {
                            RestExceptionFactory.throwException(commonResponse.getErrorCode(), commonResponse.getErrorMsg());
                        }
                        // Emits a constant true, so subscribers learn of failure only through an
                        // error, never through a false value.
                        return true;
                    }
                });
    }

}
