/*
 * The access order: an applicant gives a name, a phone, and optionally an email and a company,
 * picks the business chats to read, and sends the application (a registration) after reading the
 * contract offer. On success the screen closes with RESULT_OK.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.presenter.IAccessOrderPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Dialogs;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator.CustomEmail;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator.Phone;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;

/**
 * Acts as the presenter's view and as the Saripaar listener. The send button runs validation, and
 * only a successful pass builds a User and starts registration.
 */
public class AccessOrderActivity extends BaseActivity implements IAccessOrderView, Validator.ValidationListener {

    @Inject
    IAccessOrderPresenter accessOrderPresenter;

    /**
     * The anchor for every snackbar on this screen.
     */
    View globalView;
    /**
     * Saripaar reads these annotations from the fields, so the fields must be assigned before
     * validate runs. The company field has no annotation and may be sent empty.
     */
    @NotEmpty(messageResId = R.string.access_order_screen_validation_no_empty_field)
    EditText editName;
    @Phone(messageResId = R.string.phone_confirmation_screen_validation_invalid_phone)
    PrefixedEditText editPhone;
    @CustomEmail(messageResId = R.string.profile_screen_edit_profile_edit_text_company_error_invalid_email)
    EditText editEmail;
    EditText editCompany;
    TextView textGroups;

