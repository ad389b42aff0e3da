/*
 * Marks the invitation screen's view type for its presenter, adding nothing to ViewContract.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IInvitationView extends ViewContract {
}
