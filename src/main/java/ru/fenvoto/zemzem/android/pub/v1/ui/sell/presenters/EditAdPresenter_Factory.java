/*
 * Dagger factory that builds an EditAdPresenter from an ImageModel and an AdModel. get pulls a
 * value from each provider on every call, so whether instances are shared depends on how those
 * providers are scoped. create wraps given providers, and newEditAdPresenter builds straight from
 * ready instances without any provider.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;

public final class EditAdPresenter_Factory implements Factory<EditAdPresenter> {
  private final Provider<ImageModel> imageModelProvider;

  private final Provider<AdModel> adModelProvider;

  public EditAdPresenter_Factory(
      Provider<ImageModel> imageModelProvider, Provider<AdModel> adModelProvider) {
    this.imageModelProvider = imageModelProvider;
    this.adModelProvider = adModelProvider;
  }

  @Override
  public EditAdPresenter get() {
    // The image model is fetched before the ad model, in the constructor's parameter order, and a
    // new presenter results each time.
    return new EditAdPresenter(imageModelProvider.get(), adModelProvider.get());
  }

  public static EditAdPresenter_Factory create(
      Provider<ImageModel> imageModelProvider, Provider<AdModel> adModelProvider) {
    return new EditAdPresenter_Factory(imageModelProvider, adModelProvider);
  }

  /** Proxies {@link EditAdPresenter#EditAdPresenter(ImageModel, AdModel)}. */
  public static EditAdPresenter newEditAdPresenter(ImageModel imageModel, AdModel adModel) {
    return new EditAdPresenter(imageModel, adModel);
  }
}
