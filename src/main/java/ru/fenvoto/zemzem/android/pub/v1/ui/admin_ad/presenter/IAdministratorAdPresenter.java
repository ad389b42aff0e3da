package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity.IAdministratorAdView;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

/**
 * Интерфейс Presentera AdministratorAd.
 */

public interface IAdministratorAdPresenter extends Presenter<IAdministratorAdView> {
}
