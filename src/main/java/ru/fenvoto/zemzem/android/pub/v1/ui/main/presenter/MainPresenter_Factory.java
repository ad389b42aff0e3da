/*
 * Builds a MainPresenter for injection, reading each provider once per get() call and passing the
 * user model before the subscription model.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.SubscriptionModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<UserModel> userModelProvider;
  private final Provider<SubscriptionModel> subscriptionModelProvider;

  public MainPresenter_Factory(Provider<UserModel> userModelProvider, Provider<SubscriptionModel> subscriptionModelProvider) {  
    this.userModelProvider = userModelProvider;
    this.subscriptionModelProvider = subscriptionModelProvider;
  }

  @Override
  public MainPresenter get() {  
    return new MainPresenter(userModelProvider.get(), subscriptionModelProvider.get());
  }

  /**
   * A static shortcut for the constructor; the providers are only stored here and are not read
   * until get() runs.
   */
  public static MainPresenter_Factory create(Provider<UserModel> userModelProvider, Provider<SubscriptionModel> subscriptionModelProvider) {
    return new MainPresenter_Factory(userModelProvider, subscriptionModelProvider);
  }
}
