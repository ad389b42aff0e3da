/*
 * Dagger Factory for PricesModel. Each get() constructs a new model with the RestService currently
 * supplied by the provider.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class PricesModel_Factory implements Factory<PricesModel> {
  private final Provider<RestService> restServiceProvider;

  public PricesModel_Factory(Provider<RestService> restServiceProvider) {  
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public PricesModel get() {  
    // Asks the provider again on every call rather than caching the service.
    return new PricesModel(restServiceProvider.get());
  }

  public static PricesModel_Factory create(Provider<RestService> restServiceProvider) {  
    return new PricesModel_Factory(restServiceProvider);
  }
}
