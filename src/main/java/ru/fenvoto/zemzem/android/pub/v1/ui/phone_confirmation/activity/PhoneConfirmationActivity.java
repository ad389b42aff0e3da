/*
 * Screen where the user enters a phone number, requests an SMS code and confirms it, with every
 * network step handed to the injected presenter. The send button runs the @Phone validation, and
 * only a passing result calls the presenter's sendCode. Once the presenter calls
 * initCodeSentState, the number is locked, the code block appears and the same button becomes a
 * resend. A code of full length, whether typed or set by the presenter, makes the code watcher
 * call confirmAuth. The screen ends through sendResult, with RESULT_OK after confirmation or
 * RESULT_CANCELED on back.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.AccessOrderActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator.Phone;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.presenter.IPhoneConfirmationPresenter;

/**
 *
 * Активити для подтверждения номера телефона
 *
 */

public class PhoneConfirmationActivity extends BaseActivity implements IPhoneConfirmationView,
        Validator.ValidationListener {

    /**
     * Code length that triggers automatic confirmation. The watcher does not submit a shorter or
     * longer entry.
     */
    private static final int MAX_CODE_LENGTH = 6;

    /**
     * Set by the activity component at the start of onCreate, and attached to this view at the end
     * of onCreate.
     */
    @Inject
    IPhoneConfirmationPresenter phoneConfirmationPresenter;

    @BindView(R.id.view_global)
    View globalView;
    @BindView(R.id.text_phone_invitation)
    TextView phoneInvitationTextView;
    @Phone(messageResId = R.string.phone_confirmation_screen_validation_invalid_phone)
    @BindView(R.id.edit_phone_num)
    PrefixedEditText phoneNumberEditView;

    /**
     * Wrapper around the code field, hidden until a code has been sent.
     */
    @BindView(R.id.layout_sms_code)
    View codeView;
    @BindView(R.id.edit_sms_code)
    EditText smsCodeEditView;

    @BindView(R.id.button_confirm)
    Button sendCodeBtn;

    /**
     * Single dialog shared by the send-code and check-code progress calls. Null means no progress
     * dialog is showing.
     */
    private ProgressDialogCustom progressDialog;
    private Validator validator;
    /**
     * Switches the button between first send and resend. Only initCodeSentState sets it, and
     * nothing in this class clears it.
     */
    private boolean isCodeSent = false;
    /**
     * Obtained in onCreate. finishConfirmation checks it for null before logging.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Confirms as soon as the code field holds exactly MAX_CODE_LENGTH characters, sending the
     * phone text with the code. For example, the sixth typed digit triggers confirmAuth, while a
     * fifth or a seventh does not.
     */
    private final CustomTextWatcher.ICallBack smsCodeChangeCallBack = new CustomTextWatcher.ICallBack() {
        @Override
        public void fieldOnChange() {
            String phone = phoneNumberEditView.getText().toString();
            String code = smsCodeEditView.getText().toString();

            if (code.length() == MAX_CODE_LENGTH) {
                phoneConfirmationPresenter.confirmAuth(phone, code);
            }
        }
    };

    /**
     * Keeps the send button enabled exactly while the phone field is non-empty. The isEnabled
     * checks only skip redundant setEnabled calls.
     */
    private final CustomTextWatcher.ICallBack phoneChangeCallBack = new CustomTextWatcher.ICallBack() {
        @Override
        public void fieldOnChange() {
            String value = phoneNumberEditView.getText().toString();

            if (!value.isEmpty() && !sendCodeBtn.isEnabled()) {
                sendCodeBtn.setEnabled(true);
            }

            if (value.isEmpty() && sendCodeBtn.isEnabled()) {
                sendCodeBtn.setEnabled(false);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that the presenter field is set before anything below uses it.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_confirmation);

        // Binding must precede the watcher, validator and prefix setup, which all touch bound
        // views.
        ButterKnife.bind(this);

        phoneNumberEditView.addTextChangedListener(new CustomTextWatcher(phoneNumberEditView, phoneChangeCallBack));
        smsCodeEditView.addTextChangedListener(new CustomTextWatcher(smsCodeEditView, smsCodeChangeCallBack));

        // Registers the custom @Phone annotation with Saripaar, so the Validator built next
        // recognises the rule on phoneNumberEditView.
        Validator.registerAnnotation(Phone.class);
        validator = new Validator(this);
        validator.setValidationListener(this);

        phoneNumberEditView.setPrefix(getString(R.string.common_screen_buy_review_text_plus));

        // A new instance starts with isCodeSent false, so the code block stays hidden until
        // initCodeSentState shows it.
        if (!isCodeSent) {
            codeView.setVisibility(View.GONE);
        } else {
            codeView.setVisibility(View.VISIBLE);
        }

        // Attached last, after the views, watchers and validator exist, so any call the presenter
        // makes back finds them ready.
        phoneConfirmationPresenter.attachView(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onValidationSucceeded() {
        String phone = phoneNumberEditView.getText().toString();
        phoneConfirmationPresenter.sendCode(phone);
    }

    /**
     * Shows each failing rule's collated message on the view the rule belongs to.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            setErrorOnField(view, message);
        }
    }

    /**
     * A TextInputLayout places its EditText inside an inner frame, so the error goes on the
     * grandparent when that is a TextInputLayout. Any other layout falls back to a long toast.
     */
    private void setErrorOnField(View view, String message) {
        if (view.getParent() != null
                && view.getParent().getParent() != null
                && view.getParent().getParent() instanceof TextInputLayout) {
            ((TextInputLayout) view.getParent().getParent()).setErrorEnabled(true);
            ((TextInputLayout) view.getParent().getParent()).setError(message);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * In resend mode the old code is cleared first. The empty text is shorter than
     * MAX_CODE_LENGTH, so clearing it does not make the watcher call confirmAuth. Validation then
     * decides whether sendCode runs.
     */
    @OnClick(R.id.button_confirm)
    public void sendCodeButtonClick(View view) {
        if (isCodeSent) {
            Editable editable = smsCodeEditView.getText();
            if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                smsCodeEditView.setText("");
            }
        }
        validator.validate();
    }

    /**
     * Each lifecycle callback is forwarded to the presenter after the framework call.
     */
    @Override
    protected void onStop() {
        super.onStop();
        phoneConfirmationPresenter.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        phoneConfirmationPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        phoneConfirmationPresenter.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        phoneConfirmationPresenter.onStart();
    }

    @Override
    protected void onDestroy() {
        phoneConfirmationPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Creates a dialog only when none is showing, so a start while the check-code dialog is up is
     * ignored.
     */
    @Override
    public void startSendAuthCodeProgress() {
        if (progressDialog == null) {
            String message = getString(R.string.phone_confirmation_screen_progress_dialog_get_code);
            progressDialog = new ProgressDialogCustom(this, message);
            progressDialog.showProgress(true);
        }
    }

    /**
     * Dismisses whatever dialog is current, including one started by startCheckAuthCodeProgress.
     * It clears the reference so the next start creates a fresh dialog.
     */
    @Override
    public void stopSendAuthCodeProgress() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }

    @Override
    public void startCheckAuthCodeProgress() {
        if (progressDialog == null) {
            String message = getString(R.string.phone_confirmation_screen_progress_dialog_confirm);
            progressDialog = new ProgressDialogCustom(this, message);
            progressDialog.showProgress(true);
        }
    }

    @Override
    public void stopCheckAuthCodeProgress() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }

    /**
     * Generic dialog for a failed send-code request. Its only button cancels it.
     */
    @Override
    public void showErrorFromServer() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.phone_confirmation_screen_error_send_code);
        builder.setNegativeButton(R.string.phone_confirmation_screen_dialog_negative_button_server_error,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    @Override
    public void showAlertNoInternet() {
        Snackbar.make(globalView, R.string.common_error_no_internet_connection, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Dialog for an unknown number. The positive button opens AccessOrderActivity without
     * finishing this screen, and the negative one cancels.
     */
    @Override
    public void showPhoneNotFoundError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(R.string.phone_confirmation_screen_dialog_positive_button_server_error,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(PhoneConfirmationActivity.this, AccessOrderActivity.class));
                    }
                });
        builder.setNegativeButton(R.string.phone_confirmation_screen_dialog_negative_button_server_error,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        String email = "support@mail.example";
        final SpannableString s = new SpannableString(getResources().getString(
                R.string.phone_confirmation_screen_error_phone_not_fount, email));
        // Turns the e-mail address inside the formatted message into a clickable span.
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);
        builder.setMessage(s);

        final AlertDialog dialog = builder.create();

        // The message TextView exists only once the dialog is shown. That is why the movement
        // method that makes the link clickable is set after show, with a null guard.
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Logs a SIGN_UP analytics event when analytics is available, then closes the screen with
     * RESULT_OK.
     */
    @Override
    public void finishConfirmation() {
        if (mFirebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SIGN_UP_METHOD, "Номер телефона");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
        }
        sendResult(RESULT_OK);
    }

    /**
     * Puts the invalid-code message on the code field's TextInputLayout, or in a toast when the
     * field is not wrapped in one.
     */
    @Override
    public void showWrongCode() {
        String message = getResources().getString(R.string.phone_confirmation_screen_validation_invalid_code);
        setErrorOnField(smsCodeEditView, message);
    }

    /**
     * Moves the screen into code entry. It greys the invitation text, disables the phone field so
     * the number cannot change, shows the code block, and relabels the button as resend.
     */
    @Override
    public void initCodeSentState() {
        isCodeSent = true;
        phoneInvitationTextView.setTextColor(ContextCompat.getColor(this, R.color.phone_confirmation_screen_text_disabled));
        phoneNumberEditView.setEnabled(false);
        codeView.setVisibility(View.VISIBLE);
        sendCodeBtn.setText(R.string.phone_confirmation_screen_button_resend_code);
        sendCodeBtn.setEnabled(true);
    }

    /**
     * setText notifies the TextWatcher installed in onCreate, the same one that reacts to typing.
     */
    @Override
    public void setVerificationCode(String verificationCode) {
        smsCodeEditView.setText(verificationCode);
    }

    /**
     * Clears focus and hides the keyboard for whichever field has focus. HIDE_NOT_ALWAYS leaves in
     * place a keyboard that was shown with SHOW_FORCED.
     */
    @Override
    public void hideCursorFromField() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (phoneNumberEditView.isFocused()) {
            phoneNumberEditView.clearFocus();
            imm.hideSoftInputFromWindow(phoneNumberEditView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (smsCodeEditView.isFocused()) {
            smsCodeEditView.clearFocus();
            imm.hideSoftInputFromWindow(smsCodeEditView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The toolbar's home arrow takes the same cancel path as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default back handling, so leaving by back always returns RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        sendResult(RESULT_CANCELED);
    }

    /**
     * Sets the result with an empty Intent and finishes. Both the confirmation path and the cancel
     * path end here.
     */
    private void sendResult(int resultCode) {
        setResult(resultCode, new Intent());
        finish();
    }
}
