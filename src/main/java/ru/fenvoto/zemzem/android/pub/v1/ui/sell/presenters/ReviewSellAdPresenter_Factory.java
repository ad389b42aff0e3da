/*
 * Dagger factory for ReviewSellAdPresenter. get asks the AdModel provider for a value and passes
 * it to the constructor, while newReviewSellAdPresenter takes an existing AdModel directly.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;

public final class ReviewSellAdPresenter_Factory implements Factory<ReviewSellAdPresenter> {
  private final Provider<AdModel> adModelProvider;

  public ReviewSellAdPresenter_Factory(Provider<AdModel> adModelProvider) {
    this.adModelProvider = adModelProvider;
  }

  @Override
  public ReviewSellAdPresenter get() {
    // Each call builds a new presenter; nothing is cached here.
    return new ReviewSellAdPresenter(adModelProvider.get());
  }

  public static ReviewSellAdPresenter_Factory create(Provider<AdModel> adModelProvider) {
    return new ReviewSellAdPresenter_Factory(adModelProvider);
  }

  /** Proxies {@link ReviewSellAdPresenter#ReviewSellAdPresenter(AdModel)}. */
  public static ReviewSellAdPresenter newReviewSellAdPresenter(AdModel adModel) {
    return new ReviewSellAdPresenter(adModel);
  }
}
