/*
 * Hosts the rent-off, sell or transport ad screen, showing either a review fragment or an edit
 * fragment in one container. onCreate reads the ad id, group id, mode flags and type from the
 * intent and sets the title. onCreateOptionsMenu then picks the starting fragment. In review mode
 * the fragment reports the loaded ad through IChangeMenuVisibility, which may reveal the edit
 * item, and choosing that item swaps in the edit fragment for the same ad.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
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
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments.EditSellAdFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments.ReviewSellAdFragment;

public class AdSellActivity extends BaseActivity implements IAdSellView, EditSellAdFragment.OnEditSellAdListener,
        ReviewSellAdFragment.OnReviewSellAdListener {
  /**
   * Extra holding a TypeAd ordinal; when absent it reads as -1, which matches no title branch.
   */
  public static final String TYPE = "type";
  public static final String SELL_AD_ID_INTENT_EXTRA = "id";
  public static final String SELL_AD_IS_NEW_INTENT_EXTRA = "isNew";
  public static final String SELL_AD_GROUP_ID_INTENT_EXTRA = "group_id";
  public static final String SELL_AD_IS_REVIEW = "isReview";
  private long adId;
  private long groupId;
  private boolean isNewMode;
  private boolean isReview;
  private int type;
  private ProgressDialogCustom progressDialog;

  @Inject
  UserPreferenceHelper userPreferenceHelper;
  MenuItem menuEdit;

  @Override
  protected void onCreate( @Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivityComponent().inject(this);
    setContentView(R.layout.activity_sell_ad);
    ButterKnife.bind(this);

    // get extras variable
    adId = getIntent().getLongExtra(SELL_AD_ID_INTENT_EXTRA, 0L);
    isNewMode = getIntent().getBooleanExtra(SELL_AD_IS_NEW_INTENT_EXTRA, false);
    // A missing group id falls back to 1, while a missing ad id falls back to 0 and both flags to
    // false.
    groupId = getIntent().getLongExtra(SELL_AD_GROUP_ID_INTENT_EXTRA, 1L);
    isReview = getIntent().getBooleanExtra(SELL_AD_IS_REVIEW, false);
    type = getIntent().getIntExtra(TYPE, -1);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      // type is compared with enum ordinals, so reordering TypeAd constants changes which title a
      // given extra shows.
      if(type==TypeAd.RENT_OFF.ordinal()){
        getSupportActionBar().setTitle(getString(R.string.chat_rent_screen_rent_off));
      }else if(type==TypeAd.SELL.ordinal()){
        getSupportActionBar().setTitle(getString(R.string.activity_sell));
      }else if(type==TypeAd.TRANSPORT.ordinal()){
        getSupportActionBar().setTitle(getString(R.string.transport_screen));
      }
    }

    iChangeMenuVisibility = new IChangeMenuVisibility() {
      @Override
      public void changeVisibility(Ad ad) {
        changeMenuStatus(ad);
      }
    };
  }

  /**
   * Shows the edit item when the current user is an admin or is the ad's author; an ad with no
   * user qualifies only for admins. It never hides the item, and it needs menuEdit already set by
   * onCreateOptionsMenu.
   */
  public void changeMenuStatus(Ad ad){


    if(userPreferenceHelper.getUser().getUserRole()==UserRole.ADMIN||
            (ad.getUser() != null &&
            ad.getUser().getId() == userPreferenceHelper.getUser().getId())){

      menuEdit.setVisible(true);

    }

  }
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: {
        onBackPressed();
        break;
      }
      case R.id.menu_edit_ad:{
        // The edit item acts only in review mode. It switches to editing the existing ad
        // (isNewMode false) and hides itself, so the switch happens once.
        if(isReview) {
          isNewMode = false;
          menuEdit.setVisible(false);
          initEditMode();
        }
      }

    }
    return super.onOptionsItemSelected(item);
  }
  IChangeMenuVisibility iChangeMenuVisibility;
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater ();
    inflater.inflate (R.menu.activity_sell_review, menu);

     // The item starts hidden; in review mode changeMenuStatus may reveal it after the ad loads.
     menuEdit= menu.findItem(R.id.menu_edit_ad);
    menuEdit.setVisible(false);
    if (getSupportFragmentManager().findFragmentById(R.id.activity_sell_container)
            instanceof EditSellAdFragment) {
      // A restored edit fragment keeps its unsaved changes, so it is not replaced.
    } else if (isReview) {
      initReviewMode();
    } else {
      initEditMode();
      menuEdit.setVisible(false);

    }


    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void initEditMode() {
    final EditSellAdFragment fragment = EditSellAdFragment.newInstance(adId, isNewMode, (int) groupId,type);
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.activity_sell_container, fragment)
            .commit();
  }

  @Override
  public void initReviewMode() {
     ReviewSellAdFragment fragment = ReviewSellAdFragment.newInstance(adId, groupId);
    getSupportFragmentManager().beginTransaction()
            .replace(R.id.activity_sell_container, fragment)
            .commit();
    // The callback lets the fragment report the loaded ad back to changeMenuStatus.
    fragment.setIChangeMenuVisibility(iChangeMenuVisibility);

  }

  @Override
  public void showNoInternetDialog() {
    // Dismissing the no-internet dialog also closes the activity.
    new NoInternetAlertDialog(this, new DialogInterface.OnClickListener(){
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        finish();
      }
    }).showDialog();
  }

  @Override
  public void startProgressDialog(String message) {
    // Only one progress dialog exists at a time; a start while one is showing is ignored, message
    // included.
    if (progressDialog == null) {
      progressDialog = new ProgressDialogCustom(this, message);
      progressDialog.showProgress(true);
    }
  }

  @Override
  public void stopProgressDialog() {
    if (progressDialog != null) {
      progressDialog.showProgress(false);
      progressDialog = null;
    }
  }

  @Override
  public void showErrorGetAd() {
    // The ad could not be loaded, so dismissing the dialog finishes the activity.
    new NotAvailableAlertDialog(this, new DialogInterface.OnClickListener(){
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        finish();
      }
    }).showDialog();

  }

  /**
   * Callback through which the review fragment hands back the loaded ad, so the activity can
   * decide on edit access.
   */
  public interface IChangeMenuVisibility{
    public void changeVisibility(Ad ad);
  }

}
