/*
 * Creates the user-vote dialog presenter by handing a ForumModel to
 * FragmentModule.userVotePresenter. get resolves the ForumModel from its provider at call time.
 * The static proxy accepts one directly. Both paths forbid a null presenter.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog.UserVoteContract;

public final class FragmentModule_UserVotePresenterFactory implements Factory<UserVoteContract.UserVotePresenter> {
  private final FragmentModule module;

  private final Provider<ForumModel> forumModelProvider;

  public FragmentModule_UserVotePresenterFactory(
      FragmentModule module, Provider<ForumModel> forumModelProvider) {
    this.module = module;
    this.forumModelProvider = forumModelProvider;
  }

  @Override
  public UserVoteContract.UserVotePresenter get() {
    // The provider is queried on every call, and a null return from the module throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.userVotePresenter(forumModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_UserVotePresenterFactory create(
      FragmentModule module, Provider<ForumModel> forumModelProvider) {
    return new FragmentModule_UserVotePresenterFactory(module, forumModelProvider);
  }

  public static UserVoteContract.UserVotePresenter proxyUserVotePresenter(FragmentModule instance,
      ForumModel forumModel) {
    // Same guarded module call as get, driven by a caller-supplied ForumModel.
    return Preconditions.checkNotNull(instance.userVotePresenter(forumModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
