/*
 * Deletes a batch of images by preparing one delete request per image and combining them with
 * Observable.zip, which calls its function only once every request has emitted a response. That
 * function checks each Response's HTTP status and then its body's success flag through
 * RestExceptionFactory, and emits true when none of them fails.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

import ru.fenvoto.zemzem.android.pub.v1.data.dto.BaseResponse;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.RestExceptionFactory;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.injection.qualifier.RxRestService;

import rx.Observable;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class ImageModel {
    private final RestService restService;

    @Inject
    public ImageModel(@RxRestService RestService restService) {
        this.restService = restService;
    }

    /**
     * Precondition: imageList is non-null. Requests are prepared in list order, each subscribed on
     * the IO scheduler, so they can run at the same time.
     */
    public Observable<Boolean> deleteImages(List<Image> imageList) {
        List<Observable<Response<BaseResponse>>> preparedObservables = new ArrayList<>();
        if (!imageList.isEmpty()) {
            for (Image image : imageList) {
                Observable<Response<BaseResponse>> observable = restService.deleteImage(image.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.immediate());
                preparedObservables.add(observable);
            }
        }

        return Observable.zip(preparedObservables, new FuncN<Boolean>() {
            @Override
            public Boolean call(Object... args) {
                // args arrive in the order of preparedObservables, one per image; values that are
                // not a Response are skipped.
                for (Object rowArg : args) {
                    if (rowArg instanceof Response) {
                        Response<BaseResponse> restResponse = (Response<BaseResponse>) rowArg;
                        if (!restResponse.isSuccessful()) {
                            RestExceptionFactory.throwException(restResponse);
                        }

                        BaseResponse response = restResponse.body();

                        if (!response.isSuccess()) {
                            RestExceptionFactory.throwException(response.getErrorCode(), response.getErrorMsg());
                        }
                    }
                }
                return true;
            }
        });
    }

}
