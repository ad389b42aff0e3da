/*
 * Sets FilterActivity's presenter and filter preference helper fields from Dagger providers.
 * injectMembers takes one value from each provider per call, in the order they are declared. It
 * writes each value through a static setter that assigns the field directly, so those fields
 * cannot be private.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter.FilterPresenter;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<FilterPresenter> filterPresenterProvider;

  private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

  public FilterActivity_MembersInjector(
      Provider<FilterPresenter> filterPresenterProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider) {
    this.filterPresenterProvider = filterPresenterProvider;
    this.filterPreferencesHelperProvider = filterPreferencesHelperProvider;
  }

  public static MembersInjector<FilterActivity> create(
      Provider<FilterPresenter> filterPresenterProvider,
      Provider<FilterPreferencesHelper> filterPreferencesHelperProvider) {
    return new FilterActivity_MembersInjector(
        filterPresenterProvider, filterPreferencesHelperProvider);
  }

  /**
   * FilterActivity.onCreate asks its component for injection before it touches either field, which
   * relies on both being set by this point.
   */
  @Override
  public void injectMembers(FilterActivity instance) {
    injectFilterPresenter(instance, filterPresenterProvider.get());
    injectFilterPreferencesHelper(instance, filterPreferencesHelperProvider.get());
  }

  /**
   * These setters are static so a caller can inject a single field with a value it already has,
   * without an injector instance.
   */
  public static void injectFilterPresenter(
      FilterActivity instance, FilterPresenter filterPresenter) {
    instance.filterPresenter = filterPresenter;
  }

  public static void injectFilterPreferencesHelper(
      FilterActivity instance, FilterPreferencesHelper filterPreferencesHelper) {
    instance.filterPreferencesHelper = filterPreferencesHelper;
  }
}
