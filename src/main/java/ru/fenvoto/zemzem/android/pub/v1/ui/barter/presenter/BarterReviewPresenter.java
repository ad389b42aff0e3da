/*
 * Loads a single barter ad for read-only display and hands it to the view. getBarter shows
 * progress and subscribes to AdModel.getBarterById with delivery on the main thread. On success it
 * stops progress and calls fillAd. The subscription lives in barterAdSub so onPause and onStop can
 * cancel it, and the view is held weakly between attachView and detachView. processError turns
 * failures into a dialog, an empty ad or closing the screen.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.IBarterReviewView;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Презентер для просмотра бартерных объявлений
 *
 */

public class BarterReviewPresenter implements IBarterReviewPresenter {
    //слабые ссылки на вью для избежания утечки памяти
    private WeakReference<IBarterReviewView> reviewBarterView;

    /**
     * Not final, but it is assigned only in the constructor.
     */
    private AdModel adModel;

    private Subscriber<Barter> barterAdSub = null;

    /**
     * Конструктор, в аргументах в которые Dagger2 инджектит модели данных
     */

    @Inject
    BarterReviewPresenter(AdModel adModel) {
        this.adModel = adModel;
    }

    /**
     * Назначаем презентеру View чтобы она могло работать с ней
     */

    @Override
    public void attachView(ViewContract view) {
        // The view must implement IBarterReviewView, or the cast throws ClassCastException.
        this.reviewBarterView = new WeakReference<IBarterReviewView>((IBarterReviewView) view);
    }

    @Override
    public void detachView() {
        reviewBarterView = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
        // Despite its name, this cancels only barterAdSub, which onPause also cancels.
        cancelGetPlatformRulesSubscriptions();
    }

    @Override
    public void onPause() {
        cancelGetPlatformRulesSubscriptions();
    }

    /**
     * Отписка от сервисов rxJava
     */
    private void cancelGetPlatformRulesSubscriptions() {
        if (barterAdSub != null && !barterAdSub.isUnsubscribed()) barterAdSub.unsubscribe();
    }

    /**
     * Обрабатываем ошибки
     */

    private void processError(Throwable e) {
        // Errors arriving after detachView are dropped.
        if (reviewBarterView == null) return;
        if (e instanceof NoInternetException) {
            reviewBarterView.get().showNoInternetDialog();
        } else if (e instanceof NotFoundException) {
            // A missing ad is passed to the view as null rather than shown as an error dialog, so
            // the view handles the empty state.
            reviewBarterView.get().fillAd(null);
        } else if (e instanceof UnauthorizedException) {
            // An unauthorized error closes the screen instead of showing a dialog.
            reviewBarterView.get().closeActivity();
        } else {
            reviewBarterView.get().showErrorGetAd();
        }
    }

    /**
     * Получаем данные бартерного объявления и команду вью их отобразить
     */

    @Override
    public void getBarter(long id, long contactId) {
        // With no view attached, no request is made.
        if (reviewBarterView == null) return;
        reviewBarterView.get().startGetDataProgress();
        barterAdSub = new Subscriber<Barter>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                reviewBarterView.get().stopGetDataProgress();
                processError(e);
            }

            @Override
            public void onNext(Barter barter) {
                reviewBarterView.get().stopGetDataProgress();
                reviewBarterView.get().fillAd(barter);
            }
        };
        // Both ids are passed to the model unchanged, and the result is observed on the main
        // thread so the callbacks can update the view.
        adModel.getBarterById(id, contactId).observeOn(AndroidSchedulers.mainThread()).subscribe(barterAdSub);
    }
}
