/*
 * Fills the presenter field of a vote dialog from a provider. injectMembers asks the provider for
 * a presenter on each call and hands it to injectPresenter, which writes the field directly.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVoteDialog_MembersInjector implements MembersInjector<UserVoteDialog> {
  private final Provider<UserVoteContract.UserVotePresenter> presenterProvider;

  public UserVoteDialog_MembersInjector(Provider<UserVoteContract.UserVotePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserVoteDialog> create(
      Provider<UserVoteContract.UserVotePresenter> presenterProvider) {
    return new UserVoteDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserVoteDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UserVoteDialog instance,
      UserVoteContract.UserVotePresenter presenter) {
    // This is a direct field write, which is why the dialog's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