    private Validator validator;
    /**
     * At most one progress dialog is open at a time; this is null when none is showing.
     */
    private ProgressDialogCustom progressDialog;
    /** The chats chosen so far, in the order they were picked. */
    private final List<Group> chosenGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that the presenter exists before attachView is called at the
        // end of this method.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_access_order);
        globalView = findViewById(R.id.view_global);
        editName = (EditText) findViewById(R.id.edit_name);
        editPhone = (PrefixedEditText) findViewById(R.id.edit_phone);
        editEmail = (EditText) findViewById(R.id.edit_email);
        editCompany = (EditText) findViewById(R.id.edit_company);
        textGroups = (TextView) findViewById(R.id.text_groups);
        textGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only asks the presenter; the pick dialog opens when a list reaches setGroupName.
                accessOrderPresenter.setGroups();
            }
        });
        findViewById(R.id.text_contract_offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contract offer opens as a separate screen, with no result expected.
                startActivity(new Intent(AccessOrderActivity.this, ContractOfferActivity.class));
            }
        });
        findViewById(R.id.button_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation results arrive in onValidationSucceeded or onValidationFailed, not as
                // a return value.
                validator.validate();
            }
        });
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        editPhone.setPrefix(getString(R.string.common_screen_buy_review_text_plus));
        editName.addTextChangedListener(new CustomTextWatcher(editName));
        editPhone.addTextChangedListener(new CustomTextWatcher(editPhone));
        editEmail.addTextChangedListener(new CustomTextWatcher(editEmail));
        // The custom annotations are registered before the Validator is built, so its scan of this
        // activity's fields recognises Phone and CustomEmail.
        Validator.registerAnnotation(Phone.class);
        Validator.registerAnnotation(CustomEmail.class);
        validator = new Validator(this);
        validator.setValidationListener(this);

        // Attached last, after the views and validator exist, so presenter callbacks find a ready
        // screen; it is detached in onDestroy before super.
        accessOrderPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        accessOrderPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result whatever its request code, so the presenter decides which ones it
        // handles.
        accessOrderPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onValidationSucceeded() {
        // Built fresh from the current field text on each successful validation, so pressing send
        // twice hands over two separate users.
        User user = new User();
        user.setName(editName.getText().toString());
        user.setPhone(editPhone.getText().toString());
        user.setEmail(editEmail.getText().toString());
        user.setCompany(editCompany.getText().toString());
        // A copy, so later toggles in the chooser do not change the user already handed to the
        // presenter. An empty list is sent if no chat was picked.
        user.setGroupList(new ArrayList<>(chosenGroups));
        accessOrderPresenter.registerClient(user);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Looks two levels up for a TextInputLayout, which is where the field sits when the
            // design library wraps it. Any other field gets its message as a toast, one per error.
            if (view.getParent() != null && view.getParent().getParent() instanceof TextInputLayout) {
                ((TextInputLayout) view.getParent().getParent()).setErrorEnabled(true);
                ((TextInputLayout) view.getParent().getParent()).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    // ---- IAccessOrderView ----

    @Override
    public void startProgressCreateUser() {
        // All the progress start methods share one dialog slot, so starting one replaces any
        // dialog still open.
        showProgress(R.string.access_order_screen_progress_create_user);
    }

    @Override
    public void stopProgressCreateUser() {
        // Every stop method closes whichever dialog is open, not only the one its own start
        // opened.
        hideProgress();
    }

    @Override
    public void startProgressGetGroups() {
        showProgress(R.string.access_order_screen_progress_get_groups);
    }

    @Override
    public void stopProgressGetGroups() {
        hideProgress();
    }

    @Override
    public void startProgressConfirmBuying() {
        showProgress(R.string.main_screen_progress_confirm_buying);
    }

    @Override
    public void stopProgressConfirmBuying() {
        hideProgress();
    }

    /**
     * Offers the chats one at a time: a pick adds the chat to the application, a second pick of
     * the same chat takes it out again.
     */
    @Override
    public void setGroupName(final List<Group> groups) {
        // names keeps the order of groups, so an index into one is also an index into the other.
        List<String> names = new ArrayList<>();
        for (Group group : groups) names.add(group.getName());
        Dialogs.showSingleChooseDialog(this, getString(R.string.access_order_screen_dialog_choose_group_title), null, names,
                new Dialogs.IActionInDialog<String>() {
                    @Override
                    public void selectedInDialog(String name) {
                        // indexOf returns the first match, so when two chats share a name the pick
                        // resolves to the earlier one.
                        Group group = groups.get(names.indexOf(name));
                        Group chosen = null;
                        // Matched by id, not by object, so a pick from a freshly loaded list still
                        // finds an entry chosen from an earlier list.
                        for (Group g : chosenGroups) if (g.getId() == group.getId()) chosen = g;
                        if (chosen != null) chosenGroups.remove(chosen);
                        else chosenGroups.add(group);
                        showChosenGroups();
                    }
                });
    }

    private void showChosenGroups() {
        List<String> names = new ArrayList<>();
        for (Group group : chosenGroups) names.add(group.getName());
        // For example, picking A then B shows "A, B", and picking A again leaves "B". Removing the
        // last chat restores the prompt text.
        textGroups.setText(names.isEmpty() ? getString(R.string.access_order_screen_choose_groups) : TextUtils.join(", ", names));
    }

    @Override
    public void showGetGroupsError() {
        Snackbar.make(globalView, R.string.access_order_screen_error_get_groups, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorNoInternet() {
        Snackbar.make(globalView, R.string.common_error_no_internet_connection, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showWrongUserError() {
        Snackbar.make(globalView, R.string.access_order_screen_error_wrong_user, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorCreateUser() {
        Snackbar.make(globalView, R.string.access_order_screen_error_create_user, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The caller sees RESULT_OK only on this path; leaving by back keeps the default result.
     */
    @Override
    public void showSuccessBuySubscription() {
        Toast.makeText(this, R.string.access_order_screen_success, Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorBuySubscription() {
        Snackbar.make(globalView, R.string.main_screen_snackbar_error_buy_subscription, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorConfirmBuying() {
        Snackbar.make(globalView, R.string.main_screen_snackbar_error_confirm_buying, Snackbar.LENGTH_LONG).show();
    }

    private void showProgress(int messageResId) {
        // Closing any earlier dialog first keeps the single slot from losing track of one that is
        // still showing.
        hideProgress();
        progressDialog = new ProgressDialogCustom(this, getString(messageResId));
        progressDialog.showProgress(true);
    }

    private void hideProgress() {
        // The null check makes a stop call harmless when no dialog is open. Resetting to null
        // keeps a second stop from touching a closed dialog.
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }
}
