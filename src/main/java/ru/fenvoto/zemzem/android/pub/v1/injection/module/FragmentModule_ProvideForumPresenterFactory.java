/*
 * Supplies an IForumPresenter to Dagger's object graph by delegating to
 * FragmentModule.provideForumPresenter. The instance path holds the module plus providers for
 * ForumModel and UserModel and resolves both only inside get. The static proxy makes the same
 * module call with models the caller has already resolved. Both paths reject a null presenter.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IForumPresenter;

public final class FragmentModule_ProvideForumPresenterFactory implements Factory<IForumPresenter> {
  private final FragmentModule module;

  private final Provider<ForumModel> forumModelProvider;

  private final Provider<UserModel> userModelProvider;

  public FragmentModule_ProvideForumPresenterFactory(
      FragmentModule module,
      Provider<ForumModel> forumModelProvider,
      Provider<UserModel> userModelProvider) {
    this.module = module;
    this.forumModelProvider = forumModelProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public IForumPresenter get() {
    // Each call queries both providers, forum model first, so the arguments are whatever the
    // providers yield at that moment. A null from the module throws NullPointerException with the
    // message below instead of reaching an injection site.
    return Preconditions.checkNotNull(module.provideForumPresenter(forumModelProvider.get(), userModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor: the providers are stored, not called, so no model is resolved
   * until get runs.
   */
  public static FragmentModule_ProvideForumPresenterFactory create(
      FragmentModule module,
      Provider<ForumModel> forumModelProvider,
      Provider<UserModel> userModelProvider) {
    return new FragmentModule_ProvideForumPresenterFactory(module, forumModelProvider, userModelProvider);
  }

  public static IForumPresenter proxyProvideForumPresenter(FragmentModule instance,
      ForumModel forumModel,
      UserModel userModel) {
    return Preconditions.checkNotNull(instance.provideForumPresenter(forumModel, userModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
