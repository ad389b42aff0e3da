/*
 * Supplies PhoneConfirmationPresenter instances for Dagger: each get call builds a new presenter
 * from the UserModel the provider returns at that moment.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class PhoneConfirmationPresenter_Factory implements Factory<PhoneConfirmationPresenter> {
  private final Provider<UserModel> userModelProvider;

  public PhoneConfirmationPresenter_Factory(Provider<UserModel> userModelProvider) {
    this.userModelProvider = userModelProvider;
  }

  @Override
  public PhoneConfirmationPresenter get() {
    return new PhoneConfirmationPresenter(userModelProvider.get());
  }

  /**
   * Static entry point that only wraps the provider; no presenter is built until get is called.
   */
  public static PhoneConfirmationPresenter_Factory create(Provider<UserModel> userModelProvider) {
    return new PhoneConfirmationPresenter_Factory(userModelProvider);
  }
}
