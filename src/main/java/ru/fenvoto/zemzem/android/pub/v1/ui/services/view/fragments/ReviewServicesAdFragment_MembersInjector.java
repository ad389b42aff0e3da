/*
 * Fills the fragment's presenter field from a Provider. create wraps the provider, and each
 * injectMembers call takes one presenter from it and assigns it directly to the fragment's field;
 * that field therefore has to be visible from this package, not private. The static helper makes
 * the same assignment with a presenter the caller supplies.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.ReviewServicesAdPresenter;

public final class ReviewServicesAdFragment_MembersInjector implements MembersInjector<ReviewServicesAdFragment> {
  private final Provider<ReviewServicesAdPresenter> reviewSellAdPresenterProvider;

  public ReviewServicesAdFragment_MembersInjector(Provider<ReviewServicesAdPresenter> reviewSellAdPresenterProvider) {
    this.reviewSellAdPresenterProvider = reviewSellAdPresenterProvider;
  }

  public static MembersInjector<ReviewServicesAdFragment> create(Provider<ReviewServicesAdPresenter> reviewSellAdPresenterProvider) {
    return new ReviewServicesAdFragment_MembersInjector(reviewSellAdPresenterProvider);
  }

  @Override
  public void injectMembers(ReviewServicesAdFragment instance) {
    // get() is called once per injection, so whether the same presenter is shared depends on the
    // provider's scope.
    injectReviewSellAdPresenter(instance, reviewSellAdPresenterProvider.get());
  }

  public static void injectReviewSellAdPresenter(ReviewServicesAdFragment instance, ReviewServicesAdPresenter reviewSellAdPresenter) {
    instance.reviewSellAdPresenter = reviewSellAdPresenter;
  }
}
