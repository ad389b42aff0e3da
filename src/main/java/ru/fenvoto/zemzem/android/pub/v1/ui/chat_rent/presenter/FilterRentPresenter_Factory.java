/*
 * Supplies FilterRentPresenter instances to Dagger. Each get() builds a new presenter with the
 * no-argument constructor and then fills its filterModel field, asking the provider for a
 * FilterModel on every call.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;

public final class FilterRentPresenter_Factory
    implements Factory<FilterRentPresenter> {
  private final Provider<FilterModel> filterModelProvider;

  public FilterRentPresenter_Factory(Provider<FilterModel> filterModelProvider) {
    this.filterModelProvider = filterModelProvider;
  }

  @Override
  public FilterRentPresenter get() {
    // The presenter takes no constructor arguments, so its dependency can only be set by a field
    // write after it is built.
    FilterRentPresenter instance = newFilterRentPresenter();
    FilterRentPresenter_MembersInjector.injectFilterModel(instance, filterModelProvider.get());
    return instance;
  }

  public static FilterRentPresenter_Factory create(
      Provider<FilterModel> filterModelProvider) {
    return new FilterRentPresenter_Factory(filterModelProvider);
  }

  public static FilterRentPresenter newFilterRentPresenter() {
    return new FilterRentPresenter();
  }
}
