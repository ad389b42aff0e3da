/*
 * Drives a barter or services chat screen through an IChatBarterView held by weak reference. It
 * loads ads page by page in one of three modes: plain, text search over the last three days, or by
 * a saved filter. While the screen is resumed, it polls the total ad count every 10 seconds to
 * flag new offers. It also handles the user's role, prices, warnings, deletion and navigation.
 * Requests are RxJava Observables observed on the Android main thread, and every callback reads
 * chatBarterView.get(), so attachView must come first. The three page counters share one isEnd
 * flag.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Filter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.PageBarters;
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
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.IChatBarterView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * All view updates happen in callbacks observed on the main thread, so the fields below are read
 * and written without synchronization.
 */
public class ChatBarterPresenter implements  IChatBarterPresenter {

    /**
     * Holds the subscriber from the latest getTotalCountAds call; each call replaces it, so
     * cancelSubscriptions reaches only the newest one.
     */
    private Subscriber<Integer> totalCountSubscriber;
    /**
     * Holds the subscriber from the latest getBarters call, kept here so onPause can cancel a page
     * load in flight.
     */
    private Subscriber<PageBarters> getAdsSubscriber;
    /**
     * Holds the latest deleteBarter request, cancelled by cancelSubscriptions.
     */
    private Subscriber<Boolean> deleteAdSubscriber;
    /**
     * Holds the 10-second poll started in onResume and stopped in onPause.
     */
    private Subscriber<Long> intervalSubscriber;
    /**
     * Holds the latest getBarter request, cancelled by cancelSubscriptions.
     */
    private Subscriber<Barter> getBarterSubscriber;
    /**
     * The requests kept in no field above (role, prices, search, filter, warning); detachView
     * cancels them.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The constructor injects these collaborators, and none of them is reassigned afterwards.
     */
    private final PricesModel pricesModel;
    private final UserModel userModel;
    private final AdModel adsModel;
    private final FilterPreferencesHelper filterPreferencesHelper;
    private final UserPreferenceHelper userPreferenceHelper;

    /**
     * A weak reference, so the presenter does not by itself keep the view from being collected; it
     * is null before attachView and after detachView.
     */
    private WeakReference<IChatBarterView> chatBarterView;


    /**
     * The group used by onResume and the background poll; set it with setGroupId before onResume.
     */
    private long groupId;
    /** The chat's type (BARTER or SERVICES), under which its filter is saved. */
    private TypeChat typeChat = TypeChat.BARTER;
    /**
     * This flag is shared by getBarters, search and getFilteredBarters. Once any of them gets a
     * short page, all three skip requests until one is called with clearItems.
     */
    private boolean isEnd = false; // когда размер последней загруженной страницы <10 флаг взводится в true и загрузки прекращаются
    /**
     * These are one-based page numbers for the plain, searched and filtered lists. Each is
     * advanced after every delivered page and reset to 1 by clearItems.
     */
    private int page = 1;
    private int pageSearched = 1;
    private int pageFiltered = 1;
    private final int per_page = 10;

    /**
     * The last total count already accounted for; each polled count is compared against it to
     * decide whether to show the new-offer alert.
     */
    public int currentCount;
    /**
     * The most recent polled total; 0 means no poll has answered yet, and -1 marks a failed poll.
     */
    private int newCount;
    /**
     * When true, the next onResume loads the first page of plain ads; getRole sets it again when
     * the user's role has changed.
     */
    private boolean firstLaunch = true;

    @Inject
    ChatBarterPresenter(PricesModel pricesModel, UserModel userModel, AdModel adsModel, FilterPreferencesHelper preferencesHelper,
                        UserPreferenceHelper userPreferenceHelper) {
        this.pricesModel = pricesModel;
        this.userModel = userModel;
        this.adsModel = adsModel;
        this.filterPreferencesHelper=preferencesHelper;
        this.userPreferenceHelper = userPreferenceHelper;
    }


    public void  setFirstLaunch(boolean firstLaunch){
        this.firstLaunch=firstLaunch;
    }

