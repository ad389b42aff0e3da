/*
 * Dagger Factory that builds BusinessChatPresenter from two providers. Each get call asks both
 * providers for a UserModel and a ChatModel and constructs a new presenter with them; create is a
 * static shortcut for the constructor.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class BusinessChatPresenter_Factory implements Factory<BusinessChatPresenter> {
  private final Provider<UserModel> userModelProvider;
  private final Provider<ChatModel> chatModelProvider;

  public BusinessChatPresenter_Factory(
      Provider<UserModel> userModelProvider, Provider<ChatModel> chatModelProvider) {
    this.userModelProvider = userModelProvider;
    this.chatModelProvider = chatModelProvider;
  }

  @Override
  public BusinessChatPresenter get() {
    // Nothing is cached here, so two get calls give two separate presenters.
    return new BusinessChatPresenter(userModelProvider.get(), chatModelProvider.get());
  }

  public static BusinessChatPresenter_Factory create(
      Provider<UserModel> userModelProvider, Provider<ChatModel> chatModelProvider) {
    return new BusinessChatPresenter_Factory(userModelProvider, chatModelProvider);
  }
}
