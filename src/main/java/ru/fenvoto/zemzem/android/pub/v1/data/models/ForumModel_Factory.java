/*
 * Dagger factory that builds a new ForumModel on each get() call, passing the RestService its
 * provider returns at that moment; it keeps no instance of its own.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class ForumModel_Factory implements Factory<ForumModel> {
  private final Provider<RestService> restServiceProvider;

  public ForumModel_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ForumModel get() {
    return new ForumModel(restServiceProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static ForumModel_Factory create(Provider<RestService> restServiceProvider) {
    return new ForumModel_Factory(restServiceProvider);
  }
}
