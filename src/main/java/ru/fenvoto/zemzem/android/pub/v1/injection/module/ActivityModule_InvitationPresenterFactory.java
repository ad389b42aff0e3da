/*
 * Adapts ActivityModule.invitationPresenter to Dagger's Factory interface. It stores the module
 * with a SystemModel provider and a UserModel provider, in the same order as the module method's
 * parameters. Each get() resolves both providers and passes the values straight through.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.SystemModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.presenter.IInvitationPresenter;

public final class ActivityModule_InvitationPresenterFactory implements Factory<IInvitationPresenter> {
  private final ActivityModule module;

  private final Provider<SystemModel> systemModelProvider;

  private final Provider<UserModel> userModelProvider;

  public ActivityModule_InvitationPresenterFactory(ActivityModule module, Provider<SystemModel> systemModelProvider, Provider<UserModel> userModelProvider) {  
    this.module = module;
    this.systemModelProvider = systemModelProvider;
    this.userModelProvider = userModelProvider;
  }

  /**
   * The system model is resolved first and the user model second, on every call. This class stores
   * no presenter, so each call gives a new one.
   */
  @Override
  public IInvitationPresenter get() {  
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.invitationPresenter(systemModelProvider.get(), userModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor; the argument order must match the constructor's system-then-user
   * order.
   */
  public static ActivityModule_InvitationPresenterFactory create(ActivityModule module, Provider<SystemModel> systemModelProvider, Provider<UserModel> userModelProvider) {  
    return new ActivityModule_InvitationPresenterFactory(module, systemModelProvider, userModelProvider);
  }

  /** Proxies {@link ActivityModule#invitationPresenter(SystemModel, UserModel)}. */
  public static IInvitationPresenter proxyInvitationPresenter(ActivityModule instance, SystemModel systemModel, UserModel userModel) {  
    // Builds the presenter from models the caller supplies, with the same null rejection as get().
    return Preconditions.checkNotNull(
        instance.invitationPresenter(systemModel, userModel), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
