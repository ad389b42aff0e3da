package ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * View contract for adding or editing a buy (rent-on, customs) ad, as BuyEditingPresenter calls it.
 */
public interface IBuyEditingView extends ViewContract {

    void showAdWasNotEdited();

    void showAdWasEdited();

    void showAdWasNotAdded();

    void showAdWasAdded();

    void showDialogNoInternet();

    /**
     * Shows the stop words found; confirming saves the ad with the warning flag, as a new ad when
     * isNew is true.
     */
    void showDialogStopWords(String stopWords, Ad ad, boolean isNew);

    void showDialogNotFoundAd();

    void showAlertDialogNotAvailable();

    void startLoadingProgress();

    void stopLoadingProgress();

    void startSendingProcess();

    void stopSendingProcess();

    void startProgressDialogChecking();

    void stopProgressDialogChecking();

    void setData(Ad ad);

    void setActivityResult();
}