    @Override
    public void attachView(ViewContract view) {
        // The cast throws ClassCastException if the view is not an IChatBarterView.
        chatBarterView = new WeakReference<>((IChatBarterView)view);
    }

    @Override
    public void detachView() {
        // clear() unsubscribes every request in the composite but leaves the composite usable, so
        // a later attachView can start new requests.
        subscriptions.clear();
        chatBarterView=null;
    }

    @Override
    public void onStart() {}

    @Override
    public void onResume() {
        // Filtered lists are driven by getFilteredBarters, so the count fetch, first load and
        // adapter refresh happen only when no filter is saved for typeChat.
        if (!filterPreferencesHelper.isFilterSet(typeChat)) {  // если пользователь не работает с фильтрами
            getTotalCountAds(groupId);
            // getTotalCountAds answers asynchronously, so newCount here still holds the result of
            // an earlier poll; on the very first resume both counts are still 0.
            if (currentCount == 0)
                currentCount = newCount;
            // Only the first resume, or one after getRole detects a role change, loads page 1 with
            // clearItems; later resumes keep the list already shown.
            if (firstLaunch) {
                getBarters(true, groupId);
                firstLaunch = false;
            }
            chatBarterView.get().updateAdapter();
        }
//        запускаем фоновую задачу
        intervalSubscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                Log.e("Background", e.getMessage());
            }

