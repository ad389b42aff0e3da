/*
 * Writes the presenter into EditPlatformRulesFragment during injection. injectMembers asks the
 * held provider for an IEditPlatformRulesPresenter and assigns it to the fragment's
 * package-visible field. This is what the fragment's onCreate injection call ends up running.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IEditPlatformRulesPresenter;

public final class EditPlatformRulesFragment_MembersInjector implements MembersInjector<EditPlatformRulesFragment> {
  private final Provider<IEditPlatformRulesPresenter> editPlatformRulesPresenterProvider;

  public EditPlatformRulesFragment_MembersInjector(
      Provider<IEditPlatformRulesPresenter> editPlatformRulesPresenterProvider) {
    this.editPlatformRulesPresenterProvider = editPlatformRulesPresenterProvider;
  }

  public static MembersInjector<EditPlatformRulesFragment> create(
      Provider<IEditPlatformRulesPresenter> editPlatformRulesPresenterProvider) {
    return new EditPlatformRulesFragment_MembersInjector(editPlatformRulesPresenterProvider);
  }

  @Override
  public void injectMembers(EditPlatformRulesFragment instance) {
    // The provider is asked on each call, so every injected fragment gets whatever instance the
    // provider returns at that moment.
    injectEditPlatformRulesPresenter(instance, editPlatformRulesPresenterProvider.get());
  }

  /**
   * Static so that component code can assign an already obtained presenter without creating an
   * injector.
   */
  public static void injectEditPlatformRulesPresenter(EditPlatformRulesFragment instance,
      IEditPlatformRulesPresenter editPlatformRulesPresenter) {
    instance.editPlatformRulesPresenter = editPlatformRulesPresenter;
  }
}
