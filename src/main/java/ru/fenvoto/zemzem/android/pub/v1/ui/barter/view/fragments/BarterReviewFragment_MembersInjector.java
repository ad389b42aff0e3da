/*
 * Injects BarterReviewFragment's presenter field from a Provider. create wraps the provider, and
 * each injectMembers call takes one value from provider.get() and stores it through the static
 * injectBarterReviewPresenter. That method writes the package-private field directly, so it has to
 * stay in the fragment's package.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter.BarterReviewPresenter;

public final class BarterReviewFragment_MembersInjector
    implements MembersInjector<BarterReviewFragment> {
  private final Provider<BarterReviewPresenter> barterReviewPresenterProvider;

  public BarterReviewFragment_MembersInjector(
      Provider<BarterReviewPresenter> barterReviewPresenterProvider) {
    this.barterReviewPresenterProvider = barterReviewPresenterProvider;
  }

  public static MembersInjector<BarterReviewFragment> create(
      Provider<BarterReviewPresenter> barterReviewPresenterProvider) {
    return new BarterReviewFragment_MembersInjector(barterReviewPresenterProvider);
  }

  @Override
  public void injectMembers(BarterReviewFragment instance) {
    // Whether each injection gets a new presenter depends on the provider's scope, not on this
    // class.
    injectBarterReviewPresenter(instance, barterReviewPresenterProvider.get());
  }

  public static void injectBarterReviewPresenter(
      BarterReviewFragment instance, BarterReviewPresenter barterReviewPresenter) {
    instance.barterReviewPresenter = barterReviewPresenter;
  }
}
