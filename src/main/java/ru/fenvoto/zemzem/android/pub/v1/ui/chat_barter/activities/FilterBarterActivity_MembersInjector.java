/*
 * Sets FilterBarterActivity's presenter and filter-preference helper fields from two providers.
 * injectMembers reads each provider once per call and assigns the presenter first, then the
 * helper. The static methods assign one field from a value the caller already holds, writing the
 * package-visible fields directly.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters.FilterBarterPresenter;

public final class FilterBarterActivity_MembersInjector implements MembersInjector<FilterBarterActivity> {
  /**
   * Providers rather than instances are held, so each injection can receive a different object if
   * the provider's scope allows it.
   */
  private final Provider<FilterBarterPresenter> filterPresenterProvider;

  private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

  public FilterBarterActivity_MembersInjector(Provider<FilterBarterPresenter> filterPresenterProvider, Provider<FilterPreferencesHelper> filterPreferencesHelperProvider) {  
    this.filterPresenterProvider = filterPresenterProvider;
    this.filterPreferencesHelperProvider = filterPreferencesHelperProvider;
  }

  public static MembersInjector<FilterBarterActivity> create(Provider<FilterBarterPresenter> filterPresenterProvider, Provider<FilterPreferencesHelper> filterPreferencesHelperProvider) {  
      return new FilterBarterActivity_MembersInjector(filterPresenterProvider, filterPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(FilterBarterActivity instance) {  
    // No null check is made here; a provider that returns null leaves that field null.
    injectFilterPresenter(instance, filterPresenterProvider.get());
    injectFilterPreferencesHelper(instance, filterPreferencesHelperProvider.get());
  }

  public static void injectFilterPresenter(FilterBarterActivity instance, FilterBarterPresenter filterPresenter) {  
    instance.filterPresenter = filterPresenter;
  }

  public static void injectFilterPreferencesHelper(FilterBarterActivity instance, FilterPreferencesHelper filterPreferencesHelper) {  
    instance.filterPreferencesHelper = filterPreferencesHelper;
  }
}
