/*
 * Dagger members injector for AdSellActivity. injectMembers takes one UserPreferenceHelper from
 * the provider and assigns it to the activity's field through the static helper, which can also be
 * called alone with an existing helper. The activity calls its component's inject right after
 * super.onCreate, so the field is set before changeMenuStatus reads it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;

public final class AdSellActivity_MembersInjector implements MembersInjector<AdSellActivity> {
  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  public AdSellActivity_MembersInjector(
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
  }

  public static MembersInjector<AdSellActivity> create(
      Provider<UserPreferenceHelper> userPreferenceHelperProvider) {
    return new AdSellActivity_MembersInjector(userPreferenceHelperProvider);
  }

  @Override
  public void injectMembers(AdSellActivity instance) {
    injectUserPreferenceHelper(instance, userPreferenceHelperProvider.get());
  }

  public static void injectUserPreferenceHelper(
      AdSellActivity instance, UserPreferenceHelper userPreferenceHelper) {
    instance.userPreferenceHelper = userPreferenceHelper;
  }
}