            @Override
            public void onNext(Long aLong) {
    //                        загружаем число новых предложений для обмена
                getTotalCountAds(groupId);
            }
        };
        // This emits at 0 s and then every 10 s on the main thread, and each tick fetches the
        // count again. On a resume without a filter, the count is therefore requested twice almost
        // at once.
        Observable intervalObservable = Observable.interval(0, 10, TimeUnit.SECONDS, AndroidSchedulers.mainThread());
        intervalObservable.subscribeOn(Schedulers.io()).subscribe(intervalSubscriber);
    }

    @Override
    public void onPause() {
        // onPause cancels the subscribers held in fields, including the timer, so polling runs
        // only between onResume and onPause.
        cancelSubscriptions();
    }



    @Override
    public void onStop() {
    }

    /**
     * Fetches the total ad count and raises the new-offer alert when it grows. For example, with
     * newCount at 0 a result of 12 sets both counts to 12 with no alert. A later result of 15
     * exceeds 12, so with no filter the alert shows, and currentCount becomes 15.
     */
    private void getTotalCountAds(long groupId) {
        totalCountSubscriber = new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Setting -1 rather than 0 keeps the next successful result from being treated as
                // the first one, so it is compared against currentCount.
                newCount = -1;
            }

            @Override
            public void onNext(Integer o) {
                if (newCount == 0) {  // первый запуск
                    newCount = o;
                    currentCount = o;
                } else newCount = o;
                if ((newCount > currentCount) && !filterPreferencesHelper.isFilterSet(typeChat))
                    chatBarterView.get().showAlertNewBarter(true);
                currentCount = newCount;
            }
        };
        // This request is not added to the composite, and no subscribeOn is set here, so the
        // thread it runs on depends on AdModel.
        adsModel.getTotalCount(groupId).observeOn(AndroidSchedulers.mainThread()).subscribe(totalCountSubscriber);
    }

    @Override
    public void getRole() {
    // Shows the create-barter button to non-admins and the admin-ad button to admins, then hands
    // the role to the view.
    subscriptions.add(userModel.getCurrentUser().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {
        @Override
        public void onCompleted() {
            unsubscribe(); //необходимо поставить в каждый метод, чтоб закрыть Subscriber когда закончит работу
        }

        @Override
        public void onError(Throwable e) {
            processError(e);
        }

        @Override
        public void onNext(User user) {
            // блок проверки роли и соответственно блокировки/разблокировки хододящих клавиш
            if (user.getUserRole() == UserRole.ADMIN) {
                chatBarterView.get().showCreateBarterBtn(false);
                chatBarterView.get().showCreateAdminAdBtn(true);
            }
            else {
                chatBarterView.get().showCreateBarterBtn(true);
                chatBarterView.get().showCreateAdminAdBtn(false);
            }
            // If no user is stored, or the stored role is missing or differs from the fetched one,
            // firstLaunch is set. The list is then reloaded on the next onResume rather than here.
            if ((userPreferenceHelper.getUser()==null) || (userPreferenceHelper.getUser().getUserRole()==null)
                || (userPreferenceHelper.getUser().getUserRole()!=user.getUserRole())) {
                //меняем параметр с целью последующего обновления списка с новой пометкой
                setFirstLaunch(true);
            }
            chatBarterView.get().setRole(user.getUserRole());
        }
    }));
    }

    @Override
    public void savePrices(String title, String text) {
        // The progress indicator is started before the request and stopped in both onNext and
        // onError.
        chatBarterView.get().startProgressSavingPrices();
        subscriptions.add(pricesModel.updatePrices(title,text).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }
                    @Override
                    public void onError(Throwable e) {
                        chatBarterView.get().stopProgressSavingPrices();
                        processError(e);
                    }
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The returned Boolean is not inspected; any emission ends the progress.
                        chatBarterView.get().stopProgressSavingPrices();
                    }
                }));
    }

    @Override
    public void getPrices() {
        subscriptions.add(pricesModel.getPrices().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Price>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                processError(e);
            }

            @Override
            public void onNext(Price price) {
                // The view receives the title and text of the first Price emitted.
                chatBarterView.get().showDialogPrices(price.getTitle(), price.getText());
            }
        }));
    }

    @Override
    public void cancelSubscriptions() {
        // Each tracked subscriber is unsubscribed and cleared only while it is still active.
        // Subscribers created inline in getRole, getPrices, search and setWarning are not cancelled
        // here and keep running until detachView.
        if (intervalSubscriber!=null && !intervalSubscriber.isUnsubscribed()){
            intervalSubscriber.unsubscribe();
            intervalSubscriber = null;
        }
        if (totalCountSubscriber!=null && !totalCountSubscriber.isUnsubscribed()){
        totalCountSubscriber.unsubscribe();
            totalCountSubscriber = null;
        }
        if (deleteAdSubscriber!=null && !deleteAdSubscriber.isUnsubscribed()){
            deleteAdSubscriber.unsubscribe();
            deleteAdSubscriber = null;
        }
        if (getAdsSubscriber!=null && !getAdsSubscriber.isUnsubscribed()){
            getAdsSubscriber.unsubscribe();
            getAdsSubscriber = null;
        }
        if (getBarterSubscriber!=null && !getBarterSubscriber.isUnsubscribed()){
            getBarterSubscriber.unsubscribe();
            getBarterSubscriber = null;
        }
    }

    /**
     * Integer division truncates, so 1,500 ms becomes 1 s; the search request takes seconds.
     */
    private long millisecondsToTimestamp(long milliseconds) {
        return milliseconds/1000;
    }

    @Override
    public void writeToAdmin(UserRole role) {
        chatBarterView.get().sendEmail();
    }

    /**
     * Maps a failure to one view error state. ConnectException, UnknownHostException and
     * SocketTimeoutException mean the server is unreachable. NoInternetException means there is no
     * connection, ServerProblemException means a server fault, and anything else is an unknown
     * error.
     */
    private void processError(Throwable e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            //работаем с картинкой "Нет соединения с сервером"
            chatBarterView.get().showErrorConnectionServer();
        } else if (e instanceof NoInternetException) {
            // Не подключен интернет - работаем с картинкой "Вы не подключены к интернету"
            chatBarterView.get().showErrorNoInternet();
        } else if (e instanceof ServerProblemException) {
            // Нет ответа от сервера, работаем с картинкой "Проблемы на сервере!"
            chatBarterView.get().showErrorFromServer();
        } else {
            chatBarterView.get().showUnknownError();
        }
    }

    @Override
    public void getBarter(long id, long groupId) {
        // On success the returned barter replaces its item in the adapter; on failure only the
        // loading dialog is closed, with no error shown.
        chatBarterView.get().startProgressDialogLoading();
        getBarterSubscriber = new Subscriber<Barter>() {
            @Override
            public void onCompleted() {
                unsubscribe(); //необходимо поставить в каждый метод, чтоб закрыть Subscriber когда закончит работу
            }

            @Override
            public void onError(Throwable e) {
                chatBarterView.get().stopProgressDialogLoading();
            }

            @Override
            public void onNext(Barter barter) {
                chatBarterView.get().stopProgressDialogLoading();
                chatBarterView.get().updateItemInAdapter(barter);
            }
        };
        adsModel.getBarterById(id, groupId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getBarterSubscriber);
    }

    @Override
    public void search(String query, boolean clearItems, long groupId) {
        chatBarterView.get().showEmptyState(false);
        // clearItems starts a new search from page 1 and lifts the end flag set by any of the
        // three list modes.
        if (clearItems) {
            pageSearched = 1;
            isEnd = false;
        }
        // 259,200,000 ms is 3 × 24 × 3600 × 1000, which is three days; the cutoff is now minus
        // that, converted to seconds.
        if (!isEnd) {
            // ищем среди предложений за последние трое суток
            subscriptions.add(adsModel.searchBarter(pageSearched, query, millisecondsToTimestamp(Calendar.getInstance().getTimeInMillis() - 259200000), groupId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PageBarters>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            processError(e);
                        }

                        @Override
                        public void onNext(PageBarters barters) {

                            // A page shorter than 10 is the last one. For example, 7 results set
                            // isEnd and later calls load nothing until clearItems, while 0 or null
                            // also shows the empty state.
                            if ((barters.getAds() == null) || (barters.getAds().size() < 10)) {
                                if (barters.getAds() == null || barters.getAds().size() == 0) {
                                    chatBarterView.get().showEmptyState(true);
                                }
                                isEnd = true;
                            }
                            chatBarterView.get().stopRefreshing();
                            chatBarterView.get().stopProgressGetData();
                            chatBarterView.get().showAlertNewBarter(false);

                            // Page 1 replaces the list and later pages are appended; the counter
                            // advances even after the short last page.
                            if (pageSearched == 1)
                                chatBarterView.get().setFirstPage(barters.getAds());
                            else
                                chatBarterView.get().addData(barters.getAds());
                            pageSearched++;
                        }
                    }));
        }
    }

    @Override
    public void setWarning(Barter barter) {
        chatBarterView.get().startProgressDialogSetWarning();
        // The flag is set on the passed object itself, which is then sent to editAd.
        barter.setHasWarning(true);
        subscriptions.add(adsModel.editAd(barter).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                processError(e);
                chatBarterView.get().stopProgressDialogSetWarning();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // The adapter is refreshed so the warned item is redrawn.
                chatBarterView.get().updateAdapter();
                chatBarterView.get().stopProgressDialogSetWarning();
            }
        }));
    }

    @Override
    public void deleteBarter(Barter barter) {
        // On success the view removes the item; on failure the error is shown and the dialog
        // closed.
        chatBarterView.get().startProgressDialogDeleteBarter();
        deleteAdSubscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                processError(e);
                chatBarterView.get().stopProgressDialogDeleteBarter();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                chatBarterView.get().deleteBarter(barter);
                chatBarterView.get().stopProgressDialogDeleteBarter();
            }
        };
        // The request uses the barter's own group id, not the presenter's groupId.
        adsModel.deleteAd(barter.getId(), barter.getGroupId())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(deleteAdSubscriber);
    }

    @Override
    public void share(Barter barter, UserRole role) {
        // Guests are sent to authorization; any other role, including null, may share.
        if (role != UserRole.GUEST) {
            chatBarterView.get().shareBarter(barter);
        }
        else chatBarterView.get().goToAuthorization();
    }

    @Override
    public void getBarters(Boolean clearItems, long groupId) {
        getAdsSubscriber = new Subscriber<PageBarters>(){
            @Override
            public void onCompleted() {
                unsubscribe();// закрываем Subscriber когда закончит работу
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is replaced by the empty state, the alert, refresh and
                // progress are cleared, and then the error is shown.
                chatBarterView.get().showEmptyState(true);
                chatBarterView.get().showAlertNewBarter(false);
                chatBarterView.get().stopRefreshing();
                chatBarterView.get().stopProgressGetData();
                processError(e);
            }

            @Override
            public void onNext(PageBarters barters) {
                if ((barters.getAds() == null) || (barters.getAds().size() < 10)) {
                    if (barters.getAds() == null || barters.getAds().size() == 0) {
                        chatBarterView.get().showEmptyState(true);
                    }
                    isEnd = true;
                }
                chatBarterView.get().stopRefreshing();
                chatBarterView.get().stopProgressGetData();
                chatBarterView.get().showAlertNewBarter(false);
                if (page == 1)
                    chatBarterView.get().setFirstPage(barters.getAds());
                else
                    chatBarterView.get().addData(barters.getAds());
                page++;
            }
        };
        chatBarterView.get().showEmptyState(false);

        // clearItems is a boxed Boolean, so passing null throws on unboxing here.
        if (clearItems) {
            page = 1;
            isEnd = false; // аккуратно тут, мало ли что там изначально
        }
        // When the previous page was short, nothing is requested and no progress is started.
        if (!isEnd) {
            chatBarterView.get().startProgressGetData();
//метод загрузки данных для страницы page
            adsModel.getBarters(page, groupId).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getAdsSubscriber);
        }
    }

    @Override
    public void createBarter(UserRole role) {
        // A null role is treated like a guest here, unlike in share and more.
        if (role != null && role != UserRole.GUEST) {
            chatBarterView.get().goToNewBarter();
        } else chatBarterView.get().goToAuthorization();
    }

    @Override
    public void getFilteredBarters(boolean clearItems, Filter filter, long groupId) {
        // The group, text, type, start date, country and city all come from the Filter; the
        // groupId argument is not used in the request.
        chatBarterView.get().showEmptyState(false);

        if (clearItems) {
            pageFiltered = 1;
            isEnd = false; // аккуратно тут, мало ли что там изначально
        }
        if (!isEnd) {
            chatBarterView.get().startProgressGetData();
//                             метод загрузки данных в соответствии с фильтрами для страницы page
            subscriptions.add(adsModel.getFilteredBarters(pageFiltered, filter.getGroupId(),
                    filter.getText(), filter.getType(), filter.getDateFrom(),
                    filter.getCountry(), filter.getCity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PageBarters>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            chatBarterView.get().showEmptyState(true);
                            chatBarterView.get().showAlertNewBarter(false);
                            chatBarterView.get().stopRefreshing();
                            chatBarterView.get().stopProgressGetData();
                            processError(e);
                        }

                        @Override
                        public void onNext(PageBarters barters) {
                            // The last-page rule is the same as in search: fewer than 10 ads ends
                            // the paging, and none shows the empty state.
                            if ((barters.getAds() == null) || (barters.getAds().size() < 10)) {
                                if (barters.getAds() == null || barters.getAds().size() == 0) {
                                    chatBarterView.get().showEmptyState(true);
                                }
                                isEnd = true;
                            }

                            chatBarterView.get().stopRefreshing();
                            chatBarterView.get().stopProgressGetData();
                            chatBarterView.get().showAlertNewBarter(false);

                            if (pageFiltered == 1)
                                chatBarterView.get().setFirstPage(barters.getAds());
                            else
                                chatBarterView.get().addData(barters.getAds());
                            pageFiltered++;
                        }
                    }));
        }
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    /**
     * Must be set before onResume, which passes it to the count poll and the first load.
     */
    public void setGroupId(long groupId) { this.groupId = groupId;}

    /**
     * Selects which saved filter onResume and the count alert consult.
     */
    public void setTypeChat(TypeChat typeChat) { this.typeChat = typeChat;}

    @Override
    public void more(Barter barter, UserRole role) {
        if (role != UserRole.GUEST) {
            // The barter's int type is compared with the enum's declaration index, so the stored
            // numbers must follow the order of TypeAd.
            if (barter.getType() == TypeAd.ADMIN.ordinal()) {
                chatBarterView.get().goToAdminAd(barter);
            }
            else  chatBarterView.get().goToBarterReviewActivity(barter.getId());
        }
        else chatBarterView.get().goToAuthorization();
    }
}
