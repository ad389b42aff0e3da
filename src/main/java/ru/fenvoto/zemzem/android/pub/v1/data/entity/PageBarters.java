/*
 * Same shape as PageAds, but the list is typed to Barter while the field keeps the name ads.
 * totalCount is stored independently of the list's size.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import java.util.List;

public class PageBarters {
    private int totalCount;
    private List<Barter> ads;

    public PageBarters(int totalCount, List<Barter> ads) {
        this.totalCount = totalCount;
        this.ads = ads;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Barter> getAds() {
        return ads;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setAds(List<Barter> ads) {
        this.ads = ads;
    }
}
