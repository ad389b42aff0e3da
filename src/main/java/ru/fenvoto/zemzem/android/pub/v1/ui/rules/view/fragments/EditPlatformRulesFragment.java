/*
 * Lets a user edit the platform rules text and save it through the injected presenter. On every
 * resume the fragment asks the presenter for the rules, and setRules fills the field with any
 * non-empty text. The save menu item reads the field and passes the text to saveRules. One
 * progressDialog field is shared by the load and save progress, so starting either does nothing
 * while a dialog is open, and onPause closes whatever is open. The hosting activity must implement
 * OnEditPlatformRulesListener, or onAttach throws.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NoInternetAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IEditPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IEditPlatformRulesView;

/** Fragment for correcting rules for using the platform */
public class EditPlatformRulesFragment extends BaseFragment implements IEditPlatformRulesView {

    /** Interface for communication with the activity */
    private OnEditPlatformRulesListener mCallback;
    /** Implemented presenter */
    @Inject IEditPlatformRulesPresenter editPlatformRulesPresenter;
    /** Progress dialog for get or save data */
    private ProgressDialogCustom progressDialog;
    /** EditText view platform rules*/
    @BindView(R.id.edit_platform_rules) EditText editPlatformRulesView;
    /**
     * Root of the inflated layout, kept as the anchor for the Snackbar messages; it is null until
     * onCreateView runs.
     */
    private View globalView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected in onCreate, before onCreateView uses the presenter.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails fast when the fragment is attached to a host without the listener,
            // and the rethrow adds the host's name to the message.
            mCallback = (OnEditPlatformRulesListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnEditPlatformRulesListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        globalView = inflater.inflate(R.layout.fragment_edit_platform_rules, container, false);
        ButterKnife.bind(this, globalView);
        // Attached on each view creation and detached only in onDestroy.
        editPlatformRulesPresenter.attachView(this);
        // Without this, onCreateOptionsMenu is never called and the save button does not appear.
        setHasOptionsMenu(true);
        return globalView;
    }

    @Override
    public void onStart() {
        super.onStart();
        editPlatformRulesPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        editPlatformRulesPresenter.onResume();
        // Runs on every resume, so returning to the screen asks for the rules again; text that
        // arrives through setRules replaces the field only when it is non-empty.
        editPlatformRulesPresenter.getRules();
    }

    @Override
    public void onPause() {
        super.onPause();
        editPlatformRulesPresenter.onPause();
        // Both stop methods are called because the shared dialog may belong to either operation;
        // each one is a no-op when no dialog is open.
        stopGetDataProgress();
        stopSavingRulesProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        editPlatformRulesPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        editPlatformRulesPresenter.detachView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_platform_rules, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save_btn) {
            // Clearing focus and hiding the keyboard first leaves the field idle before its text
            // is sent.
            hideCursorFromField();
            Editable editableText = editPlatformRulesView.getText();
            String rules = editableText.toString();
            // The text is passed unchanged, including when it is empty; any checking is left to
            // the presenter.
            editPlatformRulesPresenter.saveRules(rules);
        }
        // super is returned even after a save is handled, so the item is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item);
    }

    /** Start progress dialog for saving rules */
    @Override
    public void startSavingRulesProgress() {
        // If the load dialog is still open, no save dialog is created and the load text stays on
        // screen.
        if (progressDialog == null) {
            String progressText = getString(R.string.platform_rules_screen_edit_mode_progress_dialog_save_text);
            progressDialog = new ProgressDialogCustom(getActivity(), progressText);
            progressDialog.showProgress(true);
        }
    }

    /** Stop progress dialog for saving rules */
    @Override
    public void stopSavingRulesProgress() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            // Reset to null so that the next start of either kind creates a fresh dialog.
            progressDialog = null;
        }
    }

    /** Show error saving rules */
    @Override
    public void showErrorSavingRules() {
        Snackbar
                .make(globalView, R.string.platform_rules_screen_edit_mode_snackbar_save_text_error, Snackbar.LENGTH_LONG)
                .show();
    }

    /** Show success saving rules */
    @Override
    public void showSuccessSavingRules() {
        Snackbar
                .make(globalView, R.string.platform_rules_screen_edit_mode_snackbar_save_text_success, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showErrorGetRules() {
        // Uses the same error string as the read-only fragment.
        Snackbar
                .make(globalView, R.string.platform_rules_screen_snackbar_get_text_error, Snackbar.LENGTH_LONG)
                .show();
    }

    /** Start progress dialog for get data */
    @Override
    public void startGetDataProgress() {
        // Same single-dialog guard as the save progress; an open save dialog blocks this one.
        if (progressDialog == null) {
            String progressText = getString(R.string.platform_rules_screen_edit_mode_progress_dialog_get_text);
            progressDialog = new ProgressDialogCustom(getActivity(), progressText);
            progressDialog.showProgress(true);
        }
    }

    /** Stop progress dialog for get data */
    @Override
    public void stopGetDataProgress() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }

    /**
     * When no internet, show the no internet dialog; closing it finishes the activity
     */
    @Override
    public void showNoInternetDialog() {
        NoInternetAlertDialog noInternetAlertDialog =
                new NoInternetAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        getActivity().finish();
                    }
                });

        noInternetAlertDialog.showDialog();
    }

    @Override
    public void setRules(String text) {
        // Null or empty text leaves the current contents as they are, so an empty result never
        // wipes what the user has typed.
        if (!TextUtils.isEmpty(text)) {
            // EDITABLE keeps the field's buffer editable after the text is replaced.
            editPlatformRulesView.setText(text, TextView.BufferType.EDITABLE);
        }
    }

    /** Remove focus and hide keyboard from edit view */
    public void hideCursorFromField() {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the field has focus; otherwise this method does
        // nothing.
        if (editPlatformRulesView.isFocused()) {
            editPlatformRulesView.clearFocus();
            imm.hideSoftInputFromWindow(editPlatformRulesView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void updateUIWithCurrentPermissions() {
        // Relays the presenter's request to the activity, which then asks its own presenter to
        // re-pick the mode.
        mCallback.updateUIWithCurrentPermissions();
    }

    /**
     * Interface for communication between the platform rules fragment in the editable mode
     * with the parent activity
     */
    public interface OnEditPlatformRulesListener {
        /** Update UI with current permission. View or edit rules */
        void updateUIWithCurrentPermissions();
    }
}
