package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IPlatformRulesView;

/**
 * Интерфейс, описывающий методы управления моделью данных, отображаемой на IPlatformRulesView
 */
public interface IPlatformRulesPresenter extends Presenter<IPlatformRulesView> {

    /**
     * Установить режим отображения правил платформы согласно роли пользователя
     */
    void initPlatformRulesMode();

}
