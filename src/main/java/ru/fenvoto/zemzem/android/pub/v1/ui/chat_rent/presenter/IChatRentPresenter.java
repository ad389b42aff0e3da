/*
 * Declares what the rent chat screen asks of its presenter. That covers reading the user role, and
 * loading ads page by page with an offset and an isClear flag, either plain, by filter or by
 * search text. It also covers fetching one ad, acting on an ad for a given role, reading and
 * saving prices, starting new rent posts and cancelling subscriptions.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Filter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

interface IChatRentPresenter extends Presenter {

    void getRole();

    void getAds(boolean isClear, long offset);

    void getAd(long id, long requestId);

    void getFilteredAds(boolean isClear, Filter filter,
                        long offset);

    void search(String text, boolean isClear, long offset);

    void deleteAd(final Ad ad);

    void clickByAd(Ad ad, UserRole role);

    void writeToAdmin(UserRole role);

    void setWarning(final Ad ad);

    void share(final Ad ad, final UserRole userRole);

    void getPrices();

    void savePrices(String title, String writeToUs);

    void createNewRentOff(final UserRole userRole);

    void createNewRentOn(final UserRole userRole);

    void cancelSubscriptions();

}
