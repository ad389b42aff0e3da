/*
 * Adapts ActivityModule.accessOrderPresenter to Dagger's Factory interface so the component can
 * obtain an IAccessOrderPresenter on demand. It stores the module and one provider for each model.
 * Each get() asks every provider for a value, passes the results to the module method and rejects
 * a null result.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.SubscriptionModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.presenter.IAccessOrderPresenter;

public final class ActivityModule_AccessOrderPresenterFactory implements Factory<IAccessOrderPresenter> {
  private final ActivityModule module;

  private final Provider<UserModel> userModelProvider;

  private final Provider<SubscriptionModel> subscriptionModelProvider;

  private final Provider<ChatModel> chatModelProvider;

  public ActivityModule_AccessOrderPresenterFactory(ActivityModule module, Provider<UserModel> userModelProvider, Provider<SubscriptionModel> subscriptionModelProvider, Provider<ChatModel> chatModelProvider) {  
    this.module = module;
    this.userModelProvider = userModelProvider;
    this.subscriptionModelProvider = subscriptionModelProvider;
    this.chatModelProvider = chatModelProvider;
  }

  /**
   * The providers are queried left to right, user, subscription, then chat, on every call. Nothing
   * is cached here, so two calls give two presenters built from whatever the providers return at
   * that moment.
   */
  @Override
  public IAccessOrderPresenter get() {  
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // the failure happens here and not later at the injection site.
    return Preconditions.checkNotNull(
        module.accessOrderPresenter(userModelProvider.get(), subscriptionModelProvider.get(), chatModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor and performs no checks on the providers.
   */
  public static ActivityModule_AccessOrderPresenterFactory create(ActivityModule module, Provider<UserModel> userModelProvider, Provider<SubscriptionModel> subscriptionModelProvider, Provider<ChatModel> chatModelProvider) {  
    return new ActivityModule_AccessOrderPresenterFactory(module, userModelProvider, subscriptionModelProvider, chatModelProvider);
  }

  /** Proxies {@link ActivityModule#accessOrderPresenter(UserModel, SubscriptionModel, ChatModel)}. */
  public static IAccessOrderPresenter proxyAccessOrderPresenter(ActivityModule instance, UserModel userModel, SubscriptionModel subscriptionModel, ChatModel chatModel) {  
    // Skips the providers: the caller passes ready model instances, and the result goes through
    // the same non-null check.
    return Preconditions.checkNotNull(
        instance.accessOrderPresenter(userModel, subscriptionModel, chatModel), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
