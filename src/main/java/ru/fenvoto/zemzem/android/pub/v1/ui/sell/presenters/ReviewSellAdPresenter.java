package ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.ReviewServicesAdPresenter;

/**
 * Presenter for viewing a sell (or transport, rent-off) ad: the same work as for a services ad,
 * driving an IReviewSellAdView.
 */
public class ReviewSellAdPresenter extends ReviewServicesAdPresenter implements IReviewSellAdPresenter {

    @Inject
    ReviewSellAdPresenter(AdModel adModel) {
        super(adModel);
    }
}
