/*
 * Supplies ReviewPlatformRulesPresenter instances to the injection graph by pulling a
 * PlatformRulesModel from the held provider on each get() and passing it to the presenter's
 * injected constructor.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;

public final class ReviewPlatformRulesPresenter_Factory implements Factory<ReviewPlatformRulesPresenter> {
  private final Provider<PlatformRulesModel> platformRulesModelProvider;

  public ReviewPlatformRulesPresenter_Factory(Provider<PlatformRulesModel> platformRulesModelProvider) {
    this.platformRulesModelProvider = platformRulesModelProvider;
  }

  @Override
  public ReviewPlatformRulesPresenter get() {
    // A new presenter is built on every call; nothing is cached here.
    return new ReviewPlatformRulesPresenter(platformRulesModelProvider.get());
  }

  /**
   * Static entry point used by the component code to wrap a provider; it is equivalent to calling
   * the public constructor.
   */
  public static ReviewPlatformRulesPresenter_Factory create(
      Provider<PlatformRulesModel> platformRulesModelProvider) {
    return new ReviewPlatformRulesPresenter_Factory(platformRulesModelProvider);
  }
}
