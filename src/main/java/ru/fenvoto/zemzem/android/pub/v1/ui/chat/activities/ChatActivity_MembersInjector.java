/*
 * Fills the three injected fields of ChatActivity (a user preference helper, a filter preference
 * helper and the chat presenter) from Dagger providers. The constructor or the create factory
 * stores the providers. Each injectMembers call then asks every provider for one value and passes
 * it to the matching static setter, which writes the field directly.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter.ChatPresenter;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

  private final Provider<ChatPresenter> presenterProvider;

  public ChatActivity_MembersInjector(
      Provider<UserPreferenceHelper> userPreferenceHelperProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider,
      Provider<ChatPresenter> presenterProvider) {
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
    this.filterPreferencesHelperProvider = filterPreferencesHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<UserPreferenceHelper> userPreferenceHelperProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider,
      Provider<ChatPresenter> presenterProvider) {
    return new ChatActivity_MembersInjector(
        userPreferenceHelperProvider, filterPreferencesHelperProvider, presenterProvider);
  }

  /**
   * Every call takes new values from the providers, so whether the activity gets a shared or a
   * fresh instance depends only on each provider's scope. The activity must not use any of the
   * three fields before this has run.
   */
  @Override
  public void injectMembers(ChatActivity instance) {
    injectUserPreferenceHelper(instance, userPreferenceHelperProvider.get());
    injectFilterPreferencesHelper(instance, filterPreferencesHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * These setters are static so a caller can set one field with a value it already holds, without
   * building an injector. They assign the field directly, so the fields cannot be private in
   * ChatActivity.
   */
  public static void injectUserPreferenceHelper(
      ChatActivity instance, UserPreferenceHelper userPreferenceHelper) {
    instance.userPreferenceHelper = userPreferenceHelper;
  }

  public static void injectFilterPreferencesHelper(
      ChatActivity instance, FilterPreferencesHelper filterPreferencesHelper) {
    instance.filterPreferencesHelper = filterPreferencesHelper;
  }

  public static void injectPresenter(ChatActivity instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
