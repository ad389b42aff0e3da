/*
 * Dagger factory that produces a new BarterReviewPresenter on each get, taking the AdModel from
 * its provider at each call. create and newBarterReviewPresenter build one from a provider or from
 * a model already at hand.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;

public final class BarterReviewPresenter_Factory implements Factory<BarterReviewPresenter> {
  private final Provider<AdModel> adModelProvider;

  public BarterReviewPresenter_Factory(Provider<AdModel> adModelProvider) {
    this.adModelProvider = adModelProvider;
  }

  @Override
  public BarterReviewPresenter get() {
    return new BarterReviewPresenter(adModelProvider.get());
  }

  public static BarterReviewPresenter_Factory create(Provider<AdModel> adModelProvider) {
    return new BarterReviewPresenter_Factory(adModelProvider);
  }

  /** Proxies {@link BarterReviewPresenter#BarterReviewPresenter} */
  public static BarterReviewPresenter newBarterReviewPresenter(AdModel adModel) {
    return new BarterReviewPresenter(adModel);
  }
}
