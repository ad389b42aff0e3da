/*
 * Lists what the presenter may ask of the review screen: progress around the load, error and
 * no-connection dialogs, showing the ad, and closing.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IBarterReviewView extends ViewContract {

    void startGetDataProgress();

    void stopGetDataProgress();

    void showNoInternetDialog();

    void showErrorGetAd();

    void closeActivity();

    void fillAd(Barter barter);
}
