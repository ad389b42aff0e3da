package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IEditPlatformRulesView;

/**
 * Интерфейс, описывающий методы управления моделью данных, отображаемой на IEditPlatformRulesView
 * Наследует общие функции IModePlatformRulesPresenter
 */
public interface IEditPlatformRulesPresenter extends IModePlatformRulesPresenter<IEditPlatformRulesView> {

    /**
     * Сохранить правила платформы
     *
     * @param rules правила платформы
     */
    void saveRules(String rules);
}
