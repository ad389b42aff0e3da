/*
 * Dagger members injector that sets the dialog's presenter field from a provider when the dialog
 * is injected.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess.SetAccessUserDialogContract.SetAccessUserDialogContractPresenter;

public final class SetAccessUserDialog_MembersInjector implements MembersInjector<SetAccessUserDialog> {
  private final Provider<SetAccessUserDialogContractPresenter>
      changeAccessUserDialogPresenterProvider;

  public SetAccessUserDialog_MembersInjector(
      Provider<SetAccessUserDialogContractPresenter> changeAccessUserDialogPresenterProvider) {
    this.changeAccessUserDialogPresenterProvider = changeAccessUserDialogPresenterProvider;
  }

  public static MembersInjector<SetAccessUserDialog> create(
      Provider<SetAccessUserDialogContractPresenter> changeAccessUserDialogPresenterProvider) {
    return new SetAccessUserDialog_MembersInjector(changeAccessUserDialogPresenterProvider);
  }

  @Override
  public void injectMembers(SetAccessUserDialog instance) {
    // Asks the provider for a presenter on each injection, so injecting the dialog again replaces
    // its presenter.
    injectChangeAccessUserDialogPresenter(
        instance, changeAccessUserDialogPresenterProvider.get());
  }

  /**
   * Writes the field directly, which is why the injected field in SetAccessUserDialog is
   * package-visible rather than private.
   */
  public static void injectChangeAccessUserDialogPresenter(SetAccessUserDialog instance,
      SetAccessUserDialogContractPresenter changeAccessUserDialogPresenter) {
    instance.changeAccessUserDialogPresenter = changeAccessUserDialogPresenter;
  }
}
