/*
 * Sets BarterActivity's userPreferenceHelper from a Provider. create builds the injector, and
 * injectMembers asks the provider for a value on each call and passes it to the static setter. The
 * setter assigns the package-private field directly.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;

public final class BarterActivity_MembersInjector implements MembersInjector<BarterActivity> {
  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  public BarterActivity_MembersInjector(
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
  }

  public static MembersInjector<BarterActivity> create(
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    return new BarterActivity_MembersInjector(userPreferenceHelperProvider);
  }

  @Override
  public void injectMembers(BarterActivity instance) {
    // get() is called on every injection, so whether instances are shared depends on how the
    // provider is bound.
    injectUserPreferenceHelper(instance, userPreferenceHelperProvider.get());
  }

  public static void injectUserPreferenceHelper(BarterActivity instance,
      UserPreferenceHelper userPreferenceHelper) {
    instance.userPreferenceHelper = userPreferenceHelper;
  }
}
