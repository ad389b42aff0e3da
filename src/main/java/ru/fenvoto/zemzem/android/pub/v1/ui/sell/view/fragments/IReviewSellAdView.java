/*
 * Declares what a sell-ad review screen adds to IReviewServicesAdView: filling the ad, load
 * progress, error dialogs and closing.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.IReviewServicesAdView;

public interface IReviewSellAdView extends IReviewServicesAdView {
    void fillAd(Ad ad);

    void startGetDataProgress();

    void stopGetDataProgress();

    void showErrorGetAd();

    void showNoInternetDialog();

    void closeActivity();
}
