/*
 * Adapts ActivityModule.mainPresenter to Dagger's Factory interface and returns an IMainPresenter.
 * The factory holds the module and providers for the user and subscription models. On each get()
 * it reads both providers, calls the module and checks the result.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.SubscriptionModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IMainPresenter;

public final class ActivityModule_MainPresenterFactory implements Factory<IMainPresenter> {
  private final ActivityModule module;

  private final Provider<UserModel> userModelProvider;

  private final Provider<SubscriptionModel> subscriptionModelProvider;

  public ActivityModule_MainPresenterFactory(ActivityModule module, Provider<UserModel> userModelProvider, Provider<SubscriptionModel> subscriptionModelProvider) {  
    this.module = module;
    this.userModelProvider = userModelProvider;
    this.subscriptionModelProvider = subscriptionModelProvider;
  }

  /**
   * The providers are read in the order user, then subscription, and they are read again on every
   * call. Because nothing is cached here, separate calls return separate presenters.
   */
  @Override
  public IMainPresenter get() {  
    // A null presenter from the module becomes a NullPointerException with the message below
    // rather than being returned.
    return Preconditions.checkNotNull(
        module.mainPresenter(userModelProvider.get(), subscriptionModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder with no logic beyond calling the constructor.
   */
  public static ActivityModule_MainPresenterFactory create(ActivityModule module, Provider<UserModel> userModelProvider, Provider<SubscriptionModel> subscriptionModelProvider) {  
    return new ActivityModule_MainPresenterFactory(module, userModelProvider, subscriptionModelProvider);
  }

  /** Proxies {@link ActivityModule#mainPresenter(UserModel, SubscriptionModel)}. */
  public static IMainPresenter proxyMainPresenter(ActivityModule instance, UserModel userModel, SubscriptionModel subscriptionModel) {  
    // Lets a caller supply both models directly, keeping the non-null guarantee.
    return Preconditions.checkNotNull(
        instance.mainPresenter(userModel, subscriptionModel), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
