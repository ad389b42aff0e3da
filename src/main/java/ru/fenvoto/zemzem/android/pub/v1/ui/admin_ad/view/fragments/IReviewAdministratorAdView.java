package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * View contract for loading and showing an administrator ad; the editing screen extends it.
 */
public interface IReviewAdministratorAdView extends ViewContract
{
    /**
     * Показать ошибку при получении данных из БД
     */
    void showErrorGetAd();

    /**
     * Показать сообщение об отсутствии интернета
     */
    void showNoInternetDialog();

    /**
     * Начать отображение progress dialog на время загрузки данных из БД
     */
    void startGetDataProgress();

    /**
     * Закончить отображение progress dialog
     */
    void stopGetDataProgress();

    /**
     * Заполнить на форме данные объявления
     * @param ad данные объявления администратора
     */
    void fillAdminAd(Ad ad);

    /**
     * Закрыть данную activity
     */
    void closeActivity();
}
