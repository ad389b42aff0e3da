package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

/**
 * Adds the saving-related calls on top of the read-only view contract.
 */
public interface IEditAdministratorAdView extends IReviewAdministratorAdView
{
    /**
     * Вернуть из фрагмента положительный результат
     */
    void setActivityResult();

    /**
     * Скрыть курсор с одного или обоих полей
     */
    void hideCursorFromField();

    /**
     * Начать отображение процесса сохранения объявления
     */
    void startSavingAdminAdProgress();

    /**
     * Закончить отображение процесса сохранения объявления
     */
    void stopSavingAdminAdProgress();

    /**
     * Показать ошибку при сохранении объявления администратора
     */
    void showErrorSavingAdminAd();
}
