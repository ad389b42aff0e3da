/*
 * View contract for switching the barter screen between edit and review fragments.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IBarterView extends ViewContract {

  void initEditMode();

  void initReviewMode();
}
