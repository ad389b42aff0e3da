/*
 * Runs a two-step SMS sign-in for the confirmation screen. sendCode asks UserModel to send a code,
 * and confirmAuth checks the code the user entered. Each result is observed on the Android main
 * thread before it touches the view. Both calls start a progress indicator first and stop it on
 * either a result or an error, then map the error type to a specific alert. While the screen is
 * resumed, the presenter listens on the default EventBus, so a received SMS text can fill the code
 * field.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.presenter;

import android.text.TextUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.fenvoto.zemzem.android.pub.v1.data.events.ReceiveSmsEvent;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ErrorSmsCodeException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ValidateErrorException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity.IPhoneConfirmationView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Drives the confirmation view from UserModel results; every callback touches the view, so
 * attachView must run before sendCode or confirmAuth, and detachView cancels what is pending.
 */
public class PhoneConfirmationPresenter implements IPhoneConfirmationPresenter {

    private final UserModel userModel;
    private IPhoneConfirmationView confirmationView;
    /**
     * The process-wide default bus; registration on it follows onResume and onPause.
     */
    private final EventBus eventBus = EventBus.getDefault();
    /** The send and confirm requests, which detachView cancels. */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public PhoneConfirmationPresenter(UserModel userModel) {
        this.userModel = userModel;
    }

    @Override
    public void attachView(IPhoneConfirmationView confirmationView) {
        this.confirmationView = confirmationView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Registering also delivers any sticky ReceiveSmsEvent posted while paused, so a code that
        // arrived in the background still reaches the field.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        // After this no SMS events reach the view; sticky ones posted meanwhile wait for the next
        // register.
        eventBus.unregister(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void sendCode(String phone) {
        // Progress starts before subscribing and is stopped only in onNext or onError.
        confirmationView.hideCursorFromField();
        confirmationView.startSendAuthCodeProgress();
        subscriptions.add(userModel.sendSMSAuth(phone).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {
                // Only releases this subscriber; the view was already updated in onNext.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                confirmationView.stopSendAuthCodeProgress();
                processSendCodeError(e);
            }

            @Override
            public void onNext(Boolean sent) {
                confirmationView.stopSendAuthCodeProgress();
                // A false result just stops progress and leaves the screen unchanged, with no
                // message.
                if (sent) confirmationView.initCodeSentState();
            }
        }));
    }

    @Override
    public void confirmAuth(String phone, String code) {
        confirmationView.hideCursorFromField();
        confirmationView.startCheckAuthCodeProgress();
        subscriptions.add(userModel.confirmSMSAuth(phone, code).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                confirmationView.stopCheckAuthCodeProgress();
                processConfirmError(e);
            }

            @Override
            public void onNext(Boolean confirmed) {
                confirmationView.stopCheckAuthCodeProgress();
                // Only true finishes confirmation; false stops progress and shows nothing.
                if (confirmed) confirmationView.finishConfirmation();
            }
        }));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventUpdateChat(ReceiveSmsEvent event) {
        // Taken once: a later sign-in screen does not get this code again.
        EventBus.getDefault().removeStickyEvent(event);
        // The whole message text is passed to the view; null or empty text is ignored.
        String textMessage = event.getTextMessage();
        if (!TextUtils.isEmpty(textMessage)) {
            confirmationView.setVerificationCode(textMessage);
        }
    }

    /**
     * ValidateErrorException is shown as an unknown phone; any type not checked here falls through
     * to the generic server error.
     */
    private void processSendCodeError(Throwable e) {
        if (e instanceof NoInternetException) {
            confirmationView.showAlertNoInternet();
        } else if (e instanceof ValidateErrorException) {
            confirmationView.showPhoneNotFoundError();
        } else {
            confirmationView.showErrorFromServer();
        }
    }

    /**
     * ErrorSmsCodeException means the entered code was rejected; other unknown types become a
     * server error.
     */
    private void processConfirmError(Throwable e) {
        if (e instanceof NoInternetException) {
            confirmationView.showAlertNoInternet();
        } else if (e instanceof ErrorSmsCodeException) {
            confirmationView.showWrongCode();
        } else {
            confirmationView.showErrorFromServer();
        }
    }

    @Override
    public void detachView() {
        // clear cancels pending requests but keeps the composite usable, so a later attach can
        // start new ones.
        subscriptions.clear();
        confirmationView = null;
    }
}
