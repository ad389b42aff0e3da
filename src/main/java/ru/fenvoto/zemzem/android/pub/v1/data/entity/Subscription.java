package ru.fenvoto.zemzem.android.pub.v1.data.entity;

/**
 * A subscription as the store sells it, sent with a purchase to the server.
 */
public class Subscription {
    private String sku;
    private String price;
    private String currency;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
