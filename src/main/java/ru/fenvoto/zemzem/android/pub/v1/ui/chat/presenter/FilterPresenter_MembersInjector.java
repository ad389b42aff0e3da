/*
 * Fills FilterPresenter's package-visible filterModel field, which this class can assign because
 * it is in the same package. injectMembers asks the provider for a value on every call. The static
 * injectFilterModel sets a given model directly and is what the factory uses.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;

public final class FilterPresenter_MembersInjector implements MembersInjector<FilterPresenter> {
  private final Provider<FilterModel> filterModelProvider;

  public FilterPresenter_MembersInjector(Provider<FilterModel> filterModelProvider) {
    this.filterModelProvider = filterModelProvider;
  }

  public static MembersInjector<FilterPresenter> create(Provider<FilterModel> filterModelProvider) {
    return new FilterPresenter_MembersInjector(filterModelProvider);
  }

  @Override
  public void injectMembers(FilterPresenter instance) {
    injectFilterModel(instance, filterModelProvider.get());
  }

  public static void injectFilterModel(FilterPresenter instance, FilterModel filterModel) {
    instance.filterModel = filterModel;
  }
}
