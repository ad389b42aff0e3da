/*
 * Dagger Factory that builds ForumPresenter from two providers. Each get call asks both providers
 * for a ForumModel and a UserModel and constructs a new presenter with them; create is a static
 * shortcut for the constructor.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class ForumPresenter_Factory implements Factory<ForumPresenter> {
  private final Provider<ForumModel> forumModelProvider;
  private final Provider<UserModel> userModelProvider;

  public ForumPresenter_Factory(
      Provider<ForumModel> forumModelProvider, Provider<UserModel> userModelProvider) {
    this.forumModelProvider = forumModelProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public ForumPresenter get() {
    // Nothing is cached here, so each call yields a separate presenter.
    return new ForumPresenter(forumModelProvider.get(), userModelProvider.get());
  }

  public static ForumPresenter_Factory create(
      Provider<ForumModel> forumModelProvider, Provider<UserModel> userModelProvider) {
    return new ForumPresenter_Factory(forumModelProvider, userModelProvider);
  }
}
