/*
 * Dagger member injector for the activity: it holds a provider and, on each injectMembers call,
 * takes one UserPreferenceHelper from it and writes it into the activity's package-visible field
 * through the static setter. The field has to be filled before changeMenuStatus reads the current
 * user.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;

public final class AdServicesActivity_MembersInjector implements MembersInjector<AdServicesActivity> {
  private final Provider<UserPreferenceHelper> userPreferenceHelperProvider;

  public AdServicesActivity_MembersInjector(Provider<UserPreferenceHelper> userPreferenceHelperProvider) {  
    this.userPreferenceHelperProvider = userPreferenceHelperProvider;
  }

  public static MembersInjector<AdServicesActivity> create(Provider<UserPreferenceHelper> userPreferenceHelperProvider) {  
      return new AdServicesActivity_MembersInjector(userPreferenceHelperProvider);
  }

  @Override
  public void injectMembers(AdServicesActivity instance) {  
    // A new provider lookup happens on every injection, so the provider decides whether instances
    // are shared.
    injectUserPreferenceHelper(instance, userPreferenceHelperProvider.get());
  }

  public static void injectUserPreferenceHelper(AdServicesActivity instance, UserPreferenceHelper userPreferenceHelper) {  
    instance.userPreferenceHelper = userPreferenceHelper;
  }
}
