package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * Read-only counterpart of IEditSellAdView, covering only loading and showing an ad.
 */
public interface IReviewSellAdView extends ViewContract {
    void fillAd(Ad ad);

    void startGetDataProgress();

    void stopGetDataProgress();

    void showErrorGetAd();

    void showNoInternetDialog();

    void closeActivity();
}
