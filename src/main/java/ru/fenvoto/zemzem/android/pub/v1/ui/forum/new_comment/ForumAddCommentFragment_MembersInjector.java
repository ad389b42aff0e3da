/*
 * Supplies ForumAddCommentFragment with its presenter for Dagger. injectMembers takes a presenter
 * from the provider and assigns it to the fragment's package-visible presenter field through
 * injectPresenter, so the fragment's onCreate must call inject before the field is used.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumAddCommentFragment_MembersInjector
    implements MembersInjector<ForumAddCommentFragment> {
  private final Provider<ForumAddCommentContract.ForumAddCommentPresenter> presenterProvider;

  public ForumAddCommentFragment_MembersInjector(
      Provider<ForumAddCommentContract.ForumAddCommentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForumAddCommentFragment> create(
      Provider<ForumAddCommentContract.ForumAddCommentPresenter> presenterProvider) {
    return new ForumAddCommentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForumAddCommentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static and provider-free, so a caller that already holds a presenter can assign it directly.
   */
  public static void injectPresenter(
      ForumAddCommentFragment instance,
      ForumAddCommentContract.ForumAddCommentPresenter presenter) {
    instance.presenter = presenter;
  }
}
