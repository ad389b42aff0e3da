package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * Интерфейс режима представлений со стороны администратора.
 */

public interface IModeAdminAdPresenter<V extends ViewContract> extends Presenter<V> {


    /**
     * Загрузка данных по объявлению для пользователя-админа.
     * @param adId идентификатор загружаемого объявления
     * @param schoolId идентификатор школы для загружаемого объявления
     */
    void getAdminAd(long adId, long schoolId);

}
