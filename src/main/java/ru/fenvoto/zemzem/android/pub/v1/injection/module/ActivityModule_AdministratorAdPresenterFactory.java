/*
 * Adapts ActivityModule.administratorAdPresenter to Dagger's Factory interface. It keeps the
 * module and a UserModel provider and draws a fresh UserModel from that provider on each get().
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IAdministratorAdPresenter;

public final class ActivityModule_AdministratorAdPresenterFactory implements Factory<IAdministratorAdPresenter> {
  private final ActivityModule module;

  private final Provider<UserModel> userModelProvider;

  public ActivityModule_AdministratorAdPresenterFactory(ActivityModule module, Provider<UserModel> userModelProvider) {  
    this.module = module;
    this.userModelProvider = userModelProvider;
  }

  /**
   * This class caches nothing, so every call runs the module method again and returns a new
   * presenter. A null result raises a NullPointerException with the message below.
   */
  @Override
  public IAdministratorAdPresenter get() {  
    return Preconditions.checkNotNull(
        module.administratorAdPresenter(userModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Plain forwarding to the constructor, with no checks on its arguments.
   */
  public static ActivityModule_AdministratorAdPresenterFactory create(ActivityModule module, Provider<UserModel> userModelProvider) {  
    return new ActivityModule_AdministratorAdPresenterFactory(module, userModelProvider);
  }

  /** Proxies {@link ActivityModule#administratorAdPresenter(UserModel)}. */
  public static IAdministratorAdPresenter proxyAdministratorAdPresenter(ActivityModule instance, UserModel userModel) {  
    // Takes a UserModel directly instead of through the provider, and still rejects a null
    // presenter.
    return Preconditions.checkNotNull(
        instance.administratorAdPresenter(userModel), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
