/*
 * Sets the invitationPresenter field of an InvitationActivity from a Dagger provider.
 * injectMembers takes one presenter from the provider per call and assigns it through the static
 * helper. The helper writes the field directly, which works because the field is package-visible
 * and this class is in the same package.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.presenter.IInvitationPresenter;

public final class InvitationActivity_MembersInjector implements MembersInjector<InvitationActivity> {
  private final Provider<IInvitationPresenter> invitationPresenterProvider;

  public InvitationActivity_MembersInjector(
      Provider<IInvitationPresenter> invitationPresenterProvider) {
    this.invitationPresenterProvider = invitationPresenterProvider;
  }

  public static MembersInjector<InvitationActivity> create(
      Provider<IInvitationPresenter> invitationPresenterProvider) {
    return new InvitationActivity_MembersInjector(invitationPresenterProvider);
  }

  @Override
  public void injectMembers(InvitationActivity instance) {
    // Calls get once per injection, so repeated injections receive the same presenter or a new one
    // depending on the provider's scope.
    injectInvitationPresenter(instance, invitationPresenterProvider.get());
  }

  public static void injectInvitationPresenter(
      InvitationActivity instance, IInvitationPresenter invitationPresenter) {
    instance.invitationPresenter = invitationPresenter;
  }
}
