/*
 * Creates ReviewServicesAdPresenter instances for Dagger and takes an AdModel from the provider on
 * each get call. create wraps a provider in a factory, and newReviewServicesAdPresenter builds a
 * presenter from an AdModel that already exists.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;

public final class ReviewServicesAdPresenter_Factory implements Factory<ReviewServicesAdPresenter> {
  private final Provider<AdModel> adModelProvider;

  public ReviewServicesAdPresenter_Factory(Provider<AdModel> adModelProvider) {  
    this.adModelProvider = adModelProvider;
  }

  @Override
  public ReviewServicesAdPresenter get() {  
    // The provider is asked on each call, so whether presenters share the model depends on how the
    // provider is scoped.
    return new ReviewServicesAdPresenter(adModelProvider.get());
  }

  public static ReviewServicesAdPresenter_Factory create(Provider<AdModel> adModelProvider) {  
    return new ReviewServicesAdPresenter_Factory(adModelProvider);
  }

  /** Proxies {@link ReviewServicesAdPresenter#ReviewServicesAdPresenter(AdModel)}. */
  public static ReviewServicesAdPresenter newReviewServicesAdPresenter(AdModel adModel) {  
    return new ReviewServicesAdPresenter(adModel);
  }
}
