/*
 * Turns the rent filter screen's input into FilterModel calls: saveFilter stores the keyword,
 * type, period, country and city, and changeFilterStatus switches the filter on or off. Both paths
 * use setFilterSubscriber, which hands each emitted Boolean to the view's setFilter on the main
 * thread. The view is held through a WeakReference that detachView clears, so a result arriving
 * after detach, or after the view was collected, is dropped. The lifecycle hooks do nothing.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter;

import android.util.Log;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.IFilterRentView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the rent chat's filter screen: saves the filter (keyword, rent-on or rent-off,
 * period, country, city) under TypeChat.RENT and tells the view whether a filter is set.
 */
public class FilterRentPresenter implements IFilterRentPresenter {

    @Inject
    FilterModel filterModel;

    private WeakReference<IFilterRentView> filterView;

    @Inject
    FilterRentPresenter() {
    }

    @Override
    public void attachView(ViewContract viewContract) {
        // Throws ClassCastException if the view is not an IFilterRentView.
        filterView = new WeakReference<>((IFilterRentView) viewContract);
    }

    @Override
    public void detachView() {
        filterView = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /** The activity passes the keyword, the ad type, the period, the country and the city. */
    @Override
    public void saveFilter(String keyWord, int type, Period period, String country, String city) {
        // Only observeOn is set here, so setFilter runs on the main thread, while the thread that
        // does the save is left to FilterModel.
        filterModel.saveRentFilter(keyWord, type, period, country, city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setFilterSubscriber());
    }

    @Override
    public void changeFilterStatus(boolean isSet) {
        filterModel.setRentFilter(isSet)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setFilterSubscriber());
    }

    /**
     * Builds a fresh Subscriber for each call, because an rx Subscriber that has unsubscribed
     * cannot be subscribed again.
     */
    private Subscriber<Boolean> setFilterSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("SaveFilterErr", String.valueOf(e.getMessage()));
            }

            @Override
            public void onNext(Boolean isSet) {
                // Both checks are needed: detachView nulls the reference itself, and the weak
                // referent can be collected on its own.
                if (filterView != null && filterView.get() != null) filterView.get().setFilter(isSet);
            }
        };
    }
}
