/*
 * Dagger Factory that builds a UserModel from two providers. Each get() call asks both providers
 * for their current values and returns a new UserModel, caching no instance itself.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class UserModel_Factory implements Factory<UserModel> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  public UserModel_Factory(
      Provider<RestService> restServiceProvider,
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    this.restServiceProvider = restServiceProvider;
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
  }

  @Override
  public UserModel get() {
    return new UserModel(restServiceProvider.get(), userPreferenceHelperProvider.get());
  }

  /**
   * Static shorthand for the constructor, taking the same two providers.
   */
  public static UserModel_Factory create(
      Provider<RestService> restServiceProvider,
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    return new UserModel_Factory(restServiceProvider, userPreferenceHelperProvider);
  }
}
