/*
 * Handles the forum screen's profile and prices actions using RxJava observables from the user and
 * prices models, and delivers results to the attached view on the Android main thread. attachView
 * must come before any action, because the callbacks use view directly. The prices
 * subscription is kept so that onPause can cancel it, and the user lookup is kept so that
 * detachView can cancel it. Failures are turned into one of four view error messages according
 * to the exception type.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Price;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ServerProblemException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PricesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ForumMainPresenter implements ForumContract.ForumPresenter {

    private final UserModel userModel;
    private final PricesModel pricesModel;
    /**
     * Set by attachView and cleared by detachView. The callbacks below read it without a null
     * check, so it must stay attached while a request is pending.
     */
    private ForumContract.ForumView view;

    /**
     * Latest prices subscription. Each getPricesAndShowDialog call cancels and replaces it, so
     * only the most recent one is pending and can be cancelled in onPause.
     */
    private Subscriber<Price> priceSubscriber;

    private Subscription userSubscription;

    @Inject
    public ForumMainPresenter(UserModel userModel, PricesModel pricesModel) {
        this.userModel = userModel;
        this.pricesModel = pricesModel;
    }

    @Override
    public void attachView(ForumContract.ForumView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }
        view = null;
    }

    @Override
    public void onPause() {
        // The isUnsubscribed check skips a subscription that has already completed and
        // unsubscribed itself.
        if (priceSubscriber != null && !priceSubscriber.isUnsubscribed()) {
            priceSubscriber.unsubscribe();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void getUserAndGoToProfile() {
        userSubscription = userModel.getCurrentUser()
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
                        // Runs on the main thread because of the observeOn above, so the view can
                        // safely update the UI.
                        view.goToMyProfile(user.getId());
                    }
                });
    }

    @Override
    public void getPricesAndShowDialog() {

        if (priceSubscriber != null && !priceSubscriber.isUnsubscribed()) {
            priceSubscriber.unsubscribe();
        }
        priceSubscriber = new Subscriber<Price>() {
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
                view.showDialogPrices(price.getTitle(), price.getText());
            }
        };

        pricesModel.getPrices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(priceSubscriber);
    }

    /**
     * Checks run in order. Connect, unknown-host and timeout failures give the server-connection
     * message, and NoInternetException and ServerProblemException each get their own message.
     * Anything else, for example a parsing exception, falls through to the unknown-error message.
     * Only the thrown exception's own type is tested, not its cause.
     */
    private void processError(Throwable e) {
        if (e instanceof ConnectException ||
                e instanceof UnknownHostException ||
                e instanceof SocketTimeoutException) {
            view.showErrorConnectionServer();
            return;
        } else if (e instanceof NoInternetException) {
            view.showErrorNoInternet();
            return;
        } else if (e instanceof ServerProblemException) {
            view.showErrorFromServer();
            return;
        }

        view.showUnknownError();
    }
}
