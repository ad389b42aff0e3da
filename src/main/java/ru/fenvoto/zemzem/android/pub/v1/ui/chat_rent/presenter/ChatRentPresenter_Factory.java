/*
 * Builds ChatRentPresenter instances for Dagger's dependency graph. It keeps one provider per
 * constructor argument and asks each provider for a value every time get() is called, so each call
 * makes a new presenter. The static helpers either wrap a set of providers in a factory or
 * construct a presenter directly from ready values.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PricesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class ChatRentPresenter_Factory implements Factory<ChatRentPresenter> {
  private final Provider<PricesModel> pricesModelProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<AdModel> adsModelProvider;

  private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  public ChatRentPresenter_Factory(Provider<PricesModel> pricesModelProvider,
      Provider<UserModel> userModelProvider, Provider<AdModel> adsModelProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider,
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    this.pricesModelProvider = pricesModelProvider;
    this.userModelProvider = userModelProvider;
    this.adsModelProvider = adsModelProvider;
    this.filterPreferencesHelperProvider = filterPreferencesHelperProvider;
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
  }

  /**
   * Fetches a value from each provider, in constructor order, and passes them to a new presenter;
   * there is no caching, so each call returns a separate instance.
   */
  @Override
  public ChatRentPresenter get() {
    return new ChatRentPresenter(
        pricesModelProvider.get(), 
        userModelProvider.get(), 
        adsModelProvider.get(), 
        filterPreferencesHelperProvider.get(), 
        userPreferenceHelperProvider.get());
  }

  /**
   * Wraps the five providers in a new factory without calling any of them yet.
   */
  public static ChatRentPresenter_Factory create(Provider<PricesModel> pricesModelProvider, Provider<UserModel> userModelProvider, Provider<AdModel> adsModelProvider, Provider<FilterPreferencesHelper> filterPreferencesHelperProvider, Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    return new ChatRentPresenter_Factory(pricesModelProvider, userModelProvider, adsModelProvider, filterPreferencesHelperProvider, userPreferenceHelperProvider);
  }

  /**
   * Builds a presenter straight from supplied dependencies, skipping the providers, for callers
   * that already hold the values.
   */
  public static ChatRentPresenter newChatRentPresenter(PricesModel pricesModel, UserModel userModel, AdModel adsModel, FilterPreferencesHelper filterPreferencesHelper, UserPreferenceHelper userPreferenceHelper) {
    return new ChatRentPresenter(pricesModel, userModel, adsModel, filterPreferencesHelper, userPreferenceHelper);
  }
}
