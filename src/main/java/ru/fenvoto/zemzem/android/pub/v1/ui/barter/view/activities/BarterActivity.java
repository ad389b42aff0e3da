/*
 * Hosts one barter ad screen that shows either a read-only review fragment or an editable addition
 * fragment in a single container, chosen from intent extras. The fragment is placed from
 * onCreateOptionsMenu, so the edit menu item already exists when the review fragment reports its
 * loaded ad through IChangeMenuVisibility. Choosing edit swaps in the addition fragment for the
 * same ad, and both error dialogs close the screen.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.BarterAdditionFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments.BarterReviewFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NoInternetAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NotAvailableAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;

public class BarterActivity extends BaseActivity implements IBarterView,
        BarterAdditionFragment.OnBarterAdListener, BarterReviewFragment.OnReviewBarterAdListener {

  public static final String BARTER_AD_ID_INTENT_EXTRA = "id";
  public static final String BARTER_AD_GROUP_ID_INTENT_EXTRA = "group_id";
  public static final String BARTER_AD_IS_NEW_INTENT_EXTRA = "isNew";
  public static final String BARTER_AD_IS_REVIEW = "isReview";

  @BindView(R.id.activity_barter_container)
  View container;

  IChangeMenuVisibility iChangeMenuVisibility;

  @Inject
  UserPreferenceHelper userPreferenceHelper;

  private long adId;
  private long groupId;
  private boolean isNewMode;
  private boolean isReview;
  private ProgressDialogCustom progressDialog;

  MenuItem menuEdit;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs first so that userPreferenceHelper is set before changeMenuStatus can read
    // it.
    getActivityComponent().inject(this);
    setContentView(R.layout.activity_barter);
    // Binding must follow setContentView because the container is looked up in the inflated
    // layout.
    ButterKnife.bind(this);
    // Missing extras fall back to adId 0, not new, groupId 1, and edit rather than review.
    adId = getIntent().getLongExtra(BARTER_AD_ID_INTENT_EXTRA, 0);
    isNewMode = getIntent().getBooleanExtra(BARTER_AD_IS_NEW_INTENT_EXTRA, false);
    groupId = getIntent().getLongExtra(BARTER_AD_GROUP_ID_INTENT_EXTRA, 1);
    isReview = getIntent().getBooleanExtra(BARTER_AD_IS_REVIEW, false);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    iChangeMenuVisibility = new IChangeMenuVisibility() {
      @Override public void changeVisibility(Barter barter) {
        changeMenuStatus(barter);
      }
    };
  }

  /**
   * Only ever turns the edit item on. An admin sees it for any ad; other users see it only when
   * the ad's user id matches the stored user's id. An ad with no user shows it to admins alone.
   * Needs menuEdit, which onCreateOptionsMenu sets.
   */
  public void changeMenuStatus(Barter barter) {

    if (userPreferenceHelper.getUser().getUserRole() == UserRole.ADMIN
            || (barter.getUser() != null && barter.getUser().getId() == userPreferenceHelper.getUser().getId())) {
      menuEdit.setVisible(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      case R.id.menu_edit_ad:
        // Editing is offered only from review. Clearing isNewMode makes the addition fragment open
        // the existing adId, and the item is hidden because the review fragment it served is
        // replaced.
        if (isReview) {
          isNewMode = false;
          menuEdit.setVisible(false);
          initEditMode();
        }
        break;

      default:
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    // The menu is inflated and the edit item hidden before any fragment is placed, so a later
    // visibility callback always finds menuEdit.
    getMenuInflater().inflate(R.menu.activity_sell_review, menu);
    menuEdit = menu.findItem(R.id.menu_edit_ad);
    menuEdit.setVisible(false);

    if (getSupportFragmentManager().findFragmentById(R.id.activity_barter_container)
            instanceof BarterAdditionFragment) {
      // A restored edit fragment keeps its unsaved changes, so it is not replaced.
    } else if (isReview) {
      initReviewMode();
    } else {
      initEditMode();
      menuEdit.setVisible(false);
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override public void initEditMode() {
    BarterAdditionFragment barterAdditionFragment =
        BarterAdditionFragment.newInstance(adId, isNewMode, (int) groupId);
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.activity_barter_container, barterAdditionFragment).commit();
  }

  @Override
  public void initReviewMode() {
    BarterReviewFragment barterReviewFragment = BarterReviewFragment.newInstance(adId, groupId);
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.activity_barter_container, barterReviewFragment).commit();
    // commit only schedules the transaction, so the listener is attached before the fragment's own
    // lifecycle callbacks run.
    barterReviewFragment.setIChangeMenuVisibility(iChangeMenuVisibility);
  }


  @Override public void showNoInternetDialog() {
    // Pressing the button cancels the dialog and finishes the activity.
    new NoInternetAlertDialog(this, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        finish();
      }
    }).showDialog();
  }

  @Override public void startProgressDialog(String message) {
    // At most one progress dialog exists at a time. A call while one is showing is ignored,
    // including its message.
    if (progressDialog == null) {
      progressDialog = new ProgressDialogCustom(this, message);
      progressDialog.showProgress(true);
    }
  }

  @Override public void stopProgressDialog() {
    if (progressDialog != null) {
      progressDialog.showProgress(false);
      // Clearing the reference lets the next start create a new dialog. Stop does nothing when no
      // dialog is showing.
      progressDialog = null;
    }
  }

  @Override public void showErrorGetAd() {
    new NotAvailableAlertDialog(this, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        finish();
      }
    }).showDialog();
  }

  public interface IChangeMenuVisibility {
    void changeVisibility(Barter barter);
  }
}
