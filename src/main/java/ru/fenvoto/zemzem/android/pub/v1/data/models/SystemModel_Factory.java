/*
 * Dagger Factory for SystemModel. Each get() makes a new model from the RestService the provider
 * currently supplies.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class SystemModel_Factory implements Factory<SystemModel> {
  private final Provider<RestService> restServiceProvider;

  public SystemModel_Factory(Provider<RestService> restServiceProvider) {  
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public SystemModel get() {  
    // The provider is consulted per call, not once at construction.
    return new SystemModel(restServiceProvider.get());
  }

  public static SystemModel_Factory create(Provider<RestService> restServiceProvider) {  
    return new SystemModel_Factory(restServiceProvider);
  }
}
