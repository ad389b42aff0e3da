/*
 * Hands out an IReviewPlatformRulesPresenter by calling
 * FragmentModule.provideIReviewPlatformRulesPresenter with a PlatformRulesModel. The model
 * provider is kept unresolved until get, which fetches it and passes it straight to the module.
 * The static proxy lets a caller do the same with a model it already holds. Either path turns a
 * null presenter into a NullPointerException.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IReviewPlatformRulesPresenter;

public final class FragmentModule_ProvideIReviewPlatformRulesPresenterFactory implements Factory<IReviewPlatformRulesPresenter> {
  private final FragmentModule module;

  private final Provider<PlatformRulesModel> platformRulesModelProvider;

  public FragmentModule_ProvideIReviewPlatformRulesPresenterFactory(
      FragmentModule module,
      Provider<PlatformRulesModel> platformRulesModelProvider) {
    this.module = module;
    this.platformRulesModelProvider = platformRulesModelProvider;
  }

  @Override
  public IReviewPlatformRulesPresenter get() {
    // No caching happens here: every get triggers one provider lookup and one module call. Whether
    // repeated calls share a presenter therefore depends only on the provider and the module
    // method.
    return Preconditions.checkNotNull(module.provideIReviewPlatformRulesPresenter(platformRulesModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideIReviewPlatformRulesPresenterFactory create(
      FragmentModule module,
      Provider<PlatformRulesModel> platformRulesModelProvider) {
    // Static shortcut that forwards unchanged to the constructor.
    return new FragmentModule_ProvideIReviewPlatformRulesPresenterFactory(module, platformRulesModelProvider);
  }

  public static IReviewPlatformRulesPresenter proxyProvideIReviewPlatformRulesPresenter(
      FragmentModule instance, PlatformRulesModel platformRulesModel) {
    // Skips the provider and relies on the caller to pass the model; the null rule still applies.
    return Preconditions.checkNotNull(instance.provideIReviewPlatformRulesPresenter(platformRulesModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
