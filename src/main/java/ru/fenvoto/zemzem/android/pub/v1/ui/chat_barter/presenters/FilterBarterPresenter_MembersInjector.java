/*
 * Sets the filterModel field of an existing FilterBarterPresenter. injectMembers asks the provider
 * for a model on each call and passes it to the static injectFilterModel, which the factory also
 * calls directly. The direct field write compiles because the field is package-private and this
 * class is in the same package.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.FilterModel;

public final class FilterBarterPresenter_MembersInjector implements MembersInjector<FilterBarterPresenter> {
  private final Provider<FilterModel> filterModelProvider;

  public FilterBarterPresenter_MembersInjector(Provider<FilterModel> filterModelProvider) {  
    this.filterModelProvider = filterModelProvider;
  }

  public static MembersInjector<FilterBarterPresenter> create(Provider<FilterModel> filterModelProvider) {  
    return new FilterBarterPresenter_MembersInjector(filterModelProvider);
  }

  @Override
  public void injectMembers(FilterBarterPresenter instance) {  
    injectFilterModel(instance, filterModelProvider.get());
  }

  public static void injectFilterModel(FilterBarterPresenter instance, FilterModel filterModel) {  
    instance.filterModel = filterModel;
  }
}
