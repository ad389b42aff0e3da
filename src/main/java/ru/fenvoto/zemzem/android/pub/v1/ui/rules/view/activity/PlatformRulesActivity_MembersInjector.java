/*
 * Copies the presenter into PlatformRulesActivity during injection. injectMembers asks the held
 * provider for an IPlatformRulesPresenter and writes it into the activity's package-visible field.
 * That field must therefore not be private.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IPlatformRulesPresenter;

public final class PlatformRulesActivity_MembersInjector implements MembersInjector<PlatformRulesActivity> {
  private final Provider<IPlatformRulesPresenter> platformRulesPresenterProvider;

  public PlatformRulesActivity_MembersInjector(
      Provider<IPlatformRulesPresenter> platformRulesPresenterProvider) {
    this.platformRulesPresenterProvider = platformRulesPresenterProvider;
  }

  public static MembersInjector<PlatformRulesActivity> create(
      Provider<IPlatformRulesPresenter> platformRulesPresenterProvider) {
    return new PlatformRulesActivity_MembersInjector(platformRulesPresenterProvider);
  }

  @Override
  public void injectMembers(PlatformRulesActivity instance) {
    // Each injection asks the provider again, so re-injecting an activity may give it a different
    // presenter instance.
    injectPlatformRulesPresenter(instance, platformRulesPresenterProvider.get());
  }

  /**
   * Static so that component code can set the field directly with an already obtained presenter.
   */
  public static void injectPlatformRulesPresenter(PlatformRulesActivity instance,
      IPlatformRulesPresenter platformRulesPresenter) {
    instance.platformRulesPresenter = platformRulesPresenter;
  }
}
