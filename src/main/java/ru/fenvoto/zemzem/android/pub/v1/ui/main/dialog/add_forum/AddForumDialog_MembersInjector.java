/*
 * Gives an add-forum dialog its presenter. create wraps a Provider, and injectMembers asks it for
 * a presenter each time and stores it through injectAddForumPresenter. The dialog's presenter
 * field must be reachable from this package for that write to work.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddForumDialog_MembersInjector
    implements MembersInjector<AddForumDialog> {
  private final Provider<AddForumContract.AddForumPresenter> addForumPresenterProvider;

  public AddForumDialog_MembersInjector(
      Provider<AddForumContract.AddForumPresenter> addForumPresenterProvider) {
    this.addForumPresenterProvider = addForumPresenterProvider;
  }

  public static MembersInjector<AddForumDialog> create(
      Provider<AddForumContract.AddForumPresenter> addForumPresenterProvider) {
    return new AddForumDialog_MembersInjector(addForumPresenterProvider);
  }

  @Override
  public void injectMembers(AddForumDialog instance) {
    // Each injected dialog gets whatever the provider returns on this call.
    injectAddForumPresenter(instance, addForumPresenterProvider.get());
  }

  public static void injectAddForumPresenter(AddForumDialog instance,
      AddForumContract.AddForumPresenter addForumPresenter) {
    instance.addForumPresenter = addForumPresenter;
  }
}
