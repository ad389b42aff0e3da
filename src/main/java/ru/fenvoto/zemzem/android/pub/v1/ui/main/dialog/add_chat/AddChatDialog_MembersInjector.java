/*
 * Gives an add-chat dialog its presenter. create wraps a Provider, and each injectMembers call
 * asks that provider for a presenter and writes it through injectAddChatPresenter. That static
 * method can also be called directly with a presenter already in hand.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddChatDialog_MembersInjector implements MembersInjector<AddChatDialog> {
  private final Provider<AddChatContract.AddChatPresenter> addChatPresenterProvider;

  public AddChatDialog_MembersInjector(
      Provider<AddChatContract.AddChatPresenter> addChatPresenterProvider) {
    this.addChatPresenterProvider = addChatPresenterProvider;
  }

  public static MembersInjector<AddChatDialog> create(
      Provider<AddChatContract.AddChatPresenter> addChatPresenterProvider) {
    return new AddChatDialog_MembersInjector(addChatPresenterProvider);
  }

  @Override
  public void injectMembers(AddChatDialog instance) {
    // Calls get() once per injected instance, so two dialogs share a presenter only if the
    // provider returns the same one.
    injectAddChatPresenter(instance, addChatPresenterProvider.get());
  }

  public static void injectAddChatPresenter(AddChatDialog instance,
      AddChatContract.AddChatPresenter addChatPresenter) {
    instance.addChatPresenter = addChatPresenter;
  }
}
