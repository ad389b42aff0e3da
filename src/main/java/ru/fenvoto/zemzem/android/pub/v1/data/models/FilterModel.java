/*
 * Wraps writes to FilterPreferencesHelper in RxJava observables so that filter settings for each
 * ad category are stored on the io scheduler. Save methods store a keyword, a type index, period,
 * chat category, country and city through setSharePrefs and emit true; set methods store an on/off
 * flag per chat category through setFilterFlag and emit the flag they were given. Each observable
 * comes from Observable.create, so nothing is written until it is subscribed, and each new
 * subscription writes again. The categories differ only in where the type index and TypeChat come
 * from: passed in, taken from a TypeAd ordinal, or fixed.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class FilterModel {

    /**
     * Single store behind every method; this class holds no filter state of its own.
     */
    private final FilterPreferencesHelper filterPreferencesHelper;

    @Inject
    FilterModel(FilterPreferencesHelper filterPreferencesHelper) {
        this.filterPreferencesHelper = filterPreferencesHelper;
    }

    /**
     * The caller supplies the raw type int and the category (BUY_SELL or LOGISTIC).
     */
    public Observable<Boolean> saveFruitsVegetablesFilter(final String keyWord,
                                                          final int type,
                                                          final Period period,
                                                          final String country,
                                                          final String city,
                                                          final TypeChat typeChat) {
        // Emits a single true after the write and then completes.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // setSharePrefs takes typeChat before country and city, so its argument order
                // differs from this method's parameters.
                filterPreferencesHelper.setSharePrefs(keyWord, type, period, typeChat, country, city);
                // True is emitted unconditionally after the call returns; it carries no result
                // from the write.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate());
    }

    /**
     * Stores the enabled flag for the given chat category and emits isChecked back, so the
     * subscriber receives the value just written.
     */
    public Observable<Boolean> setFruitsVegetablesFilter(final boolean isChecked, final TypeChat typeChat) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                filterPreferencesHelper.setFilterFlag(isChecked, typeChat);
                subscriber.onNext(isChecked);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate());
    }

    /**
     * Works like saveFruitsVegetablesFilter, but the type index is typeAd's ordinal, so the stored
     * number follows TypeAd's declaration order; a null typeAd only fails when the observable is
     * subscribed, not when this method is called.
     */
    public Observable<Boolean> saveBarterFilter(final String keyWord,
                                                final Period period,
                                                final String country,
                                                final String city,
                                                final TypeChat typeChat,
                                                final TypeAd typeAd) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                filterPreferencesHelper.setSharePrefs(keyWord, typeAd.ordinal(), period, typeChat, country, city);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate());
    }

    /**
     * Same effect as setFruitsVegetablesFilter: the flag goes to whichever TypeChat is passed.
     */
    public Observable<Boolean> setBarterFilter(final boolean isChecked, final TypeChat typeChat) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                filterPreferencesHelper.setFilterFlag(isChecked, typeChat);
                subscriber.onNext(isChecked);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate());
    }

    /**
     * Fixes both the stored type index, TypeAd.SERVICES.ordinal(), and the category,
     * TypeChat.SERVICES, so callers pass only keyword, period and place.
     */
    public Observable<Boolean> saveServicesFilter(final String keyWord,
                                                  final Period period,
                                                  final String country,
                                                  final String city) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                filterPreferencesHelper.setSharePrefs(keyWord, TypeAd.SERVICES.ordinal(), period, TypeChat.SERVICES, country, city);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate());
    }

    /**
     * Writes the flag only for TypeChat.SERVICES and emits it back.
     */
    public Observable<Boolean> setServicesFilter(final boolean isChecked) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                filterPreferencesHelper.setFilterFlag(isChecked, TypeChat.SERVICES);
                subscriber.onNext(isChecked);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate());
    }

    /**
     * Takes a raw type int like saveFruitsVegetablesFilter but always stores it under
     * TypeChat.RENT.
     */
    public Observable<Boolean> saveRentFilter(final String keyWord, final int type,
                                              final Period period,
                                              final String country,
                                              final String city) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                filterPreferencesHelper.setSharePrefs(keyWord, type, period, TypeChat.RENT, country, city);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate());
    }
    /**
     * Writes the flag only for TypeChat.RENT and emits it back.
     */
    public Observable<Boolean> setRentFilter(final boolean isChecked) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                filterPreferencesHelper.setFilterFlag(isChecked, TypeChat.RENT);
                subscriber.onNext(isChecked);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.immediate());
    }
}
