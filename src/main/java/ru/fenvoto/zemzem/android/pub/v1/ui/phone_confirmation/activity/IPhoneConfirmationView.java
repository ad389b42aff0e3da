/*
 * Contract the phone-confirmation presenter uses to drive the screen. Paired start/stop calls
 * bracket the send-code and check-code requests, the show methods report each kind of failure, and
 * initCodeSentState switches the screen to code entry.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * Представление для подтверждения номера телефона
 */
public interface IPhoneConfirmationView extends ViewContract {

    void finishConfirmation();

    void startSendAuthCodeProgress();

    void stopSendAuthCodeProgress();

    void startCheckAuthCodeProgress();

    void stopCheckAuthCodeProgress();

    void showErrorFromServer();

    void showAlertNoInternet();

    void showPhoneNotFoundError();

    void showWrongCode();

    void initCodeSentState();

    void setVerificationCode(String verificationCode);

    void hideCursorFromField();
}
