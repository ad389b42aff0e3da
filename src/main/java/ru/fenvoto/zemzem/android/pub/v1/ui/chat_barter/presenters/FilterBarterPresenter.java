/*
 * Presenter for the barter filter screen. It passes filter saves and on/off changes to the
 * injected FilterModel, receives the results on the Android main thread and reports them to the
 * attached view. The view is held only through a weak reference, which attachView sets and
 * detachView drops. Two subscriber fields track the pending save and the pending status change, so
 * onPause and onStop can unsubscribe them. Success ends in the view's setFilter and failure ends
 * in showSavingFilterError.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters;

import android.util.Log;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.IFilterBarterView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FilterBarterPresenter implements IFilterBarterPresenter {
    @Inject
    FilterModel filterModel;
    /**
     * Subscriber for the current saveFilter request. Each call replaces it, and
     * cancelSubscriptions clears it.
     */
    private Subscriber<Boolean> saveFilterSub;
    private Subscriber<Boolean> changeFilterStatusSub;
    /**
     * Weak, so the presenter does not keep the view alive. The callbacks read the view through
     * get() when results arrive.
     */
    private WeakReference<IFilterBarterView> filterBarterView;

    @Inject
    FilterBarterPresenter() {
    }

    @Override
    public void attachView(ViewContract view) {
        // The cast requires the attached view to implement IFilterBarterView. Any other
        // ViewContract throws ClassCastException here.
        filterBarterView = new WeakReference<>((IFilterBarterView) view);
    }

    @Override
    public void detachView() {
        filterBarterView = null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Both onStop and onPause cancel, so results that arrive after the screen leaves the
        // foreground are not delivered to the view.
        cancelSubscriptions();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        cancelSubscriptions();
    }

    /**
     * A field is nulled only while its subscriber is still subscribed. A subscriber that has
     * already completed stays referenced until the next call replaces it.
     */
    private void cancelSubscriptions() {
        if (saveFilterSub != null && !saveFilterSub.isUnsubscribed()) {
            saveFilterSub.unsubscribe();
            saveFilterSub = null;
        }

        if (changeFilterStatusSub != null && !changeFilterStatusSub.isUnsubscribed()) {
            changeFilterStatusSub.unsubscribe();
            changeFilterStatusSub = null;
        }

    }

    @Override
    public void saveFilter(String keyword, Period period, String country, String city, TypeChat typeChat) {
        // Each call cancels and replaces the previous subscriber, so at most one save is pending.
        if (saveFilterSub != null && !saveFilterSub.isUnsubscribed()) {
            saveFilterSub.unsubscribe();
        }
        saveFilterSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // Marking the subscriber unsubscribed here lets later isUnsubscribed checks skip
                // it.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                filterBarterView.get().showSavingFilterError();
            }

            @Override
            public void onNext(Boolean isFilterSet) {
                // The value emitted by the model decides the flag passed to the view.
                filterBarterView.get().setFilter(isFilterSet);
            }
        };

        // A SERVICES chat is saved as a SERVICES ad. Any other chat type, including null, falls to
        // the else branch and is saved as BARTER.
        TypeAd typeAd;
        if (typeChat == TypeChat.SERVICES) {
            typeAd = TypeAd.SERVICES;
        } else typeAd = TypeAd.BARTER;
        // The callbacks touch the view, so observeOn moves them to the main thread.
        filterModel.saveBarterFilter(keyword, period, country, city, typeChat, typeAd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveFilterSub);
    }

    @Override
    public void changeFilterStatus(boolean isFilterSet, TypeChat typeChat) {
        changeFilterStatusSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Log.e("SaveFilterErr", String.valueOf(e.getMessage()), e);
                filterBarterView.get().showSavingFilterError();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The captured isFilterSet argument, not the emitted value, is what reaches the
                // view on success.
                filterBarterView.get().setFilter(isFilterSet);
            }
        };

        filterModel.setBarterFilter(isFilterSet, typeChat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changeFilterStatusSub);
    }
}
