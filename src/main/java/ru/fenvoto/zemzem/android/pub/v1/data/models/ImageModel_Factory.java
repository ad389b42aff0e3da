/*
 * Dagger factory that builds a new ImageModel on each get() call from the RestService its provider
 * returns then; it keeps no instance itself.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class ImageModel_Factory implements Factory<ImageModel> {
  private final Provider<RestService> restServiceProvider;

  public ImageModel_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ImageModel get() {
    return new ImageModel(restServiceProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static ImageModel_Factory create(Provider<RestService> restServiceProvider) {
    return new ImageModel_Factory(restServiceProvider);
  }
}
