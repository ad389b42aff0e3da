/*
 * Factory for AdministratorAdPresenter. Each get() builds a new presenter with the UserModel the
 * provider returns at that moment.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class AdministratorAdPresenter_Factory implements Factory<AdministratorAdPresenter> {
  private final Provider<UserModel> userModelProvider;

  public AdministratorAdPresenter_Factory(Provider<UserModel> userModelProvider) {
    this.userModelProvider = userModelProvider;
  }

  @Override
  public AdministratorAdPresenter get() {
    return new AdministratorAdPresenter(userModelProvider.get());
  }

  /**
   * Wraps the provider without resolving it, so the UserModel is fetched only when get() runs.
   */
  public static AdministratorAdPresenter_Factory create(Provider<UserModel> userModelProvider) {
    return new AdministratorAdPresenter_Factory(userModelProvider);
  }
}
