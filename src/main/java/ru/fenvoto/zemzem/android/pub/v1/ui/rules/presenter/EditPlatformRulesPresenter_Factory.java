/*
 * Lets Dagger build EditPlatformRulesPresenter. Each get call creates a new presenter from the
 * model the provider returns. The static create wraps a provider in a new factory.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;

public final class EditPlatformRulesPresenter_Factory implements Factory<EditPlatformRulesPresenter> {
  private final Provider<PlatformRulesModel> platformRulesModelProvider;

  public EditPlatformRulesPresenter_Factory(
      Provider<PlatformRulesModel> platformRulesModelProvider) {
    this.platformRulesModelProvider = platformRulesModelProvider;
  }

  @Override
  public EditPlatformRulesPresenter get() {
    return new EditPlatformRulesPresenter(platformRulesModelProvider.get());
  }

  public static EditPlatformRulesPresenter_Factory create(
      Provider<PlatformRulesModel> platformRulesModelProvider) {
    return new EditPlatformRulesPresenter_Factory(platformRulesModelProvider);
  }
}
