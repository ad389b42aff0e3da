/*
 * Builds EditServicesAdPresenter instances for Dagger from two providers, taking one ImageModel
 * and one AdModel from them on each get call. The static create wraps the two providers in a
 * factory, and the static newEditServicesAdPresenter builds a presenter directly from instances
 * that already exist.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;

public final class EditServicesAdPresenter_Factory implements Factory<EditServicesAdPresenter> {
  private final Provider<ImageModel> imageModelProvider;

  private final Provider<AdModel> adModelProvider;

  public EditServicesAdPresenter_Factory(Provider<ImageModel> imageModelProvider, Provider<AdModel> adModelProvider) {  
    this.imageModelProvider = imageModelProvider;
    this.adModelProvider = adModelProvider;
  }

  @Override
  public EditServicesAdPresenter get() {  
    // Both providers are asked again on each call, so whether the models are shared between
    // presenters depends on how the providers are scoped.
    return new EditServicesAdPresenter(imageModelProvider.get(), adModelProvider.get());
  }

  public static EditServicesAdPresenter_Factory create(Provider<ImageModel> imageModelProvider, Provider<AdModel> adModelProvider) {  
    return new EditServicesAdPresenter_Factory(imageModelProvider, adModelProvider);
  }

  /** Proxies {@link EditServicesAdPresenter#EditServicesAdPresenter(ImageModel, AdModel)}. */
  public static EditServicesAdPresenter newEditServicesAdPresenter(ImageModel imageModel, AdModel adModel) {  
    return new EditServicesAdPresenter(imageModel, adModel);
  }
}
