/*
 * Builds an AddChatPresenter on each get() call. It passes in a ChatModel taken from the wrapped
 * provider at that moment.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;

public final class AddChatPresenter_Factory implements Factory<AddChatPresenter> {
  private final Provider<ChatModel> chatModelProvider;

  public AddChatPresenter_Factory(Provider<ChatModel> chatModelProvider) {
    this.chatModelProvider = chatModelProvider;
  }

  @Override
  public AddChatPresenter get() {
    // Because of this, every call yields a new presenter.
    return new AddChatPresenter(
        chatModelProvider.get());
  }

  public static AddChatPresenter_Factory create(Provider<ChatModel> chatModelProvider) {
    return new AddChatPresenter_Factory(chatModelProvider);
  }
}
