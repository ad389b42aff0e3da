/*
 * Lets a presenter switch the admin ad screen between its edit and review fragments.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IAdministratorAdView extends ViewContract {
    void initEditMode();
    void initReviewMode();
}
