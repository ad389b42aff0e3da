/*
 * Fills AdministratorAdActivity's presenter field from a Dagger Provider. injectMembers asks the
 * provider for an instance on each call and writes it straight into the package-visible field. The
 * activity triggers this through getActivityComponent().inject in onCreate, so the field has to
 * stay non-private.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IAdministratorAdPresenter;

public final class AdministratorAdActivity_MembersInjector implements MembersInjector<AdministratorAdActivity> {
  private final Provider<IAdministratorAdPresenter> administratorAdPresenterProvider;

  public AdministratorAdActivity_MembersInjector(
      Provider<IAdministratorAdPresenter> administratorAdPresenterProvider) {
    this.administratorAdPresenterProvider = administratorAdPresenterProvider;
  }

  public static MembersInjector<AdministratorAdActivity> create(
      Provider<IAdministratorAdPresenter> administratorAdPresenterProvider) {
    return new AdministratorAdActivity_MembersInjector(administratorAdPresenterProvider);
  }

  @Override
  public void injectMembers(AdministratorAdActivity instance) {
    // Whether repeated injections share one presenter depends on the provider's scope, not on this
    // class.
    injectAdministratorAdPresenter(instance, administratorAdPresenterProvider.get());
  }

  public static void injectAdministratorAdPresenter(AdministratorAdActivity instance,
      IAdministratorAdPresenter administratorAdPresenter) {
    instance.administratorAdPresenter = administratorAdPresenter;
  }
}
