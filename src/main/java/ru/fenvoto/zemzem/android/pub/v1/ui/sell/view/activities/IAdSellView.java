/*
 * Contract for the ad screen host that swaps between review and edit fragments.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IAdSellView extends ViewContract {
  void initReviewMode();

  void initEditMode();
}
