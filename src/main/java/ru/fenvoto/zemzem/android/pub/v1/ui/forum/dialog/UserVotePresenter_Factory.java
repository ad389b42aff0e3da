/*
 * Builds a new vote presenter on every get call, taking the forum model from the injected provider
 * at that moment, so repeated calls return separate presenter instances.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;

public final class UserVotePresenter_Factory implements Factory<UserVotePresenter> {
  private final Provider<ForumModel> forumModelProvider;

  public UserVotePresenter_Factory(Provider<ForumModel> forumModelProvider) {
    this.forumModelProvider = forumModelProvider;
  }

  @Override
  public UserVotePresenter get() {
    return new UserVotePresenter(forumModelProvider.get());
  }

  public static UserVotePresenter_Factory create(Provider<ForumModel> forumModelProvider) {
    return new UserVotePresenter_Factory(forumModelProvider);
  }
}
