/*
 * Hosts an ad screen that shows either a read-only review fragment or an edit fragment in one
 * container, set up from Intent extras read in onCreate. The mode is applied in
 * onCreateOptionsMenu, so no fragment appears until the menu is built. The edit menu item starts
 * hidden. The review fragment reveals it through the IChangeMenuVisibility callback once the ad is
 * loaded and the user is an admin or the ad's owner. Picking that item swaps review for edit; the
 * dialog methods let presenters show progress or close the screen on errors.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NoInternetAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NotAvailableAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.EditServicesAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments.ReviewServicesAdFragment;

public class AdServicesActivity extends BaseActivity implements IAdServicesView, EditServicesAdFragment.OnEditSellAdListener, ReviewServicesAdFragment.OnReviewSellAdListener {

    /**
     * Intent extra keys callers use to configure this screen; each has a fallback value in
     * onCreate when missing.
     */
    public static final String SERVICES_AD_ID_INTENT_EXTRA = "id";
    public static final String SERVICES_AD_IS_NEW_INTENT_EXTRA = "isNew";
    public static final String SERVICES_AD_GROUP_ID_INTENT_EXTRA = "group_id";
    public static final String SERVICES_AD_IS_REVIEW = "isReview";
    public static final String TYPE = "type";
    private long adId;
    private long groupId;
    /**
     * Passed to the edit fragment; cleared when switching from review to edit so an existing ad is
     * edited.
     */
    private boolean isNewMode;
    /**
     * Decides the first fragment and whether the edit menu action does anything.
     */
    private boolean isReview;
    /**
     * Assigned only in onCreateOptionsMenu, so it is null before the menu exists.
     */
    MenuItem menuEdit;
    /**
     * Ordinal of TypeAd, or -1 when the extra is absent.
     */
    private int type;
    IChangeMenuVisibility iChangeMenuVisibility;
    /**
     * Non-null only while a progress dialog is showing, which also guards against showing two.
     */
    private ProgressDialogCustom progressDialog;
    @Inject
    UserPreferenceHelper userPreferenceHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run first because changeMenuStatus reads userPreferenceHelper.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_sell_ad);
        ButterKnife.bind(this);

        // Defaults: adId 0, isNew false, groupId 1, isReview false, type -1.
        adId = getIntent().getLongExtra(SERVICES_AD_ID_INTENT_EXTRA, 0);
        isNewMode = getIntent().getBooleanExtra(SERVICES_AD_IS_NEW_INTENT_EXTRA, false);
        groupId = getIntent().getLongExtra(SERVICES_AD_GROUP_ID_INTENT_EXTRA, 1);
        isReview = getIntent().getBooleanExtra(AdServicesActivity.SERVICES_AD_IS_REVIEW, false);
        type = getIntent().getIntExtra(TYPE, -1);
        if (savedInstanceState != null) {
            isReview = savedInstanceState.getBoolean(SERVICES_AD_IS_REVIEW, isReview);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Only the SERVICES type sets a title; type -1 keeps the default one.
            if(type == TypeAd.SERVICES.ordinal()) getSupportActionBar().setTitle(getString(R.string.services_screen));
        }

        iChangeMenuVisibility = new IChangeMenuVisibility() {
            @Override
            public void changeVisibility(Ad ad) {
                changeMenuStatus(ad);
            }
        };
    }

    public void changeMenuStatus(Ad ad) {
        // Admins always get the edit action; others only when the ad has a user whose id matches
        // theirs. This method only ever shows the item, never hides it.
        if (userPreferenceHelper.getUser().getUserRole() == UserRole.ADMIN || (ad.getUser() != null &&
                ad.getUser().getId() == userPreferenceHelper.getUser().getId())) {
            menuEdit.setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;

            case R.id.menu_edit_ad:
                // Outside review mode the edit fragment is already shown, so the action is
                // ignored.
                if (isReview) {
                    isReview = false;
                    isNewMode = false;
                    menuEdit.setVisible(false);
                    initEditMode();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_sell_review, menu);
        menuEdit = menu.findItem(R.id.menu_edit_ad);
        // Hidden until the review fragment reports the ad through the callback.
        menuEdit.setVisible(false);
        // Fragment choice happens here, so content depends on the menu being created.
        if (isReview) {
            initReviewMode();
        } else {
            if (!(getSupportFragmentManager().findFragmentById(R.id.activity_sell_container) instanceof EditServicesAdFragment)) {
                initEditMode();
            }
            menuEdit.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SERVICES_AD_IS_REVIEW, isReview);
    }

    @Override
    public void initEditMode() {
        EditServicesAdFragment editFragment = EditServicesAdFragment.newInstance(adId, isNewMode, (int) groupId, type);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_sell_container, editFragment)
                .commit();
    }

    @Override
    public void initReviewMode() {
        ReviewServicesAdFragment reviewFragment = ReviewServicesAdFragment.newInstance(adId, groupId);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_sell_container, reviewFragment)
                .commit();
        // Set on the instance directly; commit only schedules the transaction, so this runs before
        // the fragment is attached.
        reviewFragment.setIChangeMenuVisibility(iChangeMenuVisibility);
    }

    @Override
    public void showNoInternetDialog() {
        // Confirming the dialog closes the whole screen, since nothing can load offline.
        new NoInternetAlertDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        }).showDialog();
    }

    @Override
    public void startProgressDialog(String message) {
        // A second call while a dialog is showing is ignored and keeps the first message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogCustom(this, message);
            progressDialog.showProgress(true);
        }
    }

    @Override
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            // Cleared so the next startProgressDialog creates a new dialog.
            progressDialog = null;
        }
    }

    @Override
    public void showErrorGetAd() {
        // A failed ad load ends the activity once the user confirms.
        new NotAvailableAlertDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        }).showDialog();
    }

    /**
     * Lets the review fragment report the loaded ad without depending on this activity's type.
     */
    public interface IChangeMenuVisibility {
        void changeVisibility(Ad ad);
    }

}
