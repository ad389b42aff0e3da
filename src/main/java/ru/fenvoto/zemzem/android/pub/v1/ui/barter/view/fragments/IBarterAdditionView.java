/*
 * Lists what a barter edit screen's presenter can ask of its view. It covers progress around
 * saving, loading and checking, dialogs for stop words, errors, missing connection and a missing
 * ad, filling the form from an ad, hiding the field cursor, and closing with a result.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IBarterAdditionView extends ViewContract {

    void showDialogStopWords(String stopWords, Barter barter, boolean allowSave);

    void startSavingAdProgress();

    void stopSavingAdProgress();

    void showErrorSavingAd();

    void showErrorGetAd();

    void showNoInternetDialog();

    void startGetDataProgress();

    void stopGetDataProgress();

    void fillAd(Barter barter);

    void hideCursorFromField();

    void closeActivity();

    void setActivityResult();

    void showAlertDialogNotAvailable();

    void startProgressDialogChecking();

    void stopProgressDialogChecking();

    void showDialogNoInternet();

    void showDialogNotFoundAd();
}
