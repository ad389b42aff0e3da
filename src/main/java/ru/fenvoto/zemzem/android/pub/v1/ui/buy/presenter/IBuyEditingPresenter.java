/*
 * Operations the buy-ad editing screen calls on its presenter: loading an ad, checking a new or
 * edited ad for stop words, and saving it either as a new ad or as an edit of an existing one.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

interface IBuyEditingPresenter extends Presenter
{
    void getData(long adId, long groupId);
    void saveData(String title, String description, int price, String phone, long groupId, int type, int action);
    void saveData(Ad buySellAd);
    void checkNewAd(String title, String description, int price, String phone, long groupId, int type);
    void checkAd(Ad buySellAd);
}
