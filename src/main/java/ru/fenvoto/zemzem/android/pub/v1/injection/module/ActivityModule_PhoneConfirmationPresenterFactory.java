/*
 * Adapts ActivityModule.phoneConfirmationPresenter to Dagger's Factory interface. It keeps the
 * module and a single UserModel provider, and each get() draws a UserModel from the provider and
 * passes it to the module method.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.presenter.IPhoneConfirmationPresenter;

public final class ActivityModule_PhoneConfirmationPresenterFactory implements Factory<IPhoneConfirmationPresenter> {
  private final ActivityModule module;

  private final Provider<UserModel> userModelProvider;

  public ActivityModule_PhoneConfirmationPresenterFactory(ActivityModule module, Provider<UserModel> userModelProvider) {  
    this.module = module;
    this.userModelProvider = userModelProvider;
  }

  /**
   * The UserModel is resolved anew on each call, and no presenter is stored, so every call yields
   * a fresh IPhoneConfirmationPresenter.
   */
  @Override
  public IPhoneConfirmationPresenter get() {  
    // If the module returns null, this throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.phoneConfirmationPresenter(userModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that forwards to the constructor unchanged.
   */
  public static ActivityModule_PhoneConfirmationPresenterFactory create(ActivityModule module, Provider<UserModel> userModelProvider) {  
    return new ActivityModule_PhoneConfirmationPresenterFactory(module, userModelProvider);
  }

  /** Proxies {@link ActivityModule#phoneConfirmationPresenter(UserModel)}. */
  public static IPhoneConfirmationPresenter proxyPhoneConfirmationPresenter(ActivityModule instance, UserModel userModel) {  
    // Uses a UserModel the caller provides and applies the same null check.
    return Preconditions.checkNotNull(
        instance.phoneConfirmationPresenter(userModel), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
