/*
 * Supplies the fragment's injected presenter for Dagger. The instance keeps a Provider, and each
 * injectMembers call, reached from onCreate's getFragmentComponent().inject(this), takes a
 * presenter from it and writes it into the fragment.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters.ReviewSellAdPresenter;

public final class ReviewSellAdFragment_MembersInjector implements MembersInjector<ReviewSellAdFragment> {
  private final Provider<ReviewSellAdPresenter> reviewSellAdPresenterProvider;

  public ReviewSellAdFragment_MembersInjector(
      Provider<ReviewSellAdPresenter> reviewSellAdPresenterProvider) {
    this.reviewSellAdPresenterProvider = reviewSellAdPresenterProvider;
  }

  public static MembersInjector<ReviewSellAdFragment> create(
      Provider<ReviewSellAdPresenter> reviewSellAdPresenterProvider) {
    return new ReviewSellAdFragment_MembersInjector(reviewSellAdPresenterProvider);
  }

  @Override
  public void injectMembers(ReviewSellAdFragment instance) {
    injectReviewSellAdPresenter(instance, reviewSellAdPresenterProvider.get());
  }

  public static void injectReviewSellAdPresenter(ReviewSellAdFragment instance,
      ReviewSellAdPresenter reviewSellAdPresenter) {
    // A direct field write, which works because the fragment's field is package-private rather
    // than private.
    instance.reviewSellAdPresenter = reviewSellAdPresenter;
  }
}
