/*
 * Lets the buy-ad review screen ask its presenter to load one ad by ad and group id.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

interface IBuyReviewPresenter extends Presenter {
  void getData(long adId, long groupId);
}
