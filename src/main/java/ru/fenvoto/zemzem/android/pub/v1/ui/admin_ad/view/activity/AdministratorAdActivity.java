/*
 * Runs the admin ad screen. onCreate reads the ad id, new-mode flag and group id from the
 * launching Intent, registers this activity with the injected presenter, and then forwards start,
 * resume, pause and stop to that presenter. This class never calls initEditMode or initReviewMode
 * itself. They belong to the view contract passed in through attachView, and each one swaps its
 * fragment into view_container. Injection has to come before the presenter is touched, and binding
 * has to come after setContentView so that globalView exists for snackbars.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.EditAdministratorAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.ReviewAdministratorAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NoInternetAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;

public class AdministratorAdActivity extends BaseActivity implements IAdministratorAdView, EditAdministratorAdFragment.OnEditAdministratorAdListener, ReviewAdministratorAdFragment.OnReviewAdministratorAdListener {

    /**
     * Intent extra keys that a caller must use when starting this screen. The values read with
     * them are later handed to the fragment factories.
     */
    public static final String ADMIN_AD_ID_INTENT_EXTRA = "id";
    public static final String ADMIN_AD_IS_NEW_INTENT_EXTRA = "isNew";
    public static final String ADMIN_AD_GROUP_ID_INTENT_EXTRA = "group_id";

    private long adId;
    private boolean isNewMode;
    private long groupId;


    @Inject
    IAdministratorAdPresenter administratorAdPresenter;

    @BindView(R.id.view_container)
    View globalView;

    private ProgressDialogCustom progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before attachView, or administratorAdPresenter would still be null there.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_admin_ad);
        // The binding finds view_container in the window's decor view, so the layout must already
        // be set.
        ButterKnife.bind(this);

        // When extras are missing, the defaults are id 0, not new, and group 1. These defaults
        // then reach EditAdministratorAdFragment and ReviewAdministratorAdFragment unchanged.
        adId = getIntent().getLongExtra(ADMIN_AD_ID_INTENT_EXTRA, 0);
        isNewMode = getIntent().getBooleanExtra(ADMIN_AD_IS_NEW_INTENT_EXTRA, false);
        groupId = getIntent().getLongExtra(ADMIN_AD_GROUP_ID_INTENT_EXTRA, 1);

        administratorAdPresenter.attachView(this);
        if (getSupportActionBar() != null) {
            // This shows the Up arrow, which onOptionsItemSelected turns into Back.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }


    public void initEditMode() {
        EditAdministratorAdFragment fragment = EditAdministratorAdFragment.newInstance(adId, isNewMode, groupId);
        // replace removes whatever fragment is already in the container, so only one mode is
        // shown. No back-stack entry is added, so Back leaves the activity instead of returning to
        // the previous mode.
        getSupportFragmentManager().beginTransaction().replace(R.id.view_container, fragment).commit();
    }

    public void initReviewMode() {
        ReviewAdministratorAdFragment fragment = ReviewAdministratorAdFragment.newInstance(adId, groupId);
        getSupportFragmentManager().beginTransaction().replace(R.id.view_container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        administratorAdPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        administratorAdPresenter.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        administratorAdPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        administratorAdPresenter.onStop();
    }

    @Override
    public void showNoInternetDialog() {
        // The dialog's button both cancels the dialog and finishes the activity, so a connection
        // failure reported this way closes the screen.
        NoInternetAlertDialog noInternetAlertDialog = new NoInternetAlertDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        noInternetAlertDialog.showDialog();
    }

    @Override
    public void showErrorGetAd() {
        // The snackbar is anchored to view_container, which is bound in onCreate.
        Snackbar.make(globalView, R.string.admin_ad_screen_snackbar_get_text_error, Snackbar.LENGTH_LONG).show();
    }

    /**
     * While a dialog already exists, a second call is ignored, and its message does not replace
     * the one shown.
     */
    public void startProgressDialog(@Nullable String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogCustom(this, message);
            progressDialog.showProgress(true);
        }
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            // Clearing the reference lets the next startProgressDialog create and show a fresh
            // dialog.
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
