/*
 * Admin review-mode presenter. It adds nothing to ModeAdminAdPresenter and only fixes the view
 * type to IReviewAdministratorAdView, so loading, error mapping and cancellation on pause are all
 * inherited.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.IReviewAdministratorAdView;

public class ReviewAdministratorAdPresenter extends ModeAdminAdPresenter<IReviewAdministratorAdView>
implements IReviewAdministratorAdPresenter{

    @Inject
    public ReviewAdministratorAdPresenter(AdModel adModel) {
        super(adModel);
    }
}
