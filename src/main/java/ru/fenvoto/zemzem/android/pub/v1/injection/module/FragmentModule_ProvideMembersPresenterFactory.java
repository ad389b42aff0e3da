/*
 * Builds an IMembersPresenter through FragmentModule.provideMembersPresenter, which needs both a
 * MemberModel and a UserModel. get resolves the two providers and passes the results in that fixed
 * order. create only captures the providers for later. The static proxy takes both models
 * directly. In every path, a null result from the module is refused with a NullPointerException
 * instead of being returned.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.MemberModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IMembersPresenter;

public final class FragmentModule_ProvideMembersPresenterFactory implements Factory<IMembersPresenter> {
  private final FragmentModule module;

  private final Provider<MemberModel> memberModelProvider;

  private final Provider<UserModel> userModelProvider;

  public FragmentModule_ProvideMembersPresenterFactory(
      FragmentModule module,
      Provider<MemberModel> memberModelProvider,
      Provider<UserModel> userModelProvider) {
    this.module = module;
    this.memberModelProvider = memberModelProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public IMembersPresenter get() {
    // The member model is resolved before the user model, which matters only if either provider
    // has side effects or depends on the other. Both lookups repeat on each call.
    return Preconditions.checkNotNull(module.provideMembersPresenter(memberModelProvider.get(), userModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_ProvideMembersPresenterFactory create(
      FragmentModule module,
      Provider<MemberModel> memberModelProvider,
      Provider<UserModel> userModelProvider) {
    // Defers all resolution; constructing the factory never touches either provider.
    return new FragmentModule_ProvideMembersPresenterFactory(module, memberModelProvider, userModelProvider);
  }

  public static IMembersPresenter proxyProvideMembersPresenter(FragmentModule instance,
      MemberModel memberModel,
      UserModel userModel) {
    // Direct variant for callers that already have both models; argument order must match the
    // module method, member then user.
    return Preconditions.checkNotNull(instance.provideMembersPresenter(memberModel, userModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
