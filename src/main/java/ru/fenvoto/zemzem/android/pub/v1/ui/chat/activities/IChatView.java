/*
 * Declares the operations an ad-list chat screen offers to the code that drives it. That code can
 * load ads into it, toggle buttons and empty or new-ads states, and open other screens by ad or
 * user id. It can also show paired progress indicators and error notices.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IChatView extends ViewContract {

    void setFirstPage(List<Ad> items);
    void addData(List<Ad> items);

    /**
     * Prices arrive as strings, so any formatting is done before this call.
     */
    void showDialogPrices(String minPrice, String maxPrice);
    void showAlertNewAds(boolean show);
    void showCreateAdBtn(boolean show);
    void showBuySellAdBtn(boolean show);
    void showEmptyState(boolean show);
    void updateItemInAdapter(Ad ad);

    void updateAdapter();
    void setRole(UserRole role);

    void goToNewSellAd();
    void goToNewBuyAd();

    void stopRefreshing();

    /**
     * These screens are opened by numeric id alone, while goToAdminAd, deleteAd and shareAd take
     * the whole Ad.
     */
    void goToBuyReviewActivity(long adId);
    void goToSellReviewActivity(long adId);
    void goToProfileActivity(long userId);
    void goToBuyEditingActivity(long adId);
    void goToSellEditingActivity(long adId);
    void goToAdminAd(Ad ad);
    void goToFilter();
    void goToRules();
    void goToInvite();
    void goToMainActivity();
    void deleteAd(Ad ad);

    void shareAd(Ad ad);
    void goToAuthorization();

    /**
     * Each start method has a matching stop method, so callers pair them.
     */
    void startProgressSavingPrices();
    void stopProgressSavingPrices();
    void startProgressDialogSetWarning();
    void stopProgressDialogSetWarning();

    void startProgressGetData();
    void stopProgressGetData();
    void startProgressDialogLoading();
    void stopProgressDialogLoading();
    void startProgressDialogDeleteAd();
    void stopProgressDialogDeleteAd();
    void startProgressDialogSearching();
    void stopProgressDialogSearching();

    void sendEmail();

    void showErrorFromServer();
    void showErrorConnectionServer();
    void showErrorNoInternet();
    void showUnknownError();

}
