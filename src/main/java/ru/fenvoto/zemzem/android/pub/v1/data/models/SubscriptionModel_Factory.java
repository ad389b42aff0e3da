/*
 * Dagger Factory for SubscriptionModel. Every get() call creates a new model using the RestService
 * that the provider returns at that point.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class SubscriptionModel_Factory implements Factory<SubscriptionModel> {
  private final Provider<RestService> restServiceProvider;

  public SubscriptionModel_Factory(Provider<RestService> restServiceProvider) {  
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public SubscriptionModel get() {  
    // Queries the provider on each call, so sharing of RestService depends on its binding.
    return new SubscriptionModel(restServiceProvider.get());
  }

  public static SubscriptionModel_Factory create(Provider<RestService> restServiceProvider) {  
    return new SubscriptionModel_Factory(restServiceProvider);
  }
}
