/*
 * Supplies FilterModel instances for dependency injection: each get() takes a
 * FilterPreferencesHelper from the held provider and passes it to a new FilterModel. The static
 * create and newFilterModel helpers build the factory or the model without going through an
 * injection graph.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;

public final class FilterModel_Factory implements Factory<FilterModel> {
    private final Provider<FilterPreferencesHelper> filterPreferencesHelperProvider;

    public FilterModel_Factory(Provider<FilterPreferencesHelper> filterPreferencesHelperProvider) {
        this.filterPreferencesHelperProvider = filterPreferencesHelperProvider;
    }

    @Override
    public FilterModel get() {
        return new FilterModel(filterPreferencesHelperProvider.get());
    }

    public static FilterModel_Factory create(Provider<FilterPreferencesHelper> filterPreferencesHelperProvider) {
        return new FilterModel_Factory(filterPreferencesHelperProvider);
    }

    /**
     * Builds a FilterModel directly from a given helper; because FilterModel's constructor is
     * package-private, this public method lets other packages construct one.
     */
    public static FilterModel newFilterModel(FilterPreferencesHelper filterPreferencesHelper) {
        return new FilterModel(filterPreferencesHelper);
    }
}
