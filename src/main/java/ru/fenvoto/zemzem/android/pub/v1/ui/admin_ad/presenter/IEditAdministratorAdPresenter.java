package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.IEditAdministratorAdView;

/**
 * Презентер для режима редактирования объявления со стороны администратора.
 */

public interface IEditAdministratorAdPresenter extends IModeAdminAdPresenter<IEditAdministratorAdView> {

    /**
     * Добавление объявления администратором.
     * @param ad добавляемое объявление
     */
    void createAdminAd(Ad ad);

    /**
     * Редактирование объявления администратором.
     * @param ad редактируемое объявление
     */
    void editAdminAd(Ad ad);
}
