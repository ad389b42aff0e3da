/*
 * Builds BuyEditingPresenter instances for Dagger injection from a provider of AdModel.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;

public final class BuyEditingPresenter_Factory implements Factory<BuyEditingPresenter> {
  private final Provider<AdModel> adsModelProvider;

  public BuyEditingPresenter_Factory(Provider<AdModel> adsModelProvider) {
    this.adsModelProvider = adsModelProvider;
  }

  @Override
  public BuyEditingPresenter get() {
    // Asks the provider for an AdModel on each call and returns a new presenter every time;
    // nothing is cached here.
    return new BuyEditingPresenter(adsModelProvider.get());
  }

  public static BuyEditingPresenter_Factory create(
      Provider<AdModel> adsModelProvider) {
    return new BuyEditingPresenter_Factory(adsModelProvider);
  }

  /**
   * Builds a presenter directly from a given AdModel, without going through a provider.
   */
  public static BuyEditingPresenter newBuyEditingPresenter(AdModel buyEditingModel) {
    return new BuyEditingPresenter(buyEditingModel);
  }
}
