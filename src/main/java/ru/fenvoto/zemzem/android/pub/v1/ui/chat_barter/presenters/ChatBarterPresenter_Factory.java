/*
 * Builds ChatBarterPresenter instances for dependency injection through the dagger Factory
 * interface. It holds one Provider per constructor dependency, and get() asks each provider for a
 * value in constructor order before building a new presenter. create wraps a set of providers in a
 * factory, while newChatBarterPresenter builds a presenter from ready instances.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PricesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

/**
 * Provides ChatBarterPresenter; each provider field matches one constructor parameter of the
 * presenter.
 */
public final class ChatBarterPresenter_Factory implements Factory<ChatBarterPresenter> {
  private final Provider<PricesModel> pricesModelProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<AdModel> adsModelProvider;

  private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  public ChatBarterPresenter_Factory(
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

  /**
   * Each call builds a separate presenter; this factory caches nothing.
   */
  @Override
  public ChatBarterPresenter get() {
    return new ChatBarterPresenter(
        pricesModelProvider.get(),
        userModelProvider.get(),
        adsModelProvider.get(),
        filterPreferencesHelperProvider.get(),
        userPreferenceHelperProvider.get());
  }

  /**
   * Static entry point that wraps the five providers in a new factory without calling any of them.
   */
  public static ChatBarterPresenter_Factory create(
      Provider<PricesModel> pricesModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<AdModel> adsModelProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider,
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    return new ChatBarterPresenter_Factory(
        pricesModelProvider,
        userModelProvider,
        adsModelProvider,
        filterPreferencesHelperProvider,
        userPreferenceHelperProvider);
  }

  /**
   * Builds a presenter straight from the given instances, bypassing the providers.
   */
  public static ChatBarterPresenter newChatBarterPresenter(
      PricesModel pricesModel,
      UserModel userModel,
      AdModel adsModel,
      FilterPreferencesHelper preferencesHelper,
      UserPreferenceHelper userPreferenceHelper) {
    return new ChatBarterPresenter(
        pricesModel, userModel, adsModel, preferencesHelper, userPreferenceHelper);
  }
}
