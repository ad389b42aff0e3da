/*
 * Dagger factory that creates a new MemberModel on each get() call, passing the RestService its
 * provider returns at that moment; no instance is kept.
 */
package ru.fenvoto.zemzem.android.pub.v1.data.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class MemberModel_Factory implements Factory<MemberModel> {
  private final Provider<RestService> restServiceProvider;

  public MemberModel_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public MemberModel get() {
    return new MemberModel(restServiceProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static MemberModel_Factory create(Provider<RestService> restServiceProvider) {
    return new MemberModel_Factory(restServiceProvider);
  }
}
