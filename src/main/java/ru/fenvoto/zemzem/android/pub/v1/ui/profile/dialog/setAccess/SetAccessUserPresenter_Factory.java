/*
 * Dagger factory that builds a SetAccessUserPresenter from a ChatModel provider.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;

public final class SetAccessUserPresenter_Factory implements Factory<SetAccessUserPresenter> {
  private final Provider<ChatModel> chatModelProvider;

  public SetAccessUserPresenter_Factory(Provider<ChatModel> chatModelProvider) {
    this.chatModelProvider = chatModelProvider;
  }

  @Override
  public SetAccessUserPresenter get() {
    // Each get asks the provider for a ChatModel and returns a new presenter.
    return new SetAccessUserPresenter(chatModelProvider.get());
  }

  public static SetAccessUserPresenter_Factory create(Provider<ChatModel> chatModelProvider) {
    return new SetAccessUserPresenter_Factory(chatModelProvider);
  }
}
