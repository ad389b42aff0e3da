package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.IReviewAdministratorAdView;

/**
 * Презентер для режима просмотра объявления со стороны администратора.
 */

public interface IReviewAdministratorAdPresenter extends IModeAdminAdPresenter<IReviewAdministratorAdView>{
}
