/*
 * Stand-in for Google Play in-app billing: a product's price and currency.
 */
package ru.fenvoto.zemzem.android.pub.v1.iabUtils;

public class GoodItem {

    private final String price;
    private final String priceCurrencyCode;

    GoodItem(String price, String priceCurrencyCode) {
        this.price = price;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_currency_code() {
        return priceCurrencyCode;
    }
}
