/*
 * Sets the filterModel field on an existing FilterRentPresenter in one of two ways. injectMembers
 * asks the stored provider for a value on each call. The static injectFilterModel writes a value
 * the caller already has, which is how the factory uses it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;

public final class FilterRentPresenter_MembersInjector
    implements MembersInjector<FilterRentPresenter> {
  private final Provider<FilterModel> filterModelProvider;

  public FilterRentPresenter_MembersInjector(Provider<FilterModel> filterModelProvider) {
    this.filterModelProvider = filterModelProvider;
  }

  public static MembersInjector<FilterRentPresenter> create(
      Provider<FilterModel> filterModelProvider) {
    return new FilterRentPresenter_MembersInjector(filterModelProvider);
  }

  @Override
  public void injectMembers(FilterRentPresenter instance) {
    injectFilterModel(instance, filterModelProvider.get());
  }

  public static void injectFilterModel(FilterRentPresenter instance,
      FilterModel filterModel) {
    // This is a direct field write, so the presenter's field must not be private within this
    // package.
    instance.filterModel = filterModel;
  }
}
