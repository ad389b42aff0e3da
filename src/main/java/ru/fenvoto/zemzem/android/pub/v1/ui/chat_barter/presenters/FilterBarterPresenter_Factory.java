/*
 * Builds FilterBarterPresenter instances. get() calls the no-argument constructor, then fills the
 * filterModel field through FilterBarterPresenter_MembersInjector with a model taken from the
 * provider on every call. The static create method builds the factory itself.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;

public final class FilterBarterPresenter_Factory implements Factory<FilterBarterPresenter> {
  private final Provider<FilterModel> filterModelProvider;

  public FilterBarterPresenter_Factory(Provider<FilterModel> filterModelProvider) {  
    this.filterModelProvider = filterModelProvider;
  }

  @Override
  public FilterBarterPresenter get() {  
    FilterBarterPresenter instance = newFilterBarterPresenter();
    FilterBarterPresenter_MembersInjector.injectFilterModel(instance, filterModelProvider.get());
    return instance;
  }

  public static FilterBarterPresenter_Factory create(Provider<FilterModel> filterModelProvider) {  
    return new FilterBarterPresenter_Factory(filterModelProvider);
  }

  /**
   * Returns a presenter whose filterModel stays null until it is injected.
   */
  public static FilterBarterPresenter newFilterBarterPresenter() {  
    return new FilterBarterPresenter();
  }
}
