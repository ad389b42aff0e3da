/*
 * Presents the rent chat's ad feed: it loads ads page by page as a plain list, a filtered list or
 * a search result, polls the server's total ad count to flag new ads, and runs admin and user
 * actions (prices, warnings, deletion, role-based buttons and navigation). Lifecycle calls drive
 * it: attachView must come before any other call because every callback goes through view.get().
 * onResume starts the count polling, and onPause or onStop cancels the subscribers held in fields.
 * Results arrive on the Android main thread, and failures are mapped to view error messages by
 * processError.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Filter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.PageAds;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Price;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ServerProblemException;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PricesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.IChatRentView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatRentPresenter implements IChatRentPresenter {

    /**
     * Weak so the presenter does not keep the screen alive; detachView sets the field to null.
     */
    private WeakReference<IChatRentView> view;

    private final PricesModel pricesModel;
    private final UserModel userModel;
    private final AdModel adsModel;

    private final FilterPreferencesHelper filterPreferencesHelper;
    private final UserPreferenceHelper userPreferenceHelper;

    /**
     * These five fields hold only the most recent subscriber of each kind, so cancelSubscriptions
     * can stop them during onPause and onStop.
     */
    private Subscriber<Integer> totalCountSubscriber;
    private Subscriber<Boolean> deleteAdSubscriber;
    private Subscriber<PageAds> getAdsSubscriber;
    private Subscriber<Ad> getAdSubscriber;
    private Subscriber<Long> intervalSubscriber;
    /**
     * The requests kept in no field above (role, prices, search, filter, warning); detachView
     * cancels them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set once a page comes back with fewer than per_page ads, and then blocks further non-refresh
     * loads. The plain, filtered and search paging all share this one flag.
     */
    private boolean isEnd = false;
    /**
     * The next page to request, one counter per mode; each starts at 1 and increases by one after
     * every successful page.
     */
    private int page = 1;
    private int pageSearched = 1;
    private int pageFiltered = 1;
    private final int per_page = 10;
    /**
     * Latest total from the server. 0 means no count has arrived yet, and -1 marks a failed count
     * request.
     */
    private int newCount;
    /**
     * Total the user was last shown; a newer, larger total triggers the new-ads alert.
     */
    public int currentCount;
    private long groupId;
    /**
     * While true, the next onResume without a rent filter loads the first page; getRole sets it
     * back to true when the stored role differs.
     */
    private boolean firstLaunch = true;

    @Inject
    ChatRentPresenter(PricesModel pricesModel, UserModel userModel, AdModel adsModel, 
                      FilterPreferencesHelper filterPreferencesHelper, 
                      UserPreferenceHelper userPreferenceHelper) {
        this.pricesModel = pricesModel;
        this.userModel = userModel;
        this.adsModel = adsModel;
        this.filterPreferencesHelper = filterPreferencesHelper;
        this.userPreferenceHelper = userPreferenceHelper;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void attachView(ViewContract view) {
        this.view = new WeakReference<>((IChatRentView) view);
    }

    @Override
    public void detachView() {
        // Cancels only the composite's requests; field-held subscribers are stopped by
        // cancelSubscriptions.
        subscriptions.clear();
        this.view = null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        cancelSubscriptions();
    }

    @Override
    public void onResume() {
        // With a rent filter active, the filtered list stays as it is: no count baseline and no
        // reload; only the polling below starts.
        if (!filterPreferencesHelper.isFilterSet(TypeChat.RENT)) {
            getTotalCountAds(groupId);
            // The count request above is asynchronous, so newCount here still holds the value from
            // an earlier response (or 0 or -1).
            if (currentCount == 0)
                currentCount = newCount;

            if (firstLaunch) {
                getAds(true, groupId);
                firstLaunch = false;
            }
            view.get().updateAdapter();
        }

        // Each tick starts a new count request; no response is awaited between ticks.
        intervalSubscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("Background", e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
                getTotalCountAds(groupId);
            }
        };

        // Ticks at once and then every 10 seconds, delivered on the main thread because the
        // interval is given that scheduler.
        Observable.interval(0, 10, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(intervalSubscriber);
    }

    @Override
    public void onPause() {
        cancelSubscriptions();
    }

    /**
     * Fetches the total ad count for the group and compares it with currentCount to decide whether
     * to show the new-ads alert.
     */
    private void getTotalCountAds(long groupId) {
        totalCountSubscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                newCount = -1;
            }

            @Override
            public void onNext(Integer integer) {
                // The first response only sets the baseline and never alerts. Example:
                // currentCount 5 and the server returns 7, so 7 > 5 shows the alert and
                // currentCount becomes 7; a later 7 raises nothing.
                if (newCount == 0) {
                    newCount = integer;
                    currentCount = integer;
                } else {
                    newCount = integer;
                }
                // With a rent filter set, the alert is suppressed, though the counts still move
                // on.
                if (newCount > currentCount && !filterPreferencesHelper.isFilterSet(TypeChat.RENT)) {
                    view.get().showAlertNewAds(true);
                }
                currentCount = newCount;
            }
        };
        // Overwrites totalCountSubscriber, so cancelSubscriptions can stop only the latest count
        // request.
        adsModel.getTotalCount(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(totalCountSubscriber);
    }

    @Override
    public void getRole() {
        subscriptions.add(userModel.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        processError(e);
                    }

                    @Override
                    public void onNext(User user) {
                        // Admins get the create-ad button; every other role gets the rent on/off
                        // button instead.
                        if (user.getUserRole() == UserRole.ADMIN) {
                            view.get().showRentOnOffAdBtn(false);
                            view.get().showCreateAdBtn(true);
                        } else {
                            view.get().showRentOnOffAdBtn(true);
                            view.get().showCreateAdBtn(false);
                        }
                        // A missing stored user, a missing stored role or a different role forces
                        // the next onResume to reload the first page.
                        if (userPreferenceHelper.getUser() == null || userPreferenceHelper.getUser().getUserRole() == null || userPreferenceHelper.getUser().getUserRole() != user.getUserRole()) {
                            setFirstLaunch(true);
                        }
                        view.get().setRole(user.getUserRole());
                    }
                }));
    }

    @Override
    public void savePrices(String title, String text) {
        // The progress indicator is stopped in both onNext and onError so it never stays on after
        // either outcome.
        view.get().startProgressSavingPrices();
        subscriptions.add(pricesModel.updatePrices(title, text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.get().stopProgressSavingPrices();
                        processError(e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        view.get().stopProgressSavingPrices();
                    }
                }));
    }

    @Override
    public void getPrices() {
        subscriptions.add(pricesModel.getPrices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Price>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        processError(e);
                    }

                    @Override
                    public void onNext(Price newPrice) {
                        view.get().showDialogPrices(newPrice.getTitle(), newPrice.getText());
                    }
                }));
    }

    /**
     * Loads one page of the unfiltered feed; refresh restarts from page 1.
     */
    @Override
    public void getAds(final boolean refresh, long groupId) {
        getAdsSubscriber = new Subscriber<PageAds>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.get().showEmptyState(true);
                view.get().showAlertNewAds(false);
                view.get().stopRefreshing();
                view.get().stopProgressGetData();
                processError(e);
            }

            @Override
            public void onNext(PageAds ads) {
                // A short page ends paging. Example: 4 ads sets isEnd but still shows them; 0 ads
                // or null also shows the empty state.
                if (ads.getAds() == null || ads.getAds().size() < per_page) {
                    if (ads.getAds() == null || ads.getAds().size() == 0)
                        view.get().showEmptyState(true);
                    isEnd = true;
                }

                view.get().stopRefreshing();
                view.get().stopProgressGetData();
                view.get().showAlertNewAds(false);

                // Page 1 replaces the adapter's list; later pages are appended.
                if (page == 1) {
                    view.get().setFirstPage(ads.getAds());
                } else {
                    view.get().addData(ads.getAds());
                }

                page++;
            }
        };
        // The empty state is hidden before the request; onNext or onError shows it again if
        // needed.
        view.get().showEmptyState(false);
        if (refresh) {
            page = 1;
            isEnd = false;
        }

        // Once isEnd is set, a non-refresh call sends nothing and leaves the progress indicator
        // off.
        if (!isEnd) {
            view.get().startProgressGetData();
            adsModel.getAds(page, groupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getAdsSubscriber);
        }
    }

    /**
     * Same paging rules as getAds, driven by pageFiltered; the group comes from the filter object,
     * not from the groupId argument.
     */
    @Override
    public void getFilteredAds(final boolean refresh, Filter filter, long groupId) {
        view.get().showEmptyState(false);
        if (refresh) {
            pageFiltered = 1;
            isEnd = false;
        }
        if (!isEnd) {
            view.get().startProgressGetData();

            // Passes each filter field to the model in this fixed order: group, text, type, start
            // date, country, city.
            subscriptions.add(adsModel.getFilteredAds(pageFiltered, filter.getGroupId(), filter.getText(), filter.getType(), filter.getDateFrom(), filter.getCountry(), filter.getCity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PageAds>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.get().showEmptyState(true);
                            view.get().showAlertNewAds(false);
                            view.get().stopRefreshing();
                            view.get().stopProgressGetData();
                            processError(e);
                        }

                        @Override
                        public void onNext(PageAds ads) {
                            if (ads.getAds() == null || ads.getAds().size() < per_page) {
                                if (ads.getAds() == null || ads.getAds().size() == 0)
                                    view.get().showEmptyState(true);
                                isEnd = true;
                            }
                            view.get().stopRefreshing();
                            view.get().stopProgressGetData();
                            view.get().showAlertNewAds(false);

                            if (pageFiltered == 1) {
                                view.get().setFirstPage(ads.getAds());
                            } else {
                                view.get().addData(ads.getAds());
                            }
                            pageFiltered++;
                        }
                    }));
        }
    }

    @Override
    public void cancelSubscriptions() {
        // Each subscriber is unsubscribed and cleared only if it is still active. Subscriptions
        // made with anonymous subscribers, such as prices, role, filter, search and warning, are
        // not cancelled here and keep running until detachView.
        if (intervalSubscriber != null && !intervalSubscriber.isUnsubscribed()) {
            intervalSubscriber.unsubscribe();
            intervalSubscriber = null;
        }
        if (totalCountSubscriber != null && !totalCountSubscriber.isUnsubscribed()) {
            totalCountSubscriber.unsubscribe();
            totalCountSubscriber = null;
        }
        if (deleteAdSubscriber != null && !deleteAdSubscriber.isUnsubscribed()) {
            deleteAdSubscriber.unsubscribe();
            deleteAdSubscriber = null;
        }
        if (getAdsSubscriber != null && !getAdsSubscriber.isUnsubscribed()) {
            getAdsSubscriber.unsubscribe();
            getAdsSubscriber = null;
        }
        if (getAdSubscriber != null && !getAdSubscriber.isUnsubscribed()) {
            getAdSubscriber.unsubscribe();
            getAdSubscriber = null;
        }
    }

    /**
     * Integer division truncates; for example 1999 ms becomes 1.
     */
    private long millisecondsToTimestamp(long millis) {
        return millis / 1000;
    }

    /**
     * Searches the group, paging by pageSearched. On error it only reports the failure and leaves
     * the refresh and progress indicators as they are.
     */
    @Override
    public void search(String query, final boolean refresh, long groupId) {
        view.get().showEmptyState(false);
        if (refresh) {
            pageSearched = 1;
            isEnd = false;
        }
        if (!isEnd) {

            Calendar calendar = Calendar.getInstance();
            // Three days is 259,200,000 ms, so the value sent is the current time minus 259,200
            // seconds, in seconds.
            long currentMills = calendar.getTimeInMillis() - (TimeUnit.DAYS.toMillis(3));

            long timeTo = millisecondsToTimestamp(currentMills);

            subscriptions.add(adsModel.search(pageSearched, query, timeTo, groupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PageAds>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            processError(e);
                        }

                        @Override
                        public void onNext(PageAds ads) {
                            if (ads.getAds() == null || ads.getAds().size() < per_page) {
                                if (ads.getAds() == null || ads.getAds().size() == 0)
                                    view.get().showEmptyState(true);
                                isEnd = true;
                            }
                            view.get().stopRefreshing();
                            view.get().stopProgressGetData();
                            view.get().showAlertNewAds(false);

                            if (pageSearched == 1) {
                                view.get().setFirstPage(ads.getAds());
                            } else {
                                view.get().addData(ads.getAds());
                            }
                            pageSearched++;
                        }
                    }));
        }
    }

    @Override
    public void clickByAd(Ad ad, UserRole userRole) {
        if (userRole != UserRole.GUEST) {
            if (ad.getType() == TypeAd.RENT_OFF.ordinal()) {
                view.get().goToRentOffReviewActivity(ad.getId());
            } else if (ad.getType() == TypeAd.RENT_ON.ordinal()) {
                view.get().goToRentOnReviewActivity(ad.getId());
            } else if (ad.getType() == TypeAd.ADMIN.ordinal()) {
                view.get().goToAdminAd(ad);
            }
        } else {
            view.get().goToAuthorization();
        }
    }

    @Override
    public void setWarning(Ad ad) {
        view.get().startProgressDialogSetWarning();
        // The flag is set on the passed instance before the request, so the caller's object
        // carries it whatever the server answers.
        ad.setHasWarning(true);
        subscriptions.add(adsModel.editAd(ad)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        processError(e);
                        view.get().stopProgressDialogSetWarning();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        view.get().updateAdapter();
                        view.get().stopProgressDialogSetWarning();
                    }
                }));
    }

    /**
     * After the server confirms, the view removes this same ad from its list.
     */
    @Override
    public void deleteAd(Ad ad) {
        view.get().startProgressDialogDeleteAd();
        deleteAdSubscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                processError(e);
                view.get().stopProgressDialogDeleteAd();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                view.get().deleteAd(ad);
                view.get().stopProgressDialogDeleteAd();
            }

        };
        adsModel.deleteAd(ad.getId(), ad.getGroupId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteAdSubscriber);
    }

    @Override
    public void share(Ad ad, UserRole userRole) {
        if (userRole != UserRole.GUEST) {
            view.get().shareAd(ad);
        } else {
            view.get().goToAuthorization();
        }
    }

    @Override
    public void writeToAdmin(UserRole userRole) {
        // The role argument is not read; every caller gets the email action.
        view.get().sendEmail();
    }

    @Override
    public void createNewRentOn(UserRole userRole) {
        // Unlike clickByAd and share, a null role is sent to authorization here.
        if (userRole != null && userRole != UserRole.GUEST) {
            view.get().goToNewRentOnAd();
        } else {
            view.get().goToAuthorization();
        }
    }

    @Override
    public void createNewRentOff(UserRole userRole) {
        if (userRole != null && userRole != UserRole.GUEST) {
            view.get().goToNewRentOffAd();
        } else {
            view.get().goToAuthorization();
        }
    }

    @Override
    public void getAd(long topicId, long adId) {
        view.get().startProgressDialogLoading();
        getAdSubscriber = new Subscriber<Ad>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.get().stopProgressDialogLoading();
            }

            @Override
            public void onNext(Ad ad) {
                view.get().stopProgressDialogLoading();
                view.get().updateItemInAdapter(ad);
            }

        };
        adsModel.getAdById(topicId, adId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getAdSubscriber);
    }

    private void processError(Throwable error) {
        // Connection refused, unknown host and timeout all map to one server-connection message;
        // types not listed here get the unknown-error message.
        if (error instanceof ConnectException || error instanceof UnknownHostException || error instanceof SocketTimeoutException) {
            view.get().showErrorConnectionServer();
        } else if (error instanceof NoInternetException) {
            view.get().showErrorNoInternet();
        } else if (error instanceof ServerProblemException) {
            view.get().showErrorFromServer();
        } else {
            view.get().showUnknownError();
        }
    }

}
