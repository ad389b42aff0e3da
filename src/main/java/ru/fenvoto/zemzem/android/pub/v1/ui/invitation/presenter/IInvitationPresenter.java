package ru.fenvoto.zemzem.android.pub.v1.ui.invitation.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity.IInvitationView;

/**
 * Presenter contract for the invitation screen.
 */
public interface IInvitationPresenter extends Presenter<IInvitationView> {

    /**
     * Tells the server that the given address was invited.
     */
    void notifyServerAboutNewInvitation(String email);
}
