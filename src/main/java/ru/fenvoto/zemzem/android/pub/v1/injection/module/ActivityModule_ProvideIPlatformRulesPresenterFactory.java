/*
 * Adapts ActivityModule.provideIPlatformRulesPresenter to Dagger's Factory interface. It holds the
 * module and a UserModel provider, and each get() passes the provider's current value to the
 * module method.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IPlatformRulesPresenter;

public final class ActivityModule_ProvideIPlatformRulesPresenterFactory implements Factory<IPlatformRulesPresenter> {
  private final ActivityModule module;

  private final Provider<UserModel> userModelProvider;

  public ActivityModule_ProvideIPlatformRulesPresenterFactory(ActivityModule module, Provider<UserModel> userModelProvider) {  
    this.module = module;
    this.userModelProvider = userModelProvider;
  }

  /**
   * Nothing is cached: the provider is queried again and the module constructs a new presenter on
   * every call.
   */
  @Override
  public IPlatformRulesPresenter get() {  
    // A null result leads to a NullPointerException with this message instead of a null presenter.
    return Preconditions.checkNotNull(
        module.provideIPlatformRulesPresenter(userModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only calls the constructor with the given module and provider.
   */
  public static ActivityModule_ProvideIPlatformRulesPresenterFactory create(ActivityModule module, Provider<UserModel> userModelProvider) {  
    return new ActivityModule_ProvideIPlatformRulesPresenterFactory(module, userModelProvider);
  }

  /** Proxies {@link ActivityModule#provideIPlatformRulesPresenter(UserModel)}. */
  public static IPlatformRulesPresenter proxyProvideIPlatformRulesPresenter(ActivityModule instance, UserModel userModel) {  
    // Accepts a UserModel directly rather than a provider; the non-null rule still holds.
    return Preconditions.checkNotNull(
        instance.provideIPlatformRulesPresenter(userModel), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
