/*
 * Fills ForumTopicFragment's presenter field for Dagger. injectMembers asks the provider for a
 * presenter on each call and passes it to injectPresenter, which assigns the field directly.
 * injectPresenter can also be called on its own to set a given presenter. The direct assignment
 * works only because the field is package-visible and this class is in the same package.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumTopicFragment_MembersInjector
    implements MembersInjector<ForumTopicFragment> {
  private final Provider<ForumTopicContract.ForumTopicPresenter> presenterProvider;

  public ForumTopicFragment_MembersInjector(
      Provider<ForumTopicContract.ForumTopicPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForumTopicFragment> create(
      Provider<ForumTopicContract.ForumTopicPresenter> presenterProvider) {
    return new ForumTopicFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForumTopicFragment instance) {
    // A fresh provider call per injection, so sharing depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ForumTopicFragment instance, ForumTopicContract.ForumTopicPresenter presenter) {
    instance.presenter = presenter;
  }
}
