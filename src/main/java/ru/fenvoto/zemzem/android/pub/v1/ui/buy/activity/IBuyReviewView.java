package ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * View contract for viewing a buy (rent-on, customs) ad, as BuyReviewPresenter calls it.
 */
public interface IBuyReviewView extends ViewContract {

    void startProgressLoading();

    void stopProgressLoading();

    void setData(Ad ad);

    void showDialogNoInternet();

    void showDialogNotFoundAd();

    void showAlertDialogNotAvailable();
}
