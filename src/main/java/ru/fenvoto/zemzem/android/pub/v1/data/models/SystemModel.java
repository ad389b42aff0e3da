/*
 * Asks the server to send an invitation to an email address, wrapped in an EmailResourceRequest.
 * The request runs on the io scheduler. Failures at the HTTP or response level are passed to
 * RestExceptionFactory.throwException. Otherwise the body's success flag is emitted.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import javax.inject.Inject;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.dto.EmailResourceRequest;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SystemModel {

    private final RestService restService;

    @Inject
    public SystemModel(@RxRestService RestService restService) {
        this.restService = restService;
    }

    public Observable<Boolean> notifyServerAboutNewInvitation(String email) {
        return restService.sendInvite(new EmailResourceRequest(email)).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate()).map(new Func1<Response<BaseResponse>, Boolean>() {
            @Override
            public Boolean call(Response<BaseResponse> response) {
                if (!response.isSuccessful()) {
                    RestExceptionFactory.throwException(response);
                }
                // The body is checked for an application-level failure even after a 2xx status.
                final BaseResponse commonResponse = response.body();
                if (!commonResponse.isSuccess()) {
                    RestExceptionFactory.throwException(commonResponse.getErrorCode(), commonResponse.getErrorMsg());
                }
                // Past the check above, this emits true.
                return commonResponse.isSuccess();
            }
        });
    }
}
