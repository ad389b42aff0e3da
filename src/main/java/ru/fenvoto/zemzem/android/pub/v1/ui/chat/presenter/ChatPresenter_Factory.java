/*
 * Dagger Factory that builds ChatPresenter from one Provider per constructor argument. Each get
 * call asks every provider again, so whether the presenter receives new or shared dependencies
 * depends on those providers. create builds the factory from providers, and newChatPresenter calls
 * the package-private constructor with instances already in hand.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PricesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  /**
   * The five providers are stored in the constructor's argument order: prices, user, ads, filter
   * preferences, user preferences.
   */
  private final Provider<PricesModel> pricesModelProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<AdModel> adsModelProvider;

  private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  public ChatPresenter_Factory(
      Provider<PricesModel> pricesModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<AdModel> adsModelProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider,
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    this.pricesModelProvider = pricesModelProvider;
    this.userModelProvider = userModelProvider;
    this.adsModelProvider = adsModelProvider;
    this.filterPreferencesHelperProvider = filterPreferencesHelperProvider;
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
  }

  @Override
  public ChatPresenter get() {
    // Builds a new presenter on every call. The arguments must stay in the constructor's order, or
    // types would mismatch.
    return new ChatPresenter(
        pricesModelProvider.get(),
        userModelProvider.get(),
        adsModelProvider.get(),
        filterPreferencesHelperProvider.get(),
        userPreferenceHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static ChatPresenter_Factory create(
      Provider<PricesModel> pricesModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<AdModel> adsModelProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider,
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    return new ChatPresenter_Factory(
        pricesModelProvider,
        userModelProvider,
        adsModelProvider,
        filterPreferencesHelperProvider,
        userPreferenceHelperProvider);
  }

  /** Proxies {@link ChatPresenter#ChatPresenter} */
  public static ChatPresenter newChatPresenter(
      PricesModel pricesModel,
      UserModel userModel,
      AdModel adsModel,
      FilterPreferencesHelper filterPreferencesHelper,
      UserPreferenceHelper userPreferenceHelper) {
    return new ChatPresenter(
        pricesModel,
        userModel,
        adsModel,
        filterPreferencesHelper,
        userPreferenceHelper);
  }
}
