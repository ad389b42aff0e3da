/*
 * Declares the calls a presenter makes on the sell-ad edit screen beyond IEditServicesAdView:
 * focus handling, progress and error dialogs, stop-word confirmation, filling loaded data and
 * closing with a result; EditSellAdFragment implements it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.IEditServicesAdView;

public interface IEditSellAdView extends IEditServicesAdView {
    void hideCursorFromField();

    void setActivityResult();

    void showDialogStopWords(String stopWords, Ad ad, boolean isNew);

    void startProgressDialogChecking();

    void stopProgressDialogChecking();

    void showDialogNoInternet();

    void showDialogNotFoundAd();

    void showAlertDialogNotAvailable();

    void fillAd(Ad ad);

    void startGetDataProgress();

    void stopGetDataProgress();

    void showErrorGetAd();

    void showNoInternetDialog();

    void closeActivity();

    void startSavingAdProgress();

    void stopSavingAdProgress();

    void showErrorSavingAd();
}
