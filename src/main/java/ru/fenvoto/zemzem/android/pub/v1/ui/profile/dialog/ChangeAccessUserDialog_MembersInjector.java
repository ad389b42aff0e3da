/*
 * Fills the dialog's presenter field for Dagger: each injectMembers call asks the provider for a
 * presenter and assigns it to the instance. The static inject method lets a component set the
 * field directly with a presenter it already holds.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAccessUserDialog_MembersInjector implements MembersInjector<ChangeAccessUserDialog> {
  private final Provider<ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter> changeAccessUserDialogPresenterProvider;

  public ChangeAccessUserDialog_MembersInjector(
      Provider<ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter> changeAccessUserDialogPresenterProvider) {
    this.changeAccessUserDialogPresenterProvider = changeAccessUserDialogPresenterProvider;
  }

  public static MembersInjector<ChangeAccessUserDialog> create(
      Provider<ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter> changeAccessUserDialogPresenterProvider) {
    return new ChangeAccessUserDialog_MembersInjector(changeAccessUserDialogPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeAccessUserDialog instance) {
    // Whether each call yields a new presenter or a shared one depends on how the provider's
    // binding is scoped.
    injectChangeAccessUserDialogPresenter(instance, changeAccessUserDialogPresenterProvider.get());
  }

  public static void injectChangeAccessUserDialogPresenter(ChangeAccessUserDialog instance,
      ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter changeAccessUserDialogPresenter) {
    instance.changeAccessUserDialogPresenter = changeAccessUserDialogPresenter;
  }
}
