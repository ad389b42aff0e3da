/*
 * Sets the presenter field of ReviewPlatformRulesFragment during injection. injectMembers asks the
 * held provider for an IReviewPlatformRulesPresenter and writes it into the fragment's
 * package-visible field. That field is then used from onCreateView onward.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IReviewPlatformRulesPresenter;

public final class ReviewPlatformRulesFragment_MembersInjector implements MembersInjector<ReviewPlatformRulesFragment> {
  private final Provider<IReviewPlatformRulesPresenter> reviewPlatformRulesPresenterProvider;

  public ReviewPlatformRulesFragment_MembersInjector(
      Provider<IReviewPlatformRulesPresenter> reviewPlatformRulesPresenterProvider) {
    this.reviewPlatformRulesPresenterProvider = reviewPlatformRulesPresenterProvider;
  }

  public static MembersInjector<ReviewPlatformRulesFragment> create(
      Provider<IReviewPlatformRulesPresenter> reviewPlatformRulesPresenterProvider) {
    return new ReviewPlatformRulesFragment_MembersInjector(reviewPlatformRulesPresenterProvider);
  }

  @Override
  public void injectMembers(ReviewPlatformRulesFragment instance) {
    // The provider is asked on every call, so scoping of the presenter is decided by the provider,
    // not here.
    injectReviewPlatformRulesPresenter(instance, reviewPlatformRulesPresenterProvider.get());
  }

  /**
   * Static helper that lets component code assign an already obtained presenter directly.
   */
  public static void injectReviewPlatformRulesPresenter(ReviewPlatformRulesFragment instance,
      IReviewPlatformRulesPresenter reviewPlatformRulesPresenter) {
    instance.reviewPlatformRulesPresenter = reviewPlatformRulesPresenter;
  }
}
