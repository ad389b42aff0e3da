/*
 * Presenter contract for loading one ad, given its id and group id.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

public interface IReviewSellAdPresenter extends Presenter {
  void getAd(long id, long groupId);
}
