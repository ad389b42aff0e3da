/*
 * Builds a ForumCommentsPresenter for Dagger. Each get call pulls a ForumModel and a UserModel
 * from their providers and returns a new presenter, so presenters are never cached here; any
 * sharing comes only from what the providers return.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class ForumCommentsPresenter_Factory implements Factory<ForumCommentsPresenter> {
  private final Provider<ForumModel> forumModelProvider;

  private final Provider<UserModel> userModelProvider;

  public ForumCommentsPresenter_Factory(
      Provider<ForumModel> forumModelProvider, Provider<UserModel> userModelProvider) {
    this.forumModelProvider = forumModelProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public ForumCommentsPresenter get() {
    return new ForumCommentsPresenter(forumModelProvider.get(), userModelProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same two providers.
   */
  public static ForumCommentsPresenter_Factory create(
      Provider<ForumModel> forumModelProvider, Provider<UserModel> userModelProvider) {
    return new ForumCommentsPresenter_Factory(forumModelProvider, userModelProvider);
  }
}
