package ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

/**
 * Интерфейс презентора просмотра объявления на услуги
 */
public interface IReviewServicesAdPresenter extends Presenter {
    /**
     * Loads one ad by its id and owner id and shows it on the view.
     */
    void getAd(long adId, long ownerId);
}
