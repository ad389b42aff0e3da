/*
 * Shared base for the admin ad presenters: it holds the AdModel and the attached view, loads one
 * ad by ad and school identifiers, and hands it to the view. getAdminAd shows progress and
 * subscribes with results delivered on the main thread. On success or failure it stops the
 * progress before filling the view or showing an error. The last load subscriber is kept so
 * onPause can cancel it, and subclasses use adModel and adminAdView directly through package
 * access.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.IReviewAdministratorAdView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Класс с единообразными методами для представлений со стороны администратора.
 */

public class ModeAdminAdPresenter<V extends IReviewAdministratorAdView> implements IModeAdminAdPresenter<V> {

    /**
     * Only the most recent load is tracked, and calling getAdminAd again replaces it.
     */
    private Subscriber<Ad> adminAdSub = null;
    final AdModel adModel;
    /**
     * Null while no view is attached. getAdminAd and processError check it before using it.
     */
    V adminAdView;


    @Inject
    ModeAdminAdPresenter(AdModel adModel) {
        this.adModel = adModel;
    }

    @Override
    public void attachView(V adminAdView) {
        this.adminAdView = adminAdView;
    }

    @Override
    public void detachView() {
        adminAdView = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        cancelGetPlatformRulesSubscriptions();
    }

    /**
     * Cancels the pending ad load so its result no longer reaches the view after a pause.
     * Subscribers that already completed are skipped.
     */
    private void cancelGetPlatformRulesSubscriptions() {
        if (adminAdSub != null && !adminAdSub.isUnsubscribed())
            adminAdSub.unsubscribe();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void getAdminAd(long adId, long schoolId) {
        if (adminAdView == null)
            return;

        adminAdView.startGetDataProgress();

        adminAdSub = new Subscriber<Ad>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                ModeAdminAdPresenter.this.adminAdView.stopGetDataProgress();
                processError(e);
            }

            @Override
            public void onNext(Ad ad) {
                ModeAdminAdPresenter.this.adminAdView.stopGetDataProgress();
                ModeAdminAdPresenter.this.adminAdView.fillAdminAd(ad);
            }
        };

        adModel.getAdById(adId, schoolId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adminAdSub);
    }

    private void processError(Throwable e) {
        if (adminAdView == null)
            return;

        // A NotFoundException is not treated as an error: the view is filled with null, and the
        // view decides how to present a missing ad. Authorization failures close the activity
        // instead.
        if (e instanceof NoInternetException)
            adminAdView.showNoInternetDialog();
        else if (e instanceof NotFoundException)
            adminAdView.fillAdminAd(null);
        else if (e instanceof UnauthorizedException)
            adminAdView.closeActivity();
        else
            adminAdView.showErrorGetAd();
    }
}
