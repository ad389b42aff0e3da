/*
 * Yields an IReviewAdministratorAdPresenter by passing an AdModel into
 * FragmentModule.reviewAdministratorAdPresenter. The factory stores the module and an AdModel
 * provider, then resolves the model on demand in get. A static proxy offers the same call for an
 * AdModel that is already at hand. Neither path will return null.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IReviewAdministratorAdPresenter;

public final class FragmentModule_ReviewAdministratorAdPresenterFactory implements Factory<IReviewAdministratorAdPresenter> {
  private final FragmentModule module;

  private final Provider<AdModel> adModelProvider;

  public FragmentModule_ReviewAdministratorAdPresenterFactory(
      FragmentModule module, Provider<AdModel> adModelProvider) {
    this.module = module;
    this.adModelProvider = adModelProvider;
  }

  @Override
  public IReviewAdministratorAdPresenter get() {
    // One provider lookup per call feeds the module method. If the module returns null,
    // checkNotNull throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(module.reviewAdministratorAdPresenter(adModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ReviewAdministratorAdPresenterFactory create(
      FragmentModule module, Provider<AdModel> adModelProvider) {
    return new FragmentModule_ReviewAdministratorAdPresenterFactory(module, adModelProvider);
  }

  public static IReviewAdministratorAdPresenter proxyReviewAdministratorAdPresenter(
      FragmentModule instance, AdModel adModel) {
    // Mirrors get without the provider step, so callers control which AdModel instance is used.
    return Preconditions.checkNotNull(instance.reviewAdministratorAdPresenter(adModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
