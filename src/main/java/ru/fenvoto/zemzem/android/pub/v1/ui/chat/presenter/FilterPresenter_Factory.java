/*
 * Creates FilterPresenter instances for the injection graph. get builds a new presenter with the
 * no-argument constructor and then sets its filterModel field from the provider, so each call
 * yields a separate instance and queries the provider again.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;

public final class FilterPresenter_Factory implements Factory<FilterPresenter> {
  private final Provider<FilterModel> filterModelProvider;

  public FilterPresenter_Factory(Provider<FilterModel> filterModelProvider) {
    this.filterModelProvider = filterModelProvider;
  }

  @Override
  public FilterPresenter get() {
    FilterPresenter instance = newFilterPresenter();
    FilterPresenter_MembersInjector.injectFilterModel(instance, filterModelProvider.get());
    return instance;
  }

  public static FilterPresenter_Factory create(Provider<FilterModel> filterModelProvider) {
    return new FilterPresenter_Factory(filterModelProvider);
  }

  public static FilterPresenter newFilterPresenter() {
    return new FilterPresenter();
  }
}
