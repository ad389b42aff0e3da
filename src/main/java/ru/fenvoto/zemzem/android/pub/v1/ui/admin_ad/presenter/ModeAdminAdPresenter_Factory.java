/*
 * Factory for the generic ModeAdminAdPresenter, parameterised by the view type it will be attached
 * to. get() and create() use a stored AdModel provider, while newModeAdminAdPresenter builds an
 * instance from an AdModel the caller already has.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.IReviewAdministratorAdView;

public final class ModeAdminAdPresenter_Factory<V extends IReviewAdministratorAdView> implements Factory<ModeAdminAdPresenter<V>> {
  private final Provider<AdModel> adModelProvider;

  public ModeAdminAdPresenter_Factory(Provider<AdModel> adModelProvider) {
    this.adModelProvider = adModelProvider;
  }

  @Override
  public ModeAdminAdPresenter<V> get() {
    // A new presenter is built on every call with the AdModel the provider returns at that moment.
    return new ModeAdminAdPresenter<V>(adModelProvider.get());
  }

  public static <V extends IReviewAdministratorAdView> ModeAdminAdPresenter_Factory<V> create(Provider<AdModel> adModelProvider) {
    return new ModeAdminAdPresenter_Factory<V>(adModelProvider);
  }

  /**
   * Skips the provider entirely; the caller supplies the AdModel directly.
   */
  public static <V extends IReviewAdministratorAdView> ModeAdminAdPresenter<V> newModeAdminAdPresenter(AdModel adModel) {
    return new ModeAdminAdPresenter<V>(adModel);
  }
}
