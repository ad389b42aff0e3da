/*
 * Read-only rules presenter that adds no behaviour of its own; it binds ModePlatformRulesPresenter
 * to IReviewPlatformRulesView and hands the injected PlatformRulesModel up to it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IReviewPlatformRulesView;

/**
 * Presenter for view platformRules activity
 */

public class ReviewPlatformRulesPresenter
        extends ModePlatformRulesPresenter<IReviewPlatformRulesView>
        implements IReviewPlatformRulesPresenter {

    /**
     * This constructor is the injection point that ReviewPlatformRulesPresenter_Factory calls with
     * the model from its provider.
     */
    @Inject
    public ReviewPlatformRulesPresenter(PlatformRulesModel platformRulesModel) {
        super(platformRulesModel);
    }
}
