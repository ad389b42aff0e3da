/*
 * Stand-in for Google Play in-app billing (the store is not rebuilt here). It answers unpaid: no
 * purchase is owned, and a purchase flow with no store app on the device ends unpaid. Only a
 * store's result delivered through handleActivityResult (as a real store would return it) makes
 * a purchase.
 */
package ru.fenvoto.zemzem.android.pub.v1.iabUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * No billing service is bound here: setup always reports success and the public key is ignored,
 * while Google's sample helper binds the Play billing service and checks each purchase's signature
 * with that key.
 */
public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_BAD_RESPONSE = -1002;

    /** The store's buy screen. */
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    private final Inventory inventory = new Inventory();
    private int requestCode;
    private OnIabPurchaseFinishedListener purchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public Observable<IabResult> startSetup() {
        return Observable.just(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public Observable<Inventory> queryInventory() {
        return Observable.just(inventory);
    }

    /** The details (price and currency) of the given products that are owned. */
    public Observable<Map<String, GoodItem>> getPurchases(List<String> skus) {
        Map<String, GoodItem> items = new HashMap<>();
        for (String sku : skus) {
            if (inventory.hasPurchase(sku)) items.put(sku, inventory.getPurchase(sku).getGoodItem());
        }
        return Observable.just(items);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        Intent intent = new Intent(ACTION_PURCHASE).putExtra("sku", sku);
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing unavailable: no store on this device."), null);
            return;
        }
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        activity.startActivityForResult(intent, requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode || purchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        // The purchase data is accepted without a signature or a RESPONSE_CODE extra, both of
        // which Google's helper requires before it accepts a purchase.
        String purchaseData = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        if (resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else if (purchaseData == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data."), null);
        } else {
            Purchase purchase = new Purchase(purchaseData);
            inventory.addPurchase(purchase);
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        }
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        inventory.erasePurchase(purchase.getSku());
        if (listener != null) listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed"));
    }

    public void dispose() {
        purchaseListener = null;
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
