/*
 * Puts a filter presenter and a filter-preferences helper into a FilterRentActivity from two
 * Dagger providers. The constructor or create keeps the providers, and each injectMembers call
 * asks each provider for a value once. The static inject methods then write straight to the
 * activity's fields, so those fields cannot be private. The static methods can also be called
 * alone to place values the caller already has.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter.FilterRentPresenter;

public final class FilterRentActivity_MembersInjector implements MembersInjector<FilterRentActivity> {
  private final Provider<FilterRentPresenter> filterPresenterProvider;

  private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

  public FilterRentActivity_MembersInjector(
      Provider<FilterRentPresenter> filterPresenterProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider) {
    this.filterPresenterProvider = filterPresenterProvider;
    this.filterPreferencesHelperProvider = filterPreferencesHelperProvider;
  }

  public static MembersInjector<FilterRentActivity> create(
      Provider<FilterRentPresenter> filterPresenterProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider) {
    return new FilterRentActivity_MembersInjector(filterPresenterProvider, filterPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(FilterRentActivity instance) {
    // The presenter is set before the preferences helper. Whether get() gives a fresh or a shared
    // instance depends on the provider's scope.
    injectFilterPresenter(instance, filterPresenterProvider.get());
    injectFilterPreferencesHelper(instance, filterPreferencesHelperProvider.get());
  }

  public static void injectFilterPresenter(FilterRentActivity instance,
      FilterRentPresenter filterPresenter) {
    instance.filterPresenter = filterPresenter;
  }

  public static void injectFilterPreferencesHelper(FilterRentActivity instance,
      FilterPreferencesHelper filterPreferencesHelper) {
    instance.filterPreferencesHelper = filterPreferencesHelper;
  }
}
