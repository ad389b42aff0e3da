/*
 * Builds ForumTopicPresenter instances for Dagger, taking a ForumModel and a UserModel from their
 * providers. The static create only wraps the two providers; no presenter exists until get is
 * invoked.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class ForumTopicPresenter_Factory implements Factory<ForumTopicPresenter> {
  private final Provider<ForumModel> forumModelProvider;

  private final Provider<UserModel> userModelProvider;

  public ForumTopicPresenter_Factory(
      Provider<ForumModel> forumModelProvider, Provider<UserModel> userModelProvider) {
    this.forumModelProvider = forumModelProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public ForumTopicPresenter get() {
    // Each call asks both providers again, so whether presenters share models depends on how those
    // providers are scoped.
    return new ForumTopicPresenter(forumModelProvider.get(), userModelProvider.get());
  }

  public static ForumTopicPresenter_Factory create(
      Provider<ForumModel> forumModelProvider, Provider<UserModel> userModelProvider) {
    return new ForumTopicPresenter_Factory(forumModelProvider, userModelProvider);
  }
}
