/*
 * Loads one services ad by ad id and owner id and shows it in a read-only view. getAd starts the
 * request after attachView and shows progress until the subscriber's onNext fills the view or its
 * onError passes the failure to processError. onPause cancels the single in-flight subscription,
 * while detachView only clears the view reference.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.IReviewServicesAdView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Презентор просмотра объявления на услуги
 */
public class ReviewServicesAdPresenter implements IReviewServicesAdPresenter {

    /**
     * Weak reference to the attached view; it is null before attachView and after detachView.
     */
    private WeakReference<IReviewServicesAdView> reviewSellView;
    private Subscriber<Ad> sellAdSub = null;
    private AdModel adModel;

    @Inject
    protected ReviewServicesAdPresenter(AdModel adModel) {
        this.adModel = adModel;
    }

    /**
     * Привязывает контракт вью к текущему экрану
     * @param view Вью
     */
    @Override
    public void attachView(ViewContract view) {
        this.reviewSellView = new WeakReference<>((IReviewServicesAdView) view);
    }

    /**
     * Отсоединяет контракт вью от текущего экрана
     */
    @Override
    public void detachView() {
        reviewSellView = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // Stops a running ad load, so its callbacks no longer reach the view while the screen is
        // paused.
        cancelGetPlatformRulesSubscriptions();
    }

    /**
     * Отмена подписки на получение объявления
     */
    private void cancelGetPlatformRulesSubscriptions() {
        if (sellAdSub != null && !sellAdSub.isUnsubscribed()) {
            sellAdSub.unsubscribe();
        }
    }

    /**
     * Метод обработки ошибок,которые выбрасываются в процессе работы
     *
     * @param throwable Throwable
     */
    private void processError(Throwable throwable) {
        // Returns quietly when no view is attached.
        if (reviewSellView == null) {
            return;
        }

        if (throwable instanceof NoInternetException) {
            reviewSellView.get().showNoInternetDialog();
            return;
        }

        // A missing ad passes null to fillAd instead of showing an error, so the view has to
        // accept a null ad.
        if (throwable instanceof NotFoundException) {
            reviewSellView.get().fillAd(null);
            return;
        }

        // An authorization failure closes the activity.
        if (throwable instanceof UnauthorizedException) {
            reviewSellView.get().closeActivity();
            return;
        }

        reviewSellView.get().showErrorGetAd();
    }

    /**
     * Получение данных объвлеения
     * @param adId Идентификатор объявления
     * @param ownerId Идентификатор владельца
     */
    @Override
    public void getAd(long adId, long ownerId) {
        // Ignored when no view has been attached or it has been detached.
        if (reviewSellView == null) {
            return;
        }

        reviewSellView.get().startGetDataProgress();
        sellAdSub = new Subscriber<Ad>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                reviewSellView.get().stopGetDataProgress();
                processError(e);
            }

            @Override
            public void onNext(Ad ad) {
                reviewSellView.get().stopGetDataProgress();
                reviewSellView.get().fillAd(ad);
            }
        }; //subscriber на получение объявления по его id и id пользователя

        // Results are observed on the main thread because the callbacks update the view; the field
        // keeps only the latest subscriber for onPause to cancel.
        adModel.getAdById(adId, ownerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sellAdSub); //разовая подписка
    }
}
