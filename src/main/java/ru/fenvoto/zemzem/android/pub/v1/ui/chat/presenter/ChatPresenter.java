/*
 * Drives a chat screen that lists one group's ads. It loads pages of ads in three ways (plain,
 * filtered or searched), polls the group's total ad count to raise a new-ads alert, and handles
 * single-ad actions and navigation based on the user's role. Each request is an RxJava observable
 * observed on the Android main thread, and its subscriber pushes results to the view set by
 * attachView. Subscribers kept in named fields are cancelled by onPause through
 * cancelSubscriptions, while the others go into a composite that detachView clears. Paging
 * counters, a shared end-of-list flag and the count pair newCount/currentCount are fields changed
 * by these callbacks, and processError turns failures into view messages.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter;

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
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.IChatView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatPresenter implements IChatPresenter {

    /**
     * Holds the view weakly and is set to null by detachView. Every method dereferences it, so
     * attachView must come first and nothing may run after detachView.
     */
    private WeakReference<IChatView> view;
    private final UserModel userModel;
    private final PricesModel pricesModel;
    private final AdModel adsModel;
    private final FilterPreferencesHelper filterPreferencesHelper;
    private final UserPreferenceHelper userPreferenceHelper;

    /**
     * Each of these five fields holds the latest subscriber of one request so that
     * cancelSubscriptions can unsubscribe it. Each new call to that request replaces the stored
     * subscriber.
     */
    private Subscriber<Ad> getAdSubscriber;
    private Subscriber<PageAds> getAdsSubscriber;
    private Subscriber<Integer> totalCountSubscriber;
    private Subscriber<Long> intervalSubscriber;
    private Subscriber<Boolean> deleteAdSubscriber;
    /**
     * The requests kept in no field above (role, prices, search, filter, warning); detachView
     * cancels them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Set when a page returns a null list or fewer than per_page ads. Plain, filtered and search
     * paging all share this flag, so a short page in any mode stops every mode until one of them
     * is called with reset.
     */
    private boolean isEnd = false;
    /**
     * Next page number to request, starting at 1 and raised after each delivered page. While it is
     * 1 the reply replaces the list; otherwise the reply is appended. pageSearched and
     * pageFiltered do the same for their modes.
     */
    private int page = 1;
    private int pageSearched = 1;
    private int pageFiltered = 1;
    /**
     * A page shorter than this is taken as the last one.
     */
    private final int per_page = 10;

    /**
     * Latest total from the server. A value of 0 means no total has arrived yet, and -1 means the
     * last fetch failed.
     */
    private int newCount;
    public int currentCount;
    /**
     * While true, onResume loads the first page. getRole sets it back to true when the user's role
     * differs from the stored one.
     */
    private boolean firstLaunch = true;
    private long groupId;
    /**
     * Selects which saved filter isFilterSet checks. It is BUY_SELL unless setTypeChat changes it.
     */
    private TypeChat typeChat = TypeChat.BUY_SELL;

    @Inject
    ChatPresenter(PricesModel pricesModel, UserModel userModel, AdModel adsModel,
                  FilterPreferencesHelper filterPreferencesHelper, UserPreferenceHelper userPreferenceHelper)  {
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

    public void setTypeChat(TypeChat typeChat) {
        this.typeChat = typeChat;
    }

    /**
     * The cast means a view that is not an IChatView throws ClassCastException here.
     */
    @Override
    public void attachView(ViewContract view) {
        this.view = new WeakReference<>((IChatView) view);
    }

    @Override
    public void detachView() {
        // clear unsubscribes every held request but leaves the composite usable, so later calls
        // can still add to it.
        subscriptions.clear();
        this.view = null;
    }

    /**
     * Without a filter for the chat type, refreshes the count and loads the first page on first
     * launch; in every case it starts the 10-second count polling, which onPause stops.
     */
    @Override
    public void onResume() {
        // getTotalCountAds returns at once and its reply arrives later. At this point newCount
        // still holds an earlier total (0 on the first resume), and currentCount is seeded from it
        // only while currentCount is 0.
        if(!filterPreferencesHelper.isFilterSet(typeChat)) {
            getTotalCountAds(groupId);
            if (currentCount == 0) {
                currentCount = newCount;
            }
            if (firstLaunch) {
                getAds(true, groupId);
                firstLaunch = false;
            }
            // Runs right away, before the count or page replies arrive.
            view.get().updateAdapter();
        }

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
            public void onNext(Long tick) {
                getTotalCountAds(groupId);
            }
        };
        // The initial delay of 0 makes the first tick fire immediately, so with no filter set the
        // count is fetched twice on resume. The scheduler passed to interval is where the ticks
        // run.
        Observable.interval(0L, 10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(intervalSubscriber);

    }

    @Override
    public void onPause() {
        cancelSubscriptions();
    }

    @Override
    public void getAd(long id, long groupId) {
        // Shows a dialog, fetches one ad by id and group, and swaps it into the adapter. An error
        // only hides the dialog and shows no message.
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

        adsModel.getAdById(id, groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getAdSubscriber);
    }

    /**
     * Each call replaces totalCountSubscriber, so only the latest fetch can be cancelled by
     * onPause.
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
            public void onNext(Integer total) {
                // Worked example: the first total is 25, so both counts become 25 and no alert
                // shows. At the next tick the total is 27, and 27 > 25 raises the alert. After an
                // error sets newCount to -1, the else branch is taken and the same comparison
                // runs. A total of 0 keeps newCount at 0, so the next reply again takes the
                // first-fetch branch.
                if (newCount == 0) {
                    newCount = total;
                    currentCount = total;
                } else {
                    newCount = total;
                }
                if (newCount > currentCount) {
                    // No alert while the chat type's filter is set, since the list then does not
                    // show the unfiltered feed.
                    if(!filterPreferencesHelper.isFilterSet(typeChat)) {
                    view.get().showAlertNewAds(true);
                    }
                }
                // Moving currentCount up to the new total makes each increase alert only once.
                currentCount = newCount;
            }
        };

        adsModel.getTotalCount(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(totalCountSubscriber);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void getRole() {
        // Admins get the create-ad button and everyone else gets the buy/sell button.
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
                        if (user.getUserRole() == UserRole.ADMIN) {
                            view.get().showBuySellAdBtn(false);
                            view.get().showCreateAdBtn(true);
                        } else {
                            view.get().showBuySellAdBtn(true);
                            view.get().showCreateAdBtn(false);
                        }

                        // A role that is missing, empty or different from the stored user's role
                        // marks firstLaunch, so the next onResume reloads the first page.
                        if (userPreferenceHelper.getUser() == null
                                || userPreferenceHelper.getUser().getUserRole() == null
                                || userPreferenceHelper.getUser().getUserRole() != user.getUserRole()) {
                            setFirstLaunch(true);
                        }

                        view.get().setRole(user.getUserRole());
                    }
                }));
    }


    @Override
    public void savePrices(String title, String text) {
        // The saving progress is hidden on both success and error.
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

        // The parameter shadows the pricesModel field inside onNext; its title and text fill the
        // prices dialog.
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
                    public void onNext(Price pricesModel) {
                        view.get().showDialogPrices(pricesModel.getTitle(), pricesModel.getText());
                    }
                }));
    }


    @Override
    public void getAds(boolean reset, long groupId) {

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
            public void onNext(PageAds pageAds) {
                if (pageAds.getAds() == null || pageAds.getAds().size() < per_page) {
                    // The empty state shows only for an empty list, not for a short non-empty one.
                    if (pageAds.getAds() != null && pageAds.getAds().size() == 0) {
                        view.get().showEmptyState(true);
                    }
                    isEnd = true;
                }
                view.get().stopRefreshing();
                view.get().stopProgressGetData();
                view.get().showAlertNewAds(false);
                if (page == 1) {
                    view.get().setFirstPage(pageAds.getAds());
                } else {
                    view.get().addData(pageAds.getAds());
                }
                page++;
            }
        };

        // The empty state is hidden before every call, even when isEnd skips the request.
        view.get().showEmptyState(false);
        if (reset) {
            page = 1;
            isEnd = false;
        }

        if (!isEnd) {
            view.get().startProgressGetData();
            adsModel.getAds(page, groupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getAdsSubscriber);
        }
    }

    @Override
    public void getFilteredAds(boolean reset, Filter filter, long groupId) {

        view.get().showEmptyState(false);
        if (reset) {
            pageFiltered = 1;
            isEnd = false;
        }

        if (!isEnd) {

            view.get().startProgressGetData();
            subscriptions.add(adsModel.getFilteredAds(pageFiltered, filter.getGroupId(), filter.getText(), filter.getType(),
                    filter.getDateFrom(), filter.getCountry(), filter.getCity())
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
                        public void onNext(PageAds pageAds) {

                            if (pageAds.getAds() == null || pageAds.getAds().size() < per_page) {
                                if (pageAds.getAds() != null && pageAds.getAds().size() == 0) {
                                    view.get().showEmptyState(true);
                                }
                                isEnd = true;
                            }
                            view.get().stopRefreshing();
                            view.get().stopProgressGetData();
                            view.get().showAlertNewAds(false);
                            if (pageFiltered == 1) {
                                view.get().setFirstPage(pageAds.getAds());
                            } else {
                                view.get().addData(pageAds.getAds());
                            }
                            pageFiltered++;
                        }
                    }));
        }
    }

    /**
     * Stops polling and pending requests so no callback reaches the view after pause. The
     * anonymous subscribers in filtering, search, prices, role and warning keep running until
     * detachView.
     */
    @Override
    public void cancelSubscriptions() {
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
     * Converts milliseconds to whole seconds by integer division, for example 1500 becomes 1.
     */
    private long millisecondsToTimestamp(long milliseconds) {
        return milliseconds / 1000;
    }

    @Override
    public void search(String word, boolean reset, long groupId) {
        view.get().showEmptyState(false);
        if (reset) {
            pageSearched = 1;
            isEnd = false;
        }

        if (!isEnd) {
            // The cutoff is three days before now, in seconds. For example, a now of 1,000,000,000
            // ms gives (1,000,000,000 − 259,200,000) / 1000 = 740,800.
            subscriptions.add(adsModel.search(pageSearched, word, millisecondsToTimestamp(Calendar.getInstance().getTimeInMillis()
                    - TimeUnit.DAYS.toMillis(3)), groupId)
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
                        public void onNext(PageAds pageAds) {
                            if (pageAds.getAds() == null || pageAds.getAds().size() < per_page) {
                                if (pageAds.getAds() != null && pageAds.getAds().size() == 0) {
                                    view.get().showEmptyState(true);
                                }
                                isEnd = true;
                            }
                            view.get().stopRefreshing();
                            view.get().stopProgressGetData();
                            view.get().showAlertNewAds(false);
                            if (pageSearched == 1) {
                                view.get().setFirstPage(pageAds.getAds());
                            } else {
                                view.get().addData(pageAds.getAds());
                            }
                            pageSearched++;
                        }
                    }));
        }
    }

    @Override
    public void clickByAd(Ad ad, UserRole role) {
        if (role != UserRole.GUEST) {
            if (ad.getType() == TypeAd.BUY.ordinal() || ad.getType() == TypeAd.CUSTOMS.ordinal()) {
                view.get().goToBuyReviewActivity(ad.getId());
            } else if (ad.getType() == TypeAd.SELL.ordinal() || ad.getType() == TypeAd.TRANSPORT.ordinal()) {
                view.get().goToSellReviewActivity(ad.getId());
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
        // The flag is set on the ad object before the request, so it stays set on that object even
        // if the edit fails.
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
                    public void onNext(Boolean isUpdated) {
                        view.get().updateAdapter();
                        view.get().stopProgressDialogSetWarning();
                    }
                }));
    }

    @Override
    public void deleteAd(final Ad ad) {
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
            public void onNext(Boolean isDeleted) {
                view.get().deleteAd(ad);
                view.get().stopProgressDialogDeleteAd();
            }
        };

        adsModel.deleteAd(ad.getId(), ad.getGroupId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteAdSubscriber);
    }

    @Override
    public void share(Ad ad, UserRole role) {
        // A null role passes the guest check and shares.
        if (role != UserRole.GUEST) {
            view.get().shareAd(ad);
        } else {
            view.get().goToAuthorization();
        }
    }

    @Override
    public void writeToAdmin(UserRole role) {
        // The role is not consulted, so every caller gets the email action.
        view.get().sendEmail();
    }

    @Override
    public void createNewBuy(UserRole role) {
        if (role != null && role != UserRole.GUEST) {
            view.get().goToNewBuyAd();
        } else {
            view.get().goToAuthorization();
        }
    }

    @Override
    public void createNewSell(UserRole role) {
        if (role != null && role != UserRole.GUEST) {
            view.get().goToNewSellAd();
        } else {
            view.get().goToAuthorization();
        }
    }

    /**
     * Connect, unknown-host and timeout failures show the server-connection error.
     * NoInternetException and ServerProblemException have their own messages, and anything else is
     * shown as unknown.
     */
    private void processError(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            view.get().showErrorConnectionServer();
        } else if (e instanceof NoInternetException) {
            view.get().showErrorNoInternet();
        } else if (e instanceof ServerProblemException) {
            view.get().showErrorFromServer();
        } else {
            view.get().showUnknownError();
        }
    }

}
