/*
 * Assigns ChatBarterActivity's user-preference helper, filter-preference helper and presenter from
 * three providers. injectMembers reads each provider once per call and writes the fields in a
 * fixed order. The static inject methods set a single field directly. The activity fields must be
 * visible to this package, since they are assigned without setters.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters.ChatBarterPresenter;

public final class ChatBarterActivity_MembersInjector implements MembersInjector<ChatBarterActivity> {
  /**
   * Providers are kept rather than values, so each injection gets whatever the provider returns at
   * that moment.
   */
  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

  private final Provider<ChatBarterPresenter> presenterProvider;

  public ChatBarterActivity_MembersInjector(Provider<UserPreferenceHelper> userPreferenceHelperProvider, Provider<FilterPreferencesHelper> filterPreferencesHelperProvider, Provider<ChatBarterPresenter> presenterProvider) {  
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
    this.filterPreferencesHelperProvider = filterPreferencesHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same three providers.
   */
  public static MembersInjector<ChatBarterActivity> create(Provider<UserPreferenceHelper> userPreferenceHelperProvider, Provider<FilterPreferencesHelper> filterPreferencesHelperProvider, Provider<ChatBarterPresenter> presenterProvider) {  
      return new ChatBarterActivity_MembersInjector(userPreferenceHelperProvider, filterPreferencesHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ChatBarterActivity instance) {  
    // Each get may return a new object or a shared one, depending on the provider's scope. The
    // injector does not cache what it receives.
    injectUserPreferenceHelper(instance, userPreferenceHelperProvider.get());
    injectFilterPreferencesHelper(instance, filterPreferencesHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectUserPreferenceHelper(ChatBarterActivity instance, UserPreferenceHelper userPreferenceHelper) {  
    instance.userPreferenceHelper = userPreferenceHelper;
  }

  public static void injectFilterPreferencesHelper(ChatBarterActivity instance, FilterPreferencesHelper filterPreferencesHelper) {  
    instance.filterPreferencesHelper = filterPreferencesHelper;
  }

  public static void injectPresenter(ChatBarterActivity instance, ChatBarterPresenter presenter) {  
    instance.presenter = presenter;
  }
}
