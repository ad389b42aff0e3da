/*
 * Factory for EditAdministratorAdPresenter. It stores providers for AdModel and ImageModel, and on
 * each get() it fetches one of each and builds a new presenter. The arguments follow the
 * presenter's constructor, with the ad model first.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;

public final class EditAdministratorAdPresenter_Factory implements Factory<EditAdministratorAdPresenter> {
  private final Provider<AdModel> adModelProvider;

  private final Provider<ImageModel> imageModelProvider;

  public EditAdministratorAdPresenter_Factory(Provider<AdModel> adModelProvider,
      Provider<ImageModel> imageModelProvider) {
    this.adModelProvider = adModelProvider;
    this.imageModelProvider = imageModelProvider;
  }

  @Override
  public EditAdministratorAdPresenter get() {
    // Both providers are queried on every call, so each presenter gets whatever instances the
    // bindings return at that moment.
    return new EditAdministratorAdPresenter(adModelProvider.get(), imageModelProvider.get());
  }

  public static EditAdministratorAdPresenter_Factory create(Provider<AdModel> adModelProvider,
      Provider<ImageModel> imageModelProvider) {
    return new EditAdministratorAdPresenter_Factory(adModelProvider, imageModelProvider);
  }
}
