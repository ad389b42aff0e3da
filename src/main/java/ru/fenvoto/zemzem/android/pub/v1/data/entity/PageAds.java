/*
 * One page of ads with a totalCount kept separately from the list. The list reference is stored as
 * passed, so totalCount can differ from ads.size(), and nothing keeps the two in step.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import java.util.List;

public class PageAds {
    private int totalCount;
    private List<Ad> ads;

    public PageAds(int totalCount, List<Ad> ads) {
        this.totalCount = totalCount;
        this.ads = ads;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }
}
