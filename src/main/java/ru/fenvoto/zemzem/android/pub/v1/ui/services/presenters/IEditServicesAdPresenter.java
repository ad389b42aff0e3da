/*
 * Declares the operations the services-ad edit screen calls on its presenter, on top of the base
 * Presenter lifecycle: loading, text checking, creating, editing and deleting removed images.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

/**
 * Интерфейс презентора для редактирвоания объявления на услуги
 */
public interface IEditServicesAdPresenter extends Presenter {

    void createSellAd(Ad ad);

    void editSellAd(Ad ad);

    void getSellAd(long adId, long ownerId);

    /**
     * isNew decides whether a passing check continues to creation or to editing.
     */
    void checkAd(Ad ad, boolean isNew);

    void deleteImages(List<Image> deletedImages);
}
