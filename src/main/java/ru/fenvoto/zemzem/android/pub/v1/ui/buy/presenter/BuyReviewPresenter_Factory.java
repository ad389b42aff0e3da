/*
 * Builds BuyReviewPresenter instances for Dagger injection. get() takes an AdModel from the
 * provider each time and returns a new presenter, and newBuyReviewPresenter builds one directly
 * from a given AdModel.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;

public final class BuyReviewPresenter_Factory implements Factory<BuyReviewPresenter> {
  private final Provider<AdModel> adsModelProvider;

  public BuyReviewPresenter_Factory(Provider<AdModel> adsModelProvider) {
    this.adsModelProvider = adsModelProvider;
  }

  @Override
  public BuyReviewPresenter get() {
    return new BuyReviewPresenter(adsModelProvider.get());
  }

  public static BuyReviewPresenter_Factory create(
      Provider<AdModel> adsModelProvider) {
    return new BuyReviewPresenter_Factory(adsModelProvider);
  }

  public static BuyReviewPresenter newBuyReviewPresenter(AdModel AdModel) {
    return new BuyReviewPresenter(AdModel);
  }
}
