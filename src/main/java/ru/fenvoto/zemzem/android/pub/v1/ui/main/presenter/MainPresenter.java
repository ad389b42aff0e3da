/*
 * Drives the main screen. On resume it checks the current user and then either refreshes the
 * role-based UI or, when the subscription has expired, restores it through in-app billing. The
 * restore chain runs updateSubscriptionInfo, initIAB, queryInventory, getPurchases and
 * confirmBuying, and each step starts from the previous one's result on the main thread.
 * buySubscriptionFromMarket joins the same getPurchases and confirmBuying steps with
 * isFromMarketPath set, which changes only the view calls that follow. The chain shares three
 * pieces of state: the lazily built billing helper, the last loaded user, and the isBuyInProcess
 * flag that stops onResume from restarting the check while a purchase is open.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Subscription;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.SubscribeIsExpiredException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.SubscriptionModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.GoodItem;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.IabHelper;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.IabResult;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.Inventory;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.Purchase;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.IMainView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MainPresenter implements IMainPresenter {


    /**
     * Null between detachView and attachView, and several steps return early when it is null.
     * initIAB casts it to Context and buySubscriptionFromMarket casts it to Activity, so the
     * attached view must be both.
     */
    private IMainView iMainView;
    private final UserModel userModel;
    private final SubscriptionModel subscriptionModel;
    /**
     * Product id used for the inventory lookup, the price details, the purchase flow and the
     * Subscription record sent to the server.
     */
    private static final String SKU = "subscription";
    /**
     * Created on the first initIAB call, with the view as its context. detachView disposes it and
     * sets it to null, so the next restore builds a fresh helper. buySubscriptionFromMarket needs
     * it to be already set.
     */
    private IabHelper mHelper;
    /**
     * Set only by updateSubscriptionInfo. confirmBuying reads its id, so the user must be loaded
     * before either path reaches confirmation.
     */
    private User currentUser;
    /**
     * True from the launch of the purchase flow until confirmation succeeds or fails, or until
     * finishBuyProcess runs. While it is true, onResume skips the user check.
     */
    private boolean isBuyInProcess = false;

    @Inject
    public MainPresenter(UserModel userModel, SubscriptionModel subscriptionModel) {
        this.userModel = userModel;
        this.subscriptionModel = subscriptionModel;
    }

    /**
     * Loads the current user, stores it in currentUser and starts billing setup. If the load
     * fails, the access warning is shown and the chain stops.
     */
    private void updateSubscriptionInfo() {
        userModel.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        // Releases this subscriber once its source completes; every subscriber in
                        // this class does the same.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMainView.showAccessOrderWarningDialog();
                    }

                    @Override
                    public void onNext(User user) {
                        currentUser = user;
                        initIAB();
                    }
                });
    }

    private void initIAB() {
        // A result that arrives after detachView stops here, because the helper needs the view as
        // its Context.
        if (iMainView == null){
            return;
        }

        // Setup runs only once per helper; later calls reuse the helper and go straight to the
        // inventory query.
        if (mHelper == null) {
            String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

            mHelper = new IabHelper((Context) iMainView, base64EncodedPublicKey);
            mHelper.startSetup()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<IabResult>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            iMainView.showAccessOrderWarningDialog();
                        }

                        @Override
                        public void onNext(final IabResult result) {
                            // Only a response of 0 moves on to the inventory query; any other
                            // setup result ends the chain without a message to the view.
                            if (result.getResponse()== 0) {
                                queryInventory();
                            }
                        }
                    });
        } else {
            queryInventory();
        }
    }

    /**
     * Looks up owned purchases. A purchase for SKU feeds getPurchases on the restore path, and
     * anything else shows the access warning.
     */
    private void queryInventory() {
        if (iMainView == null) {
            return;
        }

        mHelper.queryInventory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Inventory>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iMainView.showAccessOrderWarningDialog();
                    }

                    @Override
                    public void onNext(Inventory inventory) {
                        // detachView may have disposed the helper while the query ran, in which
                        // case the result is dropped.
                        if (mHelper == null) return;

                        if (inventory.hasPurchase(SKU)) {
                            //подписка активирована или еще действует
                            getPurchases(inventory.getPurchase(SKU), false);

                        } else {
                            //подписка не активирована
                            iMainView.showAccessOrderWarningDialog();
                        }
                    }
                });
    }

    /**
     * Fetches the price details for SKU and, when they are present, builds a Subscription and
     * passes it with the purchase to confirmBuying. isFromMarketPath selects which error the view
     * shows.
     */
    private void getPurchases(final Purchase purchase, final boolean isFromMarketPath) {
        List<String> skuList = new ArrayList<>(Collections.singletonList(SKU));

        mHelper.getPurchases(skuList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, GoodItem>>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag is cleared on failure as well, so the next onResume runs its
                        // user check again.
                        isBuyInProcess = false;
                        if (isFromMarketPath)
                            iMainView.showErrorBuySubscription();
                        else
                            iMainView.showAccessOrderWarningDialog();
                    }

                    @Override
                    public void onNext(Map<String, GoodItem> stringGoodItemMap) {
                        // If the map has no SKU entry, nothing further happens: there is no
                        // confirmation and no message, and isBuyInProcess keeps its value.
                        if (stringGoodItemMap.containsKey(SKU)) {
                            //поучена информация о подписке и валюте
                            Subscription newSubscription = new Subscription();

                            newSubscription.setSku(SKU);
                            // Price and currency are taken from the same GoodItem entry, which is
                            // looked up once for each field.
                            newSubscription.setPrice(stringGoodItemMap.get(SKU).getPrice());
                            newSubscription.setCurrency(stringGoodItemMap.get(SKU).getPrice_currency_code());

                            confirmBuying(purchase, newSubscription, isFromMarketPath);
                        }
                    }
                });
    }

    /**
     * Reports the purchase and its Subscription for currentUser to the server, then consumes the
     * purchase and updates the view according to the path.
     */
    private void confirmBuying(final Purchase purchase, final Subscription subscription, final boolean isFromMarketPath) {
        if (iMainView == null) return;

        subscriptionModel.sendBuySubscriptionResult(currentUser.getId(), purchase, subscription)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On the market path, the progress started when the purchase finished is
                        // stopped before the error appears; on the restore path, the access
                        // warning is shown instead.
                        isBuyInProcess = false;
                        if (isFromMarketPath) {
                            iMainView.stopProgressConfirmBuying();
                            iMainView.showErrorConfirmBuying();
                        } else {
                            iMainView.showAccessOrderWarningDialog();
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        isBuyInProcess = false;
                        // Runs for any emitted Boolean, true or false, and consumes the purchase
                        // without a completion listener.
                        mHelper.consumeAsync(purchase, null);

                        if (isFromMarketPath) {
                            iMainView.stopProgressConfirmBuying();
                            iMainView.showSuccessBuySubscription();
                        } else {
                            // On the restore path the user is checked again. Only a
                            // SubscribeIsExpiredException brings the warning back; success and
                            // other errors change nothing.
                            userModel.whoIsUser()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<User>() {
                                        @Override
                                        public void onCompleted() {
                                            unsubscribe();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (e instanceof SubscribeIsExpiredException){
                                                iMainView.showAccessOrderWarningDialog();
                                            }
                                        }

                                        @Override
                                        public void onNext(User user) {

                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Opens the store purchase for SKU with request code 10001 and an empty payload. The result
     * reaches the listener only through onActivityResult.
     */
    @Override
    public void buySubscriptionFromMarket() {
        // Set before leaving for the billing screen, so the onResume that follows the return does
        // not start the restore chain.
        isBuyInProcess = true;
        mHelper.launchPurchaseFlow((Activity)iMainView, SKU, 10001,
                new IabHelper.OnIabPurchaseFinishedListener() {
                    @Override
                    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                        // A successful purchase starts the confirmation progress and joins
                        // getPurchases with isFromMarketPath set to true.
                        if (!result.isFailure()){
                            iMainView.startProgressConfirmBuying();
                            getPurchases(purchase, true);
                        } else {
                            // Failure codes are routed as follows: 7 shows the confirm error,
                            // -1005 shows the access warning, and any other code shows the buy
                            // error. isBuyInProcess stays set in every failure case.
                            if (result.getResponse() == 7) {
                                iMainView.showErrorConfirmBuying();
                            }  else if (result.getResponse() != -1005) {
                                iMainView.showErrorBuySubscription();
                            } else if (result.getResponse()==-1005) {
                                iMainView.showAccessOrderWarningDialog();
                            }
                        }
                    }
                },
                "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results so the helper can finish the purchase flow and call its
        // listener. Without a helper, the result is ignored.
        if (mHelper!= null) {
            mHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void finishBuyProcess() {
        isBuyInProcess = false;
    }

    @Override
    public void attachView(IMainView view) {
        this.iMainView = view;
    }

    @Override
    public void detachView() {
        // The view is cleared before the helper is disposed, so pending steps that check either
        // one stop there.
        iMainView = null;
        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        //при выходе из биллинга в процессе покупки не делаем этого
        if (!isBuyInProcess) {
            // whoAmI decides the branch. A SubscribeIsExpiredException starts the subscription
            // restore, while success or any other error refreshes the role-based UI.
            userModel.whoAmI()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof SubscribeIsExpiredException){
                                updateSubscriptionInfo();
                                return;
                            }
                            updateUIWithCurrentPermissions();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            updateUIWithCurrentPermissions();
                        }
                    });
        }
    }

    private void showAdvancedMenu(boolean isShow){
        iMainView.updateOptionMenu(isShow); //отрисовка для гостей и не гостей
    }

    @Override
    public void updateUIWithCurrentPermissions() {
        userModel.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(User user) {
                        showAdvancedMenu(!user.getUserRole().equals(UserRole.GUEST));
                        iMainView.configFAB();
                        iMainView.updateDataInFragment();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getUserAndGoToProfile() {
        // Opens the profile for the current user's id; if the user cannot be loaded, nothing
        // happens.
        userModel.getCurrentUser().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onNext(User user) {
                iMainView.goToMyProfile(user.getId());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void configFABForBusinessChats() {
        // Only ADMIN gets the business-chat FAB, and every other role has it disabled. A load
        // error leaves the FAB unchanged.
        userModel.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(User user) {
                        if(user.getUserRole().equals(UserRole.ADMIN)){
                            iMainView.configFABForBusinessChat();
                        } else {
                            iMainView.disableFAB();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void configFABForMembers() {
        // ADMIN and all other roles get different FAB click listeners; a load error leaves the
        // listener unchanged.
        userModel.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(User user) {
                        if(user.getUserRole().equals(UserRole.ADMIN)){
                            iMainView.setFABOnClickListenerAdmin();
                        } else {
                            iMainView.setFABOnClickListenerOtherUsers();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void configFABForForum() {
        // Same rule as for business chats: ADMIN gets the forum FAB, and every other role has the
        // FAB disabled.
        userModel.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(User user) {
                        if(user.getUserRole().equals(UserRole.ADMIN)){
                            iMainView.configFABForForum();
                        } else {
                            iMainView.disableFAB();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
