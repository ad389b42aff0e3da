/*
 * Fills the fragment's presenter field from a Provider. create wraps the provider, and each
 * injectMembers call takes a value from get() and assigns it through the static helper, which
 * writes the package-visible field directly.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IMembersPresenter;

public final class MembersFragment_MembersInjector implements MembersInjector<MembersFragment> {
  private final Provider<IMembersPresenter> iMembersPresenterProvider;

  public MembersFragment_MembersInjector(Provider<IMembersPresenter> iMembersPresenterProvider) {
    this.iMembersPresenterProvider = iMembersPresenterProvider;
  }

  public static MembersInjector<MembersFragment> create(
      Provider<IMembersPresenter> iMembersPresenterProvider) {
    return new MembersFragment_MembersInjector(iMembersPresenterProvider);
  }

  @Override
  public void injectMembers(MembersFragment instance) {
    // get() runs on every injection, so whether fragments share one presenter depends on the
    // provider.
    injectIMembersPresenter(instance, iMembersPresenterProvider.get());
  }

  public static void injectIMembersPresenter(MembersFragment instance,
      IMembersPresenter iMembersPresenter) {
    instance.iMembersPresenter = iMembersPresenter;
  }
}
