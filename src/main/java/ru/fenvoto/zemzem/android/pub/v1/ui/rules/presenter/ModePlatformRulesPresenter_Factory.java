/*
 * Lets Dagger build ModePlatformRulesPresenter with the view type kept generic, so one factory
 * class serves any IReviewPlatformRulesView subtype. get makes a new presenter from the provider's
 * model on every call. create wraps a provider, and newModePlatformRulesPresenter builds a
 * presenter directly from a model without a provider.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IReviewPlatformRulesView;

public final class ModePlatformRulesPresenter_Factory<V extends IReviewPlatformRulesView> implements Factory<ModePlatformRulesPresenter<V>> {
  private final Provider<PlatformRulesModel> platformRulesModelProvider;

  public ModePlatformRulesPresenter_Factory(Provider<PlatformRulesModel> platformRulesModelProvider) {
    this.platformRulesModelProvider = platformRulesModelProvider;
  }

  @Override
  public ModePlatformRulesPresenter<V> get() {
    return new ModePlatformRulesPresenter<V>(platformRulesModelProvider.get());
  }

  public static <V extends IReviewPlatformRulesView> ModePlatformRulesPresenter_Factory<V> create(Provider<PlatformRulesModel> platformRulesModelProvider) {
    return new ModePlatformRulesPresenter_Factory<V>(platformRulesModelProvider);
  }

  public static <V extends IReviewPlatformRulesView> ModePlatformRulesPresenter<V> newModePlatformRulesPresenter(
      PlatformRulesModel platformRulesModel) {
    return new ModePlatformRulesPresenter<V>(platformRulesModel);
  }
}
