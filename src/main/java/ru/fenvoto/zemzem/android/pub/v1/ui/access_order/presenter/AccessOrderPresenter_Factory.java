/*
 * Dagger factory that builds AccessOrderPresenter. It holds one provider for each constructor
 * dependency, and on each get() it asks every provider for a value and passes them to the
 * constructor in declaration order. The static create method is a shorthand for the constructor.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.access_order.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.SubscriptionModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class AccessOrderPresenter_Factory implements Factory<AccessOrderPresenter> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<SubscriptionModel> subscriptionModelProvider;

  private final Provider<ChatModel> chatModelProvider;

  public AccessOrderPresenter_Factory(
      Provider<UserModel> userModelProvider,
      Provider<SubscriptionModel> subscriptionModelProvider,
      Provider<ChatModel> chatModelProvider) {
    this.userModelProvider = userModelProvider;
    this.subscriptionModelProvider = subscriptionModelProvider;
    this.chatModelProvider = chatModelProvider;
  }

  /**
   * Returns a new presenter on every call; whether the models are shared between presenters
   * depends on how the providers themselves are scoped.
   */
  @Override
  public AccessOrderPresenter get() {
    return new AccessOrderPresenter(
        userModelProvider.get(), subscriptionModelProvider.get(), chatModelProvider.get());
  }

  public static AccessOrderPresenter_Factory create(
      Provider<UserModel> userModelProvider,
      Provider<SubscriptionModel> subscriptionModelProvider,
      Provider<ChatModel> chatModelProvider) {
    return new AccessOrderPresenter_Factory(
        userModelProvider, subscriptionModelProvider, chatModelProvider);
  }
}
