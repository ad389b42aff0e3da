/*
 * Assigns the presenter field on a ForumActivity from a Dagger provider. injectMembers fetches a
 * value on each call, while the static injectPresenter writes a supplied value, which needs the
 * field to stay non-private within this package.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumActivity_MembersInjector
    implements MembersInjector<ForumActivity> {
  private final Provider<ForumContract.ForumPresenter> presenterProvider;

  public ForumActivity_MembersInjector(
      Provider<ForumContract.ForumPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForumActivity> create(
      Provider<ForumContract.ForumPresenter> presenterProvider) {
    return new ForumActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForumActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForumActivity instance,
      ForumContract.ForumPresenter presenter) {
    instance.presenter = presenter;
  }
}
