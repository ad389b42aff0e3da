/*
 * Dagger Factory for PlatformRulesModel. Each get() builds a new instance with the RestService the
 * provider supplies at that moment.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class PlatformRulesModel_Factory implements Factory<PlatformRulesModel> {
  private final Provider<RestService> restServiceProvider;

  public PlatformRulesModel_Factory(Provider<RestService> restServiceProvider) {  
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public PlatformRulesModel get() {  
    // Resolves the provider on every call, so the scoping of RestService decides whether instances
    // share a service.
    return new PlatformRulesModel(restServiceProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static PlatformRulesModel_Factory create(Provider<RestService> restServiceProvider) {  
    return new PlatformRulesModel_Factory(restServiceProvider);
  }
}
