/*
 * Gson body that reports a store purchase. SKU, price and currency come from the subscription
 * entity, while order id and token come from the store's purchase. The account id is sent under
 * user_id.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.dto.access_order;

import com.google.gson.annotations.SerializedName;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Subscription;
import ru.fenvoto.zemzem.android.pub.v1.iabUtils.Purchase;

/**
 * A store purchase of the subscription, reported to the server for the buyer's account.
 */
public class PurchaseDto {
    @SerializedName("user_id")
    private long accountId;
    @SerializedName("sku")
    private String sku;
    @SerializedName("price")
    private String price;
    @SerializedName("currency")
    private String currency;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("token")
    private String token;

    /**
     * Both purchase and subscription are dereferenced here, so a null for either throws
     * NullPointerException.
     */
    public PurchaseDto(long accountId, Purchase purchase, Subscription subscription) {
        this.accountId = accountId;
        this.sku = subscription.getSku();
        this.price = subscription.getPrice();
        this.currency = subscription.getCurrency();
        this.orderId = purchase.getOrderId();
        this.token = purchase.getToken();
    }
}
