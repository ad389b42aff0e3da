package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * Интерфейс, описывающий методы управления моделью данных
 * правил платформы, отображаемой на привязанном UI
 */
public interface IModePlatformRulesPresenter<V extends ViewContract> extends Presenter<V> {

    /**
     * Загрузить правила платформы
     */
    void getRules();
}
