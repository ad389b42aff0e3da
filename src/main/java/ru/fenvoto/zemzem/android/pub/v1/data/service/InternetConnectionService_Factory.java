/*
 * Dagger factory that makes an InternetConnectionService from a provided Context; each get() call
 * reads the provider again and returns a new, unscoped instance.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternetConnectionService_Factory implements Factory<InternetConnectionService> {
  private final Provider<Context> appContextProvider;

  public InternetConnectionService_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public InternetConnectionService get() {
    return new InternetConnectionService(appContextProvider.get());
  }

  /**
   * Only wraps the provider without calling it, so the Context is not read until get() runs.
   */
  public static InternetConnectionService_Factory create(Provider<Context> appContextProvider) {
    return new InternetConnectionService_Factory(appContextProvider);
  }
}
