/*
 * Supplies the presenter to ReviewAdministratorAdFragment. The injector holds a Provider, and each
 * injectMembers call takes one presenter from it and writes it straight into the fragment's
 * package-visible field through the static helper. create does the same as calling the
 * constructor.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IReviewAdministratorAdPresenter;

public final class ReviewAdministratorAdFragment_MembersInjector
    implements MembersInjector<ReviewAdministratorAdFragment> {
  private final Provider<IReviewAdministratorAdPresenter> reviewAdministratorAdPresenterProvider;

  public ReviewAdministratorAdFragment_MembersInjector(
      Provider<IReviewAdministratorAdPresenter> reviewAdministratorAdPresenterProvider) {
    this.reviewAdministratorAdPresenterProvider = reviewAdministratorAdPresenterProvider;
  }

  public static MembersInjector<ReviewAdministratorAdFragment> create(
      Provider<IReviewAdministratorAdPresenter> reviewAdministratorAdPresenterProvider) {
    return new ReviewAdministratorAdFragment_MembersInjector(
        reviewAdministratorAdPresenterProvider);
  }

  @Override
  public void injectMembers(ReviewAdministratorAdFragment instance) {
    // get() is called once per injection; whether repeated injections share one presenter depends
    // on the provider's scope.
    injectReviewAdministratorAdPresenter(
        instance, reviewAdministratorAdPresenterProvider.get());
  }

  public static void injectReviewAdministratorAdPresenter(
      ReviewAdministratorAdFragment instance,
      IReviewAdministratorAdPresenter reviewAdministratorAdPresenter) {
    // This direct assignment needs the fragment field to be non-private.
    instance.reviewAdministratorAdPresenter = reviewAdministratorAdPresenter;
  }
}
