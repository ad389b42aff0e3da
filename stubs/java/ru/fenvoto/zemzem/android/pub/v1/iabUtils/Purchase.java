/*
 * Stand-in for Google Play in-app billing: a purchase as the store's JSON describes it (orderId,
 * productId, purchaseToken, and the product's price and price_currency_code).
 */
package ru.fenvoto.zemzem.android.pub.v1.iabUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String orderId;
    private final String sku;
    private final String token;
    private final GoodItem goodItem;

    Purchase(String json) {
        try {
            JSONObject o = new JSONObject(json);
            orderId = o.optString("orderId");
            sku = o.optString("productId");
            token = o.optString("purchaseToken");
            goodItem = new GoodItem(o.optString("price"), o.optString("price_currency_code"));
        } catch (JSONException e) {
            throw new IabException(IabHelper.IABHELPER_BAD_RESPONSE, "Bad purchase data", e);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    GoodItem getGoodItem() {
        return goodItem;
    }
}
