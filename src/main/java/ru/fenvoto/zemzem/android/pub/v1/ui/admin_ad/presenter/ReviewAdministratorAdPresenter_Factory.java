/*
 * Factory for ReviewAdministratorAdPresenter that builds a new presenter on each get(). It takes
 * the AdModel from the stored provider only at that point, not when the factory is created.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;

public final class ReviewAdministratorAdPresenter_Factory implements Factory<ReviewAdministratorAdPresenter> {
  private final Provider<AdModel> adModelProvider;

  public ReviewAdministratorAdPresenter_Factory(Provider<AdModel> adModelProvider) {
    this.adModelProvider = adModelProvider;
  }

  @Override
  public ReviewAdministratorAdPresenter get() {
    return new ReviewAdministratorAdPresenter(adModelProvider.get());
  }

  /**
   * Wraps the provider as is, so no AdModel is resolved until get() runs.
   */
  public static ReviewAdministratorAdPresenter_Factory create(Provider<AdModel> adModelProvider) {
    return new ReviewAdministratorAdPresenter_Factory(adModelProvider);
  }
}
