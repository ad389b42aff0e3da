/*
 * Declares the phone confirmation presenter contract: request an SMS code for a phone, then
 * confirm that phone with the entered code.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity.IPhoneConfirmationView;

public interface IPhoneConfirmationPresenter extends Presenter<IPhoneConfirmationView> {
    void sendCode(String phone);
    void confirmAuth(String phone, String code);
}
