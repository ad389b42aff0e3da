/*
 * Sets the presenter field of an EditSellAdFragment from a Provider: injectMembers takes one
 * instance per call and assigns it through injectEditAdPresenter, which writes the package-visible
 * field directly.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters.EditAdPresenter;

public final class EditSellAdFragment_MembersInjector
    implements MembersInjector<EditSellAdFragment> {
  private final Provider<EditAdPresenter> editAdPresenterProvider;

  public EditSellAdFragment_MembersInjector(Provider<EditAdPresenter> editAdPresenterProvider) {
    this.editAdPresenterProvider = editAdPresenterProvider;
  }

  public static MembersInjector<EditSellAdFragment> create(
      Provider<EditAdPresenter> editAdPresenterProvider) {
    return new EditSellAdFragment_MembersInjector(editAdPresenterProvider);
  }

  @Override
  public void injectMembers(EditSellAdFragment instance) {
    // get() is called on every injection, so whether fragments share a presenter depends on how
    // the provider is scoped.
    injectEditAdPresenter(instance, editAdPresenterProvider.get());
  }

  public static void injectEditAdPresenter(
      EditSellAdFragment instance, EditAdPresenter editAdPresenter) {
    instance.editAdPresenter = editAdPresenter;
  }
}
