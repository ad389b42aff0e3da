/*
 * Supplies AddForumPresenter instances to Dagger. Each get call takes a ForumModel from the
 * provider and builds a new presenter with it, so sharing the model depends on that provider.
 * create is a static shortcut for the constructor.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;

public final class AddForumPresenter_Factory implements Factory<AddForumPresenter> {
  private final Provider<ForumModel> forumModelProvider;

  public AddForumPresenter_Factory(Provider<ForumModel> forumModelProvider) {
    this.forumModelProvider = forumModelProvider;
  }

  @Override
  public AddForumPresenter get() {
    return new AddForumPresenter(forumModelProvider.get());
  }

  public static AddForumPresenter_Factory create(Provider<ForumModel> forumModelProvider) {
    return new AddForumPresenter_Factory(forumModelProvider);
  }
}
