/*
 * Presenter contract for the read-only barter screen, which loads one ad by id.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

public interface IBarterReviewPresenter extends Presenter {
    void getBarter(long adId, long uid);
}
