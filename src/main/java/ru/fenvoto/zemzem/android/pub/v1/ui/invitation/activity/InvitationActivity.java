/*
 * Shows a form for an email address and an invitation text, validates both with Saripaar, and on
 * success reports the invitation to the presenter and opens an email chooser filled with the
 * invitation. The send button runs the validator, which calls back either onValidationSucceeded or
 * onValidationFailed. Success notifies the presenter, logs a share event to Firebase Analytics and
 * starts the email intent. Opening the screen logs a select-content event, and lifecycle callbacks
 * are forwarded to the injected presenter.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.presenter.IInvitationPresenter;
import ru.fenvoto.zemzem.android.pub.v1.util.AnalyticsUtil;

///
/// Активити, предназначенное для приглашения всех желающих начать использование приложения
///
public class InvitationActivity extends BaseActivity
        implements IInvitationView, Validator.ValidationListener {

    ///
    /// VIEW
    ///
    // Глобальный вид формы для приглашения
    @BindView(R.id.scroll_global_view)
    View globalView;



    ///
    /// ПЕРЕМЕННЫЕ
    ///
    @NotEmpty(messageResId = R.string.invitation_screen_validation_no_empty_field)
    @Email(messageResId = R.string.invitation_screen_validation_invalid_email)
    @BindView(R.id.edit_email)
    EditText email;

    /**
     * Only checked for emptiness. It starts filled with default text in onCreate, so it fails only
     * if the user clears it.
     */
    @NotEmpty(messageResId = R.string.invitation_screen_validation_no_empty_field)
    @BindView(R.id.edit_invitation)
    EditText textInvitation;

    @Inject
    IInvitationPresenter invitationPresenter;

    private Validator validator;

    private FirebaseAnalytics mFirebaseAnalytics;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is bound so that invitationPresenter is set when
        // attachView is called below.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_invitation);
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);

        // текст приглашения по умолчанию
        textInvitation.setText(R.string.invitation_screen_text_invitation);

        // валидация
        validator = new Validator(this);
        // The validator reads this activity's annotated fields and reports the outcome through
        // this listener.
        validator.setValidationListener(this);
        email.addTextChangedListener(new CustomTextWatcher(email));
        textInvitation.addTextChangedListener(new CustomTextWatcher(textInvitation));

        invitationPresenter.attachView(this);

        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // настраиваем Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if(mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            /*параметр CONTENT_TYPE*/
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Экран");
            /*параметр ITEM_ID*/
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID,
                    AnalyticsUtil.SELECT_CONTENT_PAGE_NAME.INVITE.name());
            /*отсылаем событие в аналитику*/
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }



    ///
    /// Методы
    ///
    // нажатие на кнопку отправки
    @OnClick(R.id.button_send)
    public void sendButtonClick(View view){
        // The outcome is not returned; it arrives through onValidationSucceeded or
        // onValidationFailed.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // уведомляем сервер о новом приглашении
        invitationPresenter.notifyServerAboutNewInvitation(email.getText().toString());
        // Runs right after the presenter call and uses no result from it.
        inviteUser();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error belongs to one field; getCollatedErrorMessage joins the messages of every
        // rule that field failed, for example both NotEmpty and Email on the address.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // отображаем сообщение валидации в TextInputLayout поля
            if(view.getParent() != null
                    && view.getParent().getParent() != null
                    && view.getParent().getParent() instanceof TextInputLayout) {
                ((TextInputLayout) view.getParent().getParent()).setErrorEnabled(true);
                ((TextInputLayout) view.getParent().getParent()).setError(message);
            }
            // иначе показываем сообщение через Toast
            else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    // отправка приглашения
    private void inviteUser() {

        // отсылаем в Firebase Analytics событие о приглашении пользователя
        if(mFirebaseAnalytics != null) {
            // The timestamp uses the device's default locale and clock, in month/day/year
            // hours:minutes:seconds form, and serves as the event's item id.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault());
            String entryDate = dateFormat.format(Calendar.getInstance().getTime());
            Bundle bundle = new Bundle();
            /*параметр CONTENT_TYPE*/
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, AnalyticsUtil.SHARE_CONTENT_TYPE.INVITE.name());
            /*параметр ITEM_ID*/
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, entryDate);
            /*отсылаем событие в аналитику*/
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
        }

        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO);
        // The data URI comes from a string resource formatted with the entered address. With
        // ACTION_SENDTO, only apps that handle that URI are offered.
        intent.setData(Uri.parse(getString(R.string.invitation_screen_intent_email, email.getText())));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invitation_screen_intent_subject));
        // The body resource is formatted with the user's text, the app package name and a store
        // link, in that order.
        String textMail = getString(R.string.invitation_screen_text_invitation_and_links,
                textInvitation.getText().toString(),
                "ru.fenvoto.zemzem.android.pub.v1",
                "https://itunes.apple.com/us/app/APP_NAME/idAPP_STORE_ID?l=ru&ls=1&mt=8");
        intent.putExtra(Intent.EXTRA_TEXT, textMail);
        // createChooser shows a picker every time instead of using a remembered default app.
        startActivity(Intent.createChooser(intent, getString(R.string.invitation_screen_intent_send_from)));
    }


    @Override
    protected void onResume() {
        super.onResume();
        invitationPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        invitationPresenter.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        invitationPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        invitationPresenter.onStop();
    }

    // Нажатие по иконке возврата на ActionBar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the home item the screen closes through onBackPressed. Every item, home included, is
        // then still passed to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
