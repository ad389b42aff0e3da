package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * Interface view for adding/editing ad
 */

public interface IEditServicesAdView extends ViewContract {

    /**
     * Hide cursor and hid interface keyboard
     */
    void hideCursorFromField();

    /**
     * Sets the OK result of the activity
     */
    void setActivityResult();

    /**
     * Shows dialog box with found words - stop-words
     *
     * @param message       text message
     * @param ad            ad
     * @param typeOperation type operation(true - creation ad, false - updating ad)
     */
    void showDialogStopWords(String message, Ad ad, boolean typeOperation);

    /**
     * Shows the progress dialog of data checking
     */
    void startProgressDialogChecking();

    /**
     * Hides the progress dialog of data checking
     */
    void stopProgressDialogChecking();

    /**
     * Shows an error dialog showing lack of Internet connection
     */
    void showDialogNoInternet();

    /**
     * Shows the dialog box indicating that ad is not found or has been removed by the user or administrator
     */
    void showDialogNotFoundAd();


    /**
     * Shows the dialog box indicating that this operation is not available
     */
    void showAlertDialogNotAvailable();

    /**
     * Fill views with data hold ad
     *
     * @param ad ad
     */
    void fillAd(Ad ad);

    /**
     * Shows the progress of getting the data of this ad
     */
    void startGetDataProgress();

    /**
     * Hides the progress of getting the data of this ad
     */
    void stopGetDataProgress();

    /**
     * Shows an error of receipt of data
     */
    void showErrorGetAd();

    /**
     * Shows error receiving internet connectivity
     */
    void showNoInternetDialog();

    /**
     * Sets the OK result and closes the activity
     */
    void closeActivity();

    /**
     * Called when a data save begins on the server
     */
    void startSavingAdProgress();

    /**
     * Called when a data save start ends on the server
     */
    void stopSavingAdProgress();

    /**
     * Shows an error data saving on the server
     */
    void showErrorSavingAd();

}
