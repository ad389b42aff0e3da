/*
 * Supplies ForumAddCommentPresenter instances to Dagger. Each get() builds a new presenter from
 * whatever the ForumModel and AdModel providers return at that moment. create is a static shortcut
 * for the constructor. The factory itself holds no presenter, so whether instances are shared
 * depends on the providers and on the component that uses it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;

public final class ForumAddCommentPresenter_Factory implements Factory<ForumAddCommentPresenter> {
  private final Provider<ForumModel> forumModelProvider;

  private final Provider<AdModel> adModelProvider;

  public ForumAddCommentPresenter_Factory(
      Provider<ForumModel> forumModelProvider, Provider<AdModel> adModelProvider) {
    this.forumModelProvider = forumModelProvider;
    this.adModelProvider = adModelProvider;
  }

  @Override
  public ForumAddCommentPresenter get() {
    // The providers are asked for their values on every call rather than once at construction.
    return new ForumAddCommentPresenter(forumModelProvider.get(), adModelProvider.get());
  }

  public static ForumAddCommentPresenter_Factory create(
      Provider<ForumModel> forumModelProvider, Provider<AdModel> adModelProvider) {
    return new ForumAddCommentPresenter_Factory(forumModelProvider, adModelProvider);
  }
}
