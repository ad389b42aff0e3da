package ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter.BuyReviewPresenter;

/**
 * Sets the injected userPreferenceHelper and buyReviewPresenter fields on an existing
 * BuyReviewActivity.
 */
public final class BuyReviewActivity_MembersInjector implements MembersInjector<BuyReviewActivity> {
  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  private final Provider<BuyReviewPresenter> buyReviewPresenterProvider;

  public BuyReviewActivity_MembersInjector(Provider<UserPreferenceHelper> userPreferenceHelperProvider,
      Provider<BuyReviewPresenter> buyReviewPresenterProvider) {
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
    this.buyReviewPresenterProvider = buyReviewPresenterProvider;
  }

  public static MembersInjector<BuyReviewActivity> create(
      Provider<UserPreferenceHelper> userPreferenceHelperProvider,
      Provider<BuyReviewPresenter> buyReviewPresenterProvider) {
    return new BuyReviewActivity_MembersInjector(userPreferenceHelperProvider, buyReviewPresenterProvider);
  }

  @Override
  public void injectMembers(BuyReviewActivity instance) {
    injectUserPreferenceHelper(instance, userPreferenceHelperProvider.get());
    injectBuyReviewPresenter(instance, buyReviewPresenterProvider.get());
  }

  public static void injectUserPreferenceHelper(BuyReviewActivity instance,
      UserPreferenceHelper userPreferenceHelper) {
    // Direct field writes, so the fields must stay non-private.
    instance.userPreferenceHelper = userPreferenceHelper;
  }

  public static void injectBuyReviewPresenter(BuyReviewActivity instance,
      BuyReviewPresenter buyReviewPresenter) {
    instance.buyReviewPresenter = buyReviewPresenter;
  }
}
