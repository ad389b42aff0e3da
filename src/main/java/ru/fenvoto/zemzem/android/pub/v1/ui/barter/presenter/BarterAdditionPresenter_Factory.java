/*
 * Dagger factory that builds a new BarterAdditionPresenter on every get, taking an AdModel and an
 * ImageModel from their providers at that moment. create wraps the two providers.
 * newBarterAdditionPresenter builds a presenter from models already at hand and can reach the
 * package-private constructor because it sits in the same package.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;

public final class BarterAdditionPresenter_Factory implements Factory<BarterAdditionPresenter> {
  private final Provider<AdModel> adModelProvider;

  private final Provider<ImageModel> imageModelProvider;

  public BarterAdditionPresenter_Factory(
      Provider<AdModel> adModelProvider, Provider<ImageModel> imageModelProvider) {
    this.adModelProvider = adModelProvider;
    this.imageModelProvider = imageModelProvider;
  }

  @Override
  public BarterAdditionPresenter get() {
    // Each call asks the providers again; whether the models are shared depends on their provider
    // scope.
    return new BarterAdditionPresenter(adModelProvider.get(), imageModelProvider.get());
  }

  public static BarterAdditionPresenter_Factory create(
      Provider<AdModel> adModelProvider, Provider<ImageModel> imageModelProvider) {
    return new BarterAdditionPresenter_Factory(adModelProvider, imageModelProvider);
  }

  /** Proxies {@link BarterAdditionPresenter#BarterAdditionPresenter} */
  public static BarterAdditionPresenter newBarterAdditionPresenter(
      AdModel adModel, ImageModel imageModel) {
    return new BarterAdditionPresenter(adModel, imageModel);
  }
}
