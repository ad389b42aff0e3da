/*
 * Declares the operations a chat screen's presenter offers: loading, filtering and searching ad
 * lists with a refresh flag and an ad id, acting on a single ad, reading and saving two price
 * strings, creating buy and sell entries, querying the role and cancelling pending work.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Filter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

public interface IChatPresenter extends Presenter {

    void getAds(boolean isRefresh,long adId);

    void getFilteredAds(boolean isRefresh,Filter filter,long id);

    void search(String query,boolean isRefresh, long adId);

    void cancelSubscriptions();

    void clickByAd(Ad ad,UserRole role);

    void getAd(long id,long adId);

    void setWarning(Ad ad);

    void getPrices();

    void savePrices(String sell,String buy);

    void deleteAd(Ad ad);

    void createNewSell(UserRole role);

    void createNewBuy(UserRole role);

    void getRole();

    void writeToAdmin(UserRole role);

    void share(Ad ad, UserRole role);
}
