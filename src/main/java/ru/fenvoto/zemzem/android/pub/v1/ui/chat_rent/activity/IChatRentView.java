/*
 * The screen that lists rent ads takes commands through this contract. Callers pass it pages of
 * ads, turn progress indicators on and off, report four kinds of error, set the user's role and
 * the visible buttons, and open other screens. Methods come in start/stop pairs for each progress
 * kind, and in separate rent-on/rent-off variants for creating, editing and reviewing ads.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IChatRentView extends ViewContract {

    void setFirstPage(List<Ad> firstPageAds);

    void addData(List<Ad> ads);

    void updateAdapter();

    void updateItemInAdapter(Ad adToDelete);

    /**
     * These take a boolean flag, so the one method both shows and hides its element.
     */
    void showAlertNewAds(boolean add);

    void showEmptyState(boolean add);

    /**
     * Each start method matches the stop method of the same suffix. The pairs cover dialog
     * loading, data fetching, searching, saving prices, setting a warning and deleting an ad.
     */
    void startProgressDialogLoading();

    void stopProgressDialogLoading();

    void startProgressGetData();

    void stopProgressGetData();

    void shareAd(Ad ad);

    void showUnknownError();

    void showErrorFromServer();

    void showErrorNoInternet();

    void showErrorConnectionServer();

    void startProgressDialogSearching();

    void stopProgressDialogSearching();


    /**
     * The two tariff strings are passed as they are; the view does its own formatting.
     */
    void showDialogPrices(String onTariff, String offTariff);

    void startProgressSavingPrices();

    void stopProgressSavingPrices();

    void startProgressDialogSetWarning();

    void stopProgressDialogSetWarning();

    void startProgressDialogDeleteAd();

    void stopProgressDialogDeleteAd();


    void setRole(UserRole role);

    void showCreateAdBtn(boolean goneOrVisible);

    void showRentOnOffAdBtn(boolean visible);

    void deleteAd(Ad adToDelete);

    void goToNewRentOnAd();

    void goToNewRentOffAd();

    void goToFilter();

    void stopRefreshing();

    void goToMainActivity();

    void goToRules();

    void goToAuthorization();

    void goToInvite();

    void sendEmail();

    /**
     * These take the ad's numeric id, so the target screen loads the ad itself rather than
     * receiving an Ad object.
     */
    void goToRentOnEditingActivity(long id);

    void goToRentOffEditingActivity(long id);

    void goToRentOnReviewActivity(long id);

    void goToRentOffReviewActivity(long id);

    void goToProfileActivity(long id);

    void goToAdminAd(Ad ad);
}
