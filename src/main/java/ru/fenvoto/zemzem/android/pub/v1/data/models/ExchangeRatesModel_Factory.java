/*
 * Supplies ExchangeRatesModel instances for dependency injection: each get() asks the held
 * provider for a RestService and wraps it in a new model, so every request yields a fresh
 * instance.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class ExchangeRatesModel_Factory implements Factory<ExchangeRatesModel> {
    private final Provider<RestService> restServiceProvider;

    public ExchangeRatesModel_Factory(Provider<RestService> restServiceProvider) {
        this.restServiceProvider = restServiceProvider;
    }

    @Override
    public ExchangeRatesModel get() {
        return new ExchangeRatesModel(restServiceProvider.get());
    }

    public static ExchangeRatesModel_Factory create(Provider<RestService> restServiceProvider) {
        return new ExchangeRatesModel_Factory(restServiceProvider);
    }
}
