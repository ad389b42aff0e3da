/*
 * Declares the edit and review modes a view implementing this contract must show.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.activities;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IAdServicesView extends ViewContract {
    void initEditMode();
    void initReviewMode();
}
