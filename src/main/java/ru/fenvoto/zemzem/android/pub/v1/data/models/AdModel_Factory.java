/*
 * Supplies AdModel instances for dependency injection: each get() asks the held provider for a
 * RestService and passes it to a fresh AdModel, so nothing is cached here and every request yields
 * a new model.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class AdModel_Factory implements Factory<AdModel> {
    private final Provider<RestService> restServiceProvider;

    public AdModel_Factory(Provider<RestService> restServiceProvider) {
        this.restServiceProvider = restServiceProvider;
    }

    @Override
    public AdModel get() {
        return new AdModel(restServiceProvider.get());
    }

    public static AdModel_Factory create(Provider<RestService> restServiceProvider) {
        return new AdModel_Factory(restServiceProvider);
    }
}
