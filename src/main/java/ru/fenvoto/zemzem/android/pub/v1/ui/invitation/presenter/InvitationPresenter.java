/*
 * Passes one email address to SystemModel.notifyServerAboutNewInvitation and observes the result
 * on the main thread. On completion the subscriber unsubscribes; on error it logs the message
 * under the tag "Invitation". The view is a plain reference that attachView sets and detachView
 * clears, and the four lifecycle hooks are empty.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.invitation.presenter;

import android.util.Log;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.models.SystemModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity.IInvitationView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Hands an invitation to the server; the screen opens the mail chooser either way, so a failure
 * is only logged.
 */
public class InvitationPresenter implements IInvitationPresenter {

    private final SystemModel systemModel;
    private final UserModel userModel;
    private IInvitationView invitationView;

    @Inject
    public InvitationPresenter(SystemModel systemModel, UserModel userModel) {
        this.systemModel = systemModel;
        this.userModel = userModel;
    }

    @Override
    public void notifyServerAboutNewInvitation(String email) {
        // Only observeOn is set, so the thread the request runs on is left to SystemModel.
        systemModel.notifyServerAboutNewInvitation(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null" before it
                        // reaches Log.e.
                        Log.e("Invitation", String.valueOf(e.getMessage()));
                    }

                    // The Boolean result is ignored; success and failure differ only by the error
                    // log.
                    @Override
                    public void onNext(Boolean sent) {
                    }
                });
    }

    @Override
    public void attachView(IInvitationView view) {
        invitationView = view;
    }

    @Override
    public void detachView() {
        invitationView = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
