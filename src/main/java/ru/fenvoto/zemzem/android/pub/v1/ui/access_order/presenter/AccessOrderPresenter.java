/*
 * Presenter for the access-order screen. It registers a user through UserModel, loads the group
 * list through ChatModel, and runs an in-app subscription purchase through IabHelper, then reports
 * that purchase to the server through SubscriptionModel. Each model call is an Rx stream observed
 * on the Android main thread, and its results go to the attached IAccessOrderView. The purchase
 * chain runs in order: billing setup, store purchase flow, price lookup, then server confirmation.
 * The last step sends the id of the user stored by registerClient, so registration must succeed
 * before a purchase is confirmed.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.access_order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Subscription;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ValidateErrorException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.SubscriptionModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.GoodItem;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.IabHelper;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.IabResult;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.Purchase;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.IAccessOrderView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AccessOrderPresenter implements IAccessOrderPresenter {

    /**
     * Product id used both to launch the purchase flow and as the key for its price lookup in
     * getPurchases.
     */
    private static final String SKU = "subscription";
    /**
     * Created lazily by initIAB and released in detachView; null means billing has not been set up
     * for the current view.
     */
    private IabHelper mHelper;
    private IAccessOrderView accessOrderView;
    /**
     * Set only when registration succeeds; confirmBuying reads its id, so it must be non-null by
     * the time a purchase is confirmed.
     */
    private User currentUser;

    private final UserModel userModel;
    private final SubscriptionModel subscriptionModel;
    private final ChatModel chatModel;

    @Inject
    public AccessOrderPresenter(UserModel userModel, SubscriptionModel subscriptionModel, ChatModel chatModel) {
        this.userModel = userModel;
        this.subscriptionModel = subscriptionModel;
        this.chatModel = chatModel;
    }

    /**
     * Shows progress and creates the user on the server. On success it stores the returned user
     * and shows the success message; on failure processCreateUserError picks the message from the
     * exception type.
     */
    @Override
    public void registerClient(final User user) {
        accessOrderView.startProgressCreateUser();
        userModel.createUser(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        // Releases this subscriber once the stream ends; every subscriber in this
                        // class does the same.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        accessOrderView.stopProgressCreateUser();
                        processCreateUserError(e);
                    }

                    @Override
                    public void onNext(User user1) {
                        currentUser = user1;
                        accessOrderView.stopProgressCreateUser();
                        accessOrderView.showSuccessBuySubscription();
                    }
                });
    }

    /**
     * Sets up billing on first use and starts the purchase only once setup reports response 0. If
     * the helper already exists, setup is skipped and the purchase launches directly. Nothing
     * happens without an attached view, because the view itself is cast to the Context the helper
     * needs.
     */
    private void initIAB() {
        if(accessOrderView == null){
            return;
        }
        if(mHelper == null){
            mHelper = new IabHelper((Context) accessOrderView, "REPLACE_WITH_BILLING_PUBLIC_KEY");
            mHelper.startSetup().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<IabResult>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            accessOrderView.showErrorBuySubscription();
                        }

                        @Override
                        public void onNext(IabResult result) {
                            // Only a zero setup response leads to the purchase; any other response
                            // shows nothing.
                            if (result.getResponse() == 0) {
                                buySubscriptionFromMarket();
                            }
                        }
                    });
        }else{
            buySubscriptionFromMarket();
        }
    }

    /**
     * Opens the store purchase flow for SKU with the view as the Activity. The listener fires only
     * after onActivityResult hands the activity result to the helper.
     */
    private void buySubscriptionFromMarket() {
        mHelper.launchPurchaseFlow((Activity) accessOrderView,
                SKU,
                10001,
                new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                        // A successful purchase shows confirmation progress and continues to the
                        // price lookup. Any failure other than the two handled below shows the
                        // generic purchase error, while a cancellation shows no message.
                        if (!result.isFailure()) {
                            accessOrderView.startProgressConfirmBuying();
                            getPurchases(purchase);
                        } else if (result.getResponse() == 7) {
                            // item already owned
                            accessOrderView.showErrorConfirmBuying();
                        } else if (result.getResponse() != -1005) {
                            // -1005: purchase cancelled by the user
                            accessOrderView.showErrorBuySubscription();
                        }
                    }
                },
                "");
    }

    /**
     * Queries the store for SKU's details. If the returned map holds SKU, it builds a Subscription
     * with that item's price and currency and passes it with the purchase to confirmBuying;
     * otherwise the chain ends there.
     */
    private void getPurchases(final Purchase purchase) {
        mHelper.getPurchases(new ArrayList<>(Collections.singletonList(SKU)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, GoodItem>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        accessOrderView.showErrorBuySubscription();
                    }

                    @Override
                    public void onNext(Map<String, GoodItem> goodItems) {
                        if (goodItems.containsKey(SKU)) {
                            Subscription subscription = new Subscription();
                            subscription.setSku(SKU);
                            subscription.setPrice(goodItems.get(SKU).getPrice());
                            subscription.setCurrency(goodItems.get(SKU).getPrice_currency_code());
                            confirmBuying(purchase, subscription);
                        }
                    }
                });
    }

    /**
     * Sends the user id, the purchase and the price info to the server. On success it consumes the
     * purchase and shows success; on error it stops the progress and shows the confirmation error.
     * It returns early when no view is attached.
     */
    private void confirmBuying(final Purchase purchase, Subscription subInfo) {
        if(accessOrderView == null){
            return;
        }
        subscriptionModel.sendBuySubscriptionResult(currentUser.getId(), purchase, subInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        accessOrderView.stopProgressConfirmBuying();
                        accessOrderView.showErrorConfirmBuying();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The purchase is consumed only after the server has accepted it, and the
                        // call is given no listener, so its outcome is not observed here.
                        mHelper.consumeAsync(purchase, null);

                        accessOrderView.stopProgressConfirmBuying();
                        accessOrderView.showSuccessBuySubscription();
                    }
                });
    }

    /**
     * The lifecycle callbacks do nothing; billing is released in detachView instead.
     */
    @Override
    public void onResume() {}

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {}

    @Override
    public void onPause() {

    }

    /**
     * Passes activity results to the billing helper so the purchase-flow listener in
     * buySubscriptionFromMarket can fire. Results are ignored while billing is not set up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper != null) {
            mHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Loads the groups with progress shown. A null or empty list shows the same groups error as a
     * failed request; otherwise the groups go to the view.
     */
    @Override
    public void setGroups() {
        accessOrderView.startProgressGetGroups();
        chatModel.getChatShortInfos()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Group>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        accessOrderView.stopProgressGetGroups();
                        processGetGroupsError(e);
                    }

                    @Override
                    public void onNext(List<Group> groups) {
                        accessOrderView.stopProgressGetGroups();
                        if (groups == null || groups.isEmpty()) {
                            accessOrderView.showGetGroupsError();
                        } else {
                            accessOrderView.setGroupName(groups);
                        }
                    }
                });
    }

    @Override
    public void attachView(IAccessOrderView mvpView) {
        accessOrderView = mvpView;
    }

    /**
     * Clears the view, then disposes the billing helper. Nulling mHelper makes the next initIAB
     * run setup again against the newly attached view.
     */
    @Override
    public void detachView() {
        accessOrderView = null;
        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;
    }

    /**
     * Maps a registration failure to one of three messages: no connection, rejected user data
     * (ValidateErrorException), or anything else. Skipped when the view is already gone.
     */
    private void processCreateUserError(Throwable e) {
        if(accessOrderView == null){
            return;
        }
        if (e instanceof NoInternetException) {
            accessOrderView.showErrorNoInternet();
        } else if (e instanceof ValidateErrorException) {
            accessOrderView.showWrongUserError();
        } else {
            accessOrderView.showErrorCreateUser();
        }
    }

    /**
     * No connection gets its own message; every other groups failure shows the generic groups
     * error.
     */
    private void processGetGroupsError(Throwable e) {
        if(accessOrderView == null){
            return;
        }
        if (e instanceof NoInternetException) {
            accessOrderView.showErrorNoInternet();
        } else {
            accessOrderView.showGetGroupsError();
        }
    }
}
