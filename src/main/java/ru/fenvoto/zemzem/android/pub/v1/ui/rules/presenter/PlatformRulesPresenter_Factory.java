/*
 * Supplies PlatformRulesPresenter instances to the injection graph: each get() asks the held
 * provider for a UserModel and passes it straight to the presenter's constructor, so every call
 * yields a new presenter.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class PlatformRulesPresenter_Factory implements Factory<PlatformRulesPresenter> {
  private final Provider<UserModel> userModelProvider;

  public PlatformRulesPresenter_Factory(Provider<UserModel> userModelProvider) {
    this.userModelProvider = userModelProvider;
  }

  @Override
  public PlatformRulesPresenter get() {
    // The provider is queried on every call, so the UserModel follows whatever scoping that
    // provider applies.
    return new PlatformRulesPresenter(userModelProvider.get());
  }

  public static PlatformRulesPresenter_Factory create(Provider<UserModel> userModelProvider) {
    return new PlatformRulesPresenter_Factory(userModelProvider);
  }
}
