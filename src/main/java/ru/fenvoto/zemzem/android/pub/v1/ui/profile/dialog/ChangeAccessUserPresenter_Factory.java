/*
 * Dagger factory that builds a ChangeAccessUserPresenter from a ChatModel provider.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;

public final class ChangeAccessUserPresenter_Factory implements Factory<ChangeAccessUserPresenter> {
  private final Provider<ChatModel> chatModelProvider;

  public ChangeAccessUserPresenter_Factory(Provider<ChatModel> chatModelProvider) {
    this.chatModelProvider = chatModelProvider;
  }

  @Override
  public ChangeAccessUserPresenter get() {
    // Each get asks the provider for a ChatModel and returns a new presenter.
    return new ChangeAccessUserPresenter(chatModelProvider.get());
  }

  public static ChangeAccessUserPresenter_Factory create(Provider<ChatModel> chatModelProvider) {
    return new ChangeAccessUserPresenter_Factory(chatModelProvider);
  }
}
