/*
 * Fills the three injected fields of a ChatRentActivity: the user preference helper, the filter
 * preference helper and the presenter. injectMembers takes one value from each provider, in that
 * order, and passes it to the matching static method. That method writes the package-private field
 * directly. Other code can use create to build the injector, or call the static setters to set a
 * single field.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter.ChatRentPresenter;

public final class ChatRentActivity_MembersInjector implements MembersInjector<ChatRentActivity> {
  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

  private final Provider<ChatRentPresenter> presenterProvider;

  /**
   * The providers are stored, not resolved. Values are fetched only when injectMembers runs.
   */
  public ChatRentActivity_MembersInjector(
      Provider<UserPreferenceHelper> userPreferenceHelperProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider,
      Provider<ChatRentPresenter> presenterProvider) {  
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
    this.filterPreferencesHelperProvider = filterPreferencesHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatRentActivity> create(
      Provider<UserPreferenceHelper> userPreferenceHelperProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider,
      Provider<ChatRentPresenter> presenterProvider) {  
    return new ChatRentActivity_MembersInjector(
        userPreferenceHelperProvider, filterPreferencesHelperProvider, presenterProvider);
  }

  /**
   * Each call asks every provider again and overwrites all three fields with the new values.
   */
  @Override
  public void injectMembers(ChatRentActivity instance) {  
    injectUserPreferenceHelper(instance, userPreferenceHelperProvider.get());
    injectFilterPreferencesHelper(instance, filterPreferencesHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectUserPreferenceHelper(
      ChatRentActivity instance, UserPreferenceHelper userPreferenceHelper) {  
    instance.userPreferenceHelper = userPreferenceHelper;
  }

  public static void injectFilterPreferencesHelper(
      ChatRentActivity instance, FilterPreferencesHelper filterPreferencesHelper) {  
    instance.filterPreferencesHelper = filterPreferencesHelper;
  }

  public static void injectPresenter(
      ChatRentActivity instance, ChatRentPresenter presenter) {  
    instance.presenter = presenter;
  }
}
