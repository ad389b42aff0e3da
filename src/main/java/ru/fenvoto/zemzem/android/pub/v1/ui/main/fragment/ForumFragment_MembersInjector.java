/*
 * Sets ForumFragment's presenter field from a Provider. injectMembers asks the provider for a
 * value on each call and writes it straight into the package-visible field through
 * injectForumPresenter, which can also be called on its own with a presenter already obtained.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IForumPresenter;

public final class ForumFragment_MembersInjector implements MembersInjector<ForumFragment> {
  private final Provider<IForumPresenter> forumPresenterProvider;

  public ForumFragment_MembersInjector(Provider<IForumPresenter> forumPresenterProvider) {
    this.forumPresenterProvider = forumPresenterProvider;
  }

  public static MembersInjector<ForumFragment> create(
      Provider<IForumPresenter> forumPresenterProvider) {
    return new ForumFragment_MembersInjector(forumPresenterProvider);
  }

  @Override
  public void injectMembers(ForumFragment instance) {
    injectForumPresenter(instance, forumPresenterProvider.get());
  }

  public static void injectForumPresenter(ForumFragment instance,
      IForumPresenter forumPresenter) {
    instance.forumPresenter = forumPresenter;
  }
}
