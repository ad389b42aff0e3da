/*
 * Produces the IEditPlatformRulesPresenter for injection by passing a PlatformRulesModel to
 * FragmentModule.provideIEditPlatformRulesPresenter. The factory keeps the module and a model
 * provider and resolves the model lazily in get. The static proxy accepts a ready model instead.
 * Both enforce that the module never returns null.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IEditPlatformRulesPresenter;

public final class FragmentModule_ProvideIEditPlatformRulesPresenterFactory implements Factory<IEditPlatformRulesPresenter> {
  private final FragmentModule module;

  private final Provider<PlatformRulesModel> platformRulesModelProvider;

  public FragmentModule_ProvideIEditPlatformRulesPresenterFactory(
      FragmentModule module,
      Provider<PlatformRulesModel> platformRulesModelProvider) {
    this.module = module;
    this.platformRulesModelProvider = platformRulesModelProvider;
  }

  @Override
  public IEditPlatformRulesPresenter get() {
    // The model is fetched from its provider on every call, not at construction, so a factory
    // built early still uses the provider's current result. A null presenter raises
    // NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(module.provideIEditPlatformRulesPresenter(platformRulesModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideIEditPlatformRulesPresenterFactory create(
      FragmentModule module,
      Provider<PlatformRulesModel> platformRulesModelProvider) {
    return new FragmentModule_ProvideIEditPlatformRulesPresenterFactory(module, platformRulesModelProvider);
  }

  public static IEditPlatformRulesPresenter proxyProvideIEditPlatformRulesPresenter(
      FragmentModule instance, PlatformRulesModel platformRulesModel) {
    // Same module call and null check as get, but with a model supplied by the caller, so the
    // provider is bypassed entirely.
    return Preconditions.checkNotNull(instance.provideIEditPlatformRulesPresenter(platformRulesModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
