/*
 * Sends filter save and filter on/off requests to FilterModel and passes each Boolean result, on
 * the main thread, to the attached IFilterView through setFilter. The view is held weakly and is
 * set by attachView and cleared by detachView. While no view is attached, results are dropped.
 * Each of the two operations keeps its own subscriber field, so a new call of the same kind
 * replaces the old one, and cancelSubscriptions stops both. The lifecycle callbacks do nothing.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter;

import android.util.Log;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.IFilterView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FilterPresenter implements IFilterPresenter {

    @Inject
    FilterModel filterModel;

    /**
     * Held weakly so a pending request does not keep the screen alive. It is null before
     * attachView and after detachView, and each callback checks both that case and a collected
     * view before calling setFilter.
     */
    private WeakReference<IFilterView> filterView;
    /**
     * One live subscriber per operation, so cancelSubscriptions can stop whatever is still
     * running.
     */
    private Subscriber<Boolean> saveFilterSub;
    private Subscriber<Boolean> changeFilterStatusSub;

    @Inject
    FilterPresenter(){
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

    @Override
    public void attachView(ViewContract viewContract) {
        // The cast means a ViewContract that is not an IFilterView throws ClassCastException here.
        filterView = new WeakReference<IFilterView>((IFilterView) viewContract);
    }

    @Override
    public void detachView() {
        filterView = null;
    }

    /**
     * Stops both pending requests. A field is nulled only if its subscriber was still subscribed,
     * so a finished one stays set until the next call replaces it.
     */
    public void cancelSubscriptions() {

        //прервем подписку для сохранения фильтра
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
    public void saveFilter(String title,int periodCode, Period period,String country,String city, TypeChat typeChat) {
        // A second call unsubscribes the previous subscriber in this field before replacing it.
        if (saveFilterSub != null) {
            saveFilterSub.unsubscribe();
        }
        saveFilterSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // Releases the subscriber once the stream ends.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged: the view is not told, and the screen stays as it is.
                Log.e("SaveFilterErr", "saveFilter failed", e);
            }

            @Override
            public void onNext(Boolean filter) {
                IFilterView view = filterView == null ? null : filterView.get();
                if (view != null) {
                    view.setFilter(filter);
                }
            }
        };
        // observeOn moves onNext to the main thread because setFilter updates the UI. The thread
        // the model's work runs on is left to the returned Observable.
        filterModel.saveFruitsVegetablesFilter(title,periodCode,period,country,city,typeChat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveFilterSub);
    }

    @Override
    public void changeFilterStatus(boolean status, TypeChat typeChat) {
        if (changeFilterStatusSub != null) {
            changeFilterStatusSub.unsubscribe();
        }
        changeFilterStatusSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("SaveFilterErr", "changeFilterStatus failed", e);
            }

            @Override
            public void onNext(Boolean filter) {
                IFilterView view = filterView == null ? null : filterView.get();
                if (view != null) {
                    // Passes the requested status, not the emitted Boolean, so the view receives
                    // the same value whatever the model emits.
                    view.setFilter(status);
                }
            }
        };
        filterModel.setFruitsVegetablesFilter(status, typeChat)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changeFilterStatusSub);
    }




}
