package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IReviewPlatformRulesView;

/**
 * Интерфейс, описывающий методы управления моделью данных, отображаемой на IReviewPlatformRulesView
 * Наследует общие функции IModePlatformRulesPresenter
 */
public interface IReviewPlatformRulesPresenter extends IModePlatformRulesPresenter<IReviewPlatformRulesView> {
}
