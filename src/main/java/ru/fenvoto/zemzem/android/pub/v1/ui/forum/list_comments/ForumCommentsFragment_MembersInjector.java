/*
 * Supplies the fragment's presenter field from a Dagger provider. injectMembers fetches one
 * presenter per call and assigns it through injectPresenter, which can also be called directly
 * with a ready presenter.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumCommentsFragment_MembersInjector implements MembersInjector<ForumCommentsFragment> {
  private final Provider<ForumCommentsContract.ForumCommentsPresenter> presenterProvider;

  public ForumCommentsFragment_MembersInjector(Provider<ForumCommentsContract.ForumCommentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForumCommentsFragment> create(
      Provider<ForumCommentsContract.ForumCommentsPresenter> presenterProvider) {
    return new ForumCommentsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForumCommentsFragment instance) {
    // Each call makes a new provider lookup; whether the instance is shared depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForumCommentsFragment instance,
      ForumCommentsContract.ForumCommentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
