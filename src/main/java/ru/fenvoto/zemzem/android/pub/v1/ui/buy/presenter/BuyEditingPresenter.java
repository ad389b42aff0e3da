/*
 * Drives the screen that creates or edits a buy ad. It loads an ad into the view, checks the ad's
 * title and description for stop words, and then sends a create or edit request through AdModel.
 * Each request is an Rx stream observed on the Android main thread, and its callbacks drive the
 * view's progress indicators, dialogs and results. The view is held by a weak reference set in
 * attachView, which must run before any request method because every path dereferences
 * buyEditingView. checkNewAd and checkAd share checkAdTextSubscriber, and when no stop word comes
 * back they go straight on to the matching saveData overload.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity.IBuyEditingView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BuyEditingPresenter
        implements IBuyEditingPresenter {

    private final AdModel adsModel;

    /**
     * Weak so the presenter does not keep a destroyed screen alive. get() returns null once the
     * view is collected, and the field itself is null before attachView and after detachView.
     */
    private WeakReference<IBuyEditingView> buyEditingView;
    /**
     * One field per request kind. Each new request overwrites its field, so the cancel helpers
     * reach only the latest subscription of that kind.
     */
    private Subscriber<Ad> getDataSubscriber = null;
    private Subscriber<Boolean> createAdSubscriber = null;
    private Subscriber<Boolean> editAdSubscriber = null;
    /**
     * Shared by checkNewAd and checkAd, so starting either check replaces whichever subscriber is
     * stored here.
     */
    private Subscriber<List<String>> checkAdTextSubscriber = null;

    @Inject
    BuyEditingPresenter(AdModel buyEditingModel) {
        this.adsModel = buyEditingModel;
    }

    @Override
    public void attachView(ViewContract view) {
        // The cast throws ClassCastException unless the attached view implements IBuyEditingView.
        buyEditingView = new WeakReference<>((IBuyEditingView) view);
    }

    @Override
    public void detachView() {
        // After this, any callback still pending would fail on buyEditingView.get(), so requests
        // are cancelled first; a screen that only paused gets its result.
        cancelGetDataSubscriptions();
        cancelEditAdSubscriber();
        cancelCreateAdSubscriber();
        cancelCheckAdTextSubscriber();
        cancelCheckBarterText();
        buyEditingView = null;
    }

    /**
     * The lifecycle hooks do nothing here, so requests survive pause and stop and are cancelled
     * only in detachView.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Each cancel helper checks for null and for an already finished subscription, so it can be
     * called before any request has run or after one has completed.
     */
    private void cancelGetDataSubscriptions() {
        if (getDataSubscriber != null && !getDataSubscriber.isUnsubscribed()) {
            getDataSubscriber.unsubscribe();
        }
    }

    /**
     * Unsubscribes checkAdTextSubscriber, the field used by both stop-word checks, if it is still
     * live.
     */
    private void cancelCheckBarterText() {
        if (checkAdTextSubscriber != null && !checkAdTextSubscriber.isUnsubscribed()) {
            checkAdTextSubscriber.unsubscribe();
        }
    }

    private void cancelEditAdSubscriber() {
        if (editAdSubscriber != null && !editAdSubscriber.isUnsubscribed()) {
            editAdSubscriber.unsubscribe();
        }
    }

    private void cancelCheckAdTextSubscriber() {
        if (checkAdTextSubscriber != null && !checkAdTextSubscriber.isUnsubscribed()) {
            checkAdTextSubscriber.unsubscribe();
        }
    }

    private void cancelCreateAdSubscriber() {
        if (createAdSubscriber != null && !createAdSubscriber.isUnsubscribed()) {
            createAdSubscriber.unsubscribe();
        }
    }

    @Override
    public void getData(long adId, long groupId) {
        // The subscriber is built first, then progress is shown, then the request is subscribed.
        // Showing progress before subscribing means a result that arrives at once still finds a
        // loading indicator to stop.
        getDataSubscriber = new Subscriber<Ad>() {
            @Override
            public void onCompleted() {
                // Unsubscribing on completion marks the subscriber as done, so the cancel helpers
                // skip it.
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Progress stops on every error before one dialog is chosen: no connection, ad not
                // found, or a general not-available alert for any other error.
                buyEditingView.get().stopLoadingProgress();
                if (e instanceof NoInternetException) {
                    buyEditingView.get().showDialogNoInternet();
                } else if (e instanceof NotFoundException) {
                    buyEditingView.get().showDialogNotFoundAd();
                } else {
                    buyEditingView.get().showAlertDialogNotAvailable();
                }
            }

            @Override
            public void onNext(Ad model) {
                buyEditingView.get().stopLoadingProgress();
                buyEditingView.get().setData(model);
            }
        };

        buyEditingView.get().startLoadingProgress();
        adsModel.getBuySellAdById(adId, groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDataSubscriber);
    }

    @Override
    public void saveData(String title, String description, int price,
                         String phone, long groupId,
                         int type, int action) {

        // The sending indicator starts before the subscriber exists, and both onError and onNext
        // stop it.
        buyEditingView.get().startSendingProcess();

        createAdSubscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // A failed create shows the not-added message and also a dialog chosen by the
                // error type.
                buyEditingView.get().stopSendingProcess();
                buyEditingView.get().showAdWasNotAdded();

                if (e instanceof NoInternetException) {
                    buyEditingView.get().showDialogNoInternet();
                } else if (e instanceof NotFoundException) {
                    buyEditingView.get().showDialogNotFoundAd();
                } else {
                    buyEditingView.get().showAlertDialogNotAvailable();
                }
            }

            @Override
            public void onNext(Boolean success) {

                // The emitted Boolean is not inspected, so any value sets the activity result and
                // reports the ad as added.
                buyEditingView.get().setActivityResult();
                buyEditingView.get().stopSendingProcess();
                buyEditingView.get().showAdWasAdded();
            }
        };

        // AdModel takes the fields in a different order than saveData receives them: groupId,
        // title, type, description, price, phone, action.
        adsModel.createBuyAd(groupId, title, type, description, price, phone, action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createAdSubscriber);
    }

    @Override
    public void saveData(Ad buySellAd) {
        buyEditingView.get().startSendingProcess();

        editAdSubscriber = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Unlike a create, a failed edit shows only the not-edited message, with no dialog
                // chosen by error type.
                buyEditingView.get().stopSendingProcess();
                buyEditingView.get().showAdWasNotEdited();
            }

            @Override
            public void onNext(Boolean success) {

                buyEditingView.get().stopSendingProcess();
                buyEditingView.get().showAdWasEdited();
            }
        };

        adsModel.editBuyAd(buySellAd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(editAdSubscriber);
    }

    @Override
    public void checkNewAd(final String title, final String description, final int price,
                           final String phone, final long groupId, final int type) {
        // Only title and description are checked, joined by one space, so title "Bike" and
        // description "red frame" give "Bike red frame".
        String adText = title + " " + description;

        buyEditingView.get().startProgressDialogChecking();

        checkAdTextSubscriber = new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                buyEditingView.get().stopProgressDialogChecking();

                if (e instanceof NoInternetException) {
                    buyEditingView.get().showDialogNoInternet();
                } else if (e instanceof NotFoundException) {
                    buyEditingView.get().showDialogNotFoundAd();
                } else {
                    buyEditingView.get().showAlertDialogNotAvailable();
                }
            }

            @Override
            public void onNext(List<String> strings) {

                buyEditingView.get().stopProgressDialogChecking();

                // A null or empty list means no stop words were found.
                if (strings != null && strings.size() != 0) {

                    // Each word is quoted and preceded by a space, so ["cheap", "free"] becomes `
                    // "cheap" "free"`, with a leading space.
                    String str_list = "";
                    for (String w : strings) {
                        str_list += " \"" + w + "\"";
                    }
                    // The entered fields are packed into a new Ad so the dialog receives them as
                    // one object. The last argument is true here and false in checkAd, which tells
                    // the create path from the edit path.
                    Ad ad = new Ad();
                    ad.setTitle(title);
                    ad.setDescription(description);
                    ad.setType(type);
                    ad.setPhone(phone);
                    ad.setPrice(price);
                    ad.setGroupId(groupId);

                    buyEditingView.get().showDialogStopWords(str_list, ad, true);
                } else {
                    // With no stop words the ad is created at once, with action 0.
                    saveData(title, description, price, phone, groupId, type, 0);
                }
            }
        };

        adsModel.checkAd(adText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkAdTextSubscriber);
    }

    @Override
    public void checkAd(final Ad buySellAd) {
        // Joined the same way as in checkNewAd, but read from the existing ad.
        String adText = buySellAd.getTitle() + " " + buySellAd.getDescription();

        buyEditingView.get().startProgressDialogChecking();

        checkAdTextSubscriber = new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                buyEditingView.get().stopProgressDialogChecking();

                if (e instanceof NoInternetException) {
                    buyEditingView.get().showDialogNoInternet();
                } else if (e instanceof NotFoundException) {
                    buyEditingView.get().showDialogNotFoundAd();
                } else {
                    buyEditingView.get().showAlertDialogNotAvailable();
                }
            }

            @Override
            public void onNext(List<String> strings) {

                buyEditingView.get().stopProgressDialogChecking();

                if (strings != null && strings.size() != 0) {

                    String str_list = "";
                    for (String w : strings) {
                        str_list += " \"" + w + "\"";
                    }

                    // The same Ad object that was checked is handed to the dialog.
                    buyEditingView.get().showDialogStopWords(str_list, buySellAd, false);
                } else {
                    // With no stop words the edit is sent with this same Ad.
                    saveData(buySellAd);
                }
            }
        };

        adsModel.checkAd(adText)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkAdTextSubscriber);
    }
}
