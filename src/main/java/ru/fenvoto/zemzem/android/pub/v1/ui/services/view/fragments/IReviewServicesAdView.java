/*
 * Declares what a presenter can ask the ad review screen to do: show a loaded ad, report a load
 * failure or lost connection, show or hide loading progress, and close.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IReviewServicesAdView extends ViewContract {

    void fillAd(Ad ad);

    void closeActivity();

    void showErrorGetAd();

    void showNoInternetDialog();

    void startGetDataProgress();

    void stopGetDataProgress();
}
