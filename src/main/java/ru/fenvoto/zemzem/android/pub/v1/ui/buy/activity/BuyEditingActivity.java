/*
 * Runs the screen that creates or edits an ad of the buy, rent-on or customs kind. The intent's
 * "ad_id" and "group_id" extras choose the mode: in edit mode the presenter loads the ad and hands
 * it back through setData, in create mode only the group is kept, and with neither extra the
 * screen closes. Save runs annotation validation, and on success the field values go to the
 * presenter's checkAd or checkNewAd. The presenter reports back through the view callbacks, which
 * toggle progress dialogs, show snackbars or dialogs, set the result and finish. The presenter is
 * attached in onCreate, follows each lifecycle call and is detached in onDestroy.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NoInternetAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NotFoundAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.StopWordsAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator.Phone;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;
import ru.fenvoto.zemzem.android.pub.v1.ui.buy.presenter.BuyEditingPresenter;

public class BuyEditingActivity extends BaseActivity implements IBuyEditingView, Validator.ValidationListener {

    /**
     * Intent extra key holding a TypeAd ordinal; it picks the toolbar title and is sent as the
     * type of a new ad.
     */
    public static final String TYPE = "type";

    /**
     * Loading, checking and sending each have their own dialog, so the presenter can show and hide
     * each phase independently.
     */
    private ProgressDialogCustom progressDialogLoading;

    private ProgressDialogCustom progressDialogSending;

    private ProgressDialogCustom progressDialogChecking;

    @BindView(R.id.activity_buy_editing_editText_product_name)
    @NotEmpty(sequence = 1, messageResId = R.string.activity_buy_editing_edit_text_product_name_empty_warning)
    EditText editTextProductName;

    @BindView(R.id.activity_buy_editing_editText_description)
    @NotEmpty(sequence = 1, messageResId = R.string.activity_buy_editing_edit_text_description_empty_warning)
    EditText editTextDescription;

    /**
     * The price is optional and only its length is checked; at most 8 characters means a
     * digit-only value (at most 99999999) parses within int range in onValidationSucceeded.
     */
    @BindView(R.id.activity_buy_editing_editText_price)

    @Length(max = 8, messageResId = R.string.common_price_length_warning)
    EditText editTextPrice;

    /**
     * The Phone rule is a custom annotation, so it only takes effect because onCreate registers it
     * before the Validator is built.
     */
    @BindView(R.id.activity_buy_editing_editText_phone)
    @NotEmpty(messageResId = R.string.activity_sell_edit_editText_phone_warning)
    @Phone(messageResId = R.string.phone_confirmation_screen_validation_invalid_phone)
    PrefixedEditText editTextPhone;

    @BindView(R.id.global_activity_buy_review)
    View globalView;

    /**
     * TypeAd ordinal from the intent, or -1 when the extra is missing; -1 matches no branch, so
     * the default title stays.
     */
    private int type;

    /**
     * Positive in edit mode and -1 in create mode; onValidationSucceeded submits an existing ad
     * only when it is positive.
     */
    private long adId;

    /**
     * Group the ad belongs to; setData replaces it with the loaded ad's own group.
     */
    private long groupId;

    private Validator validator;

    /**
     * Null until setData delivers the loaded ad; a non-null value sends onValidationSucceeded down
     * the edit path.
     */
    private Ad ad;

    /**
     * Save only starts validation; what happens next depends on whether onValidationSucceeded or
     * onValidationFailed is called.
     */
    @OnClick(R.id.activity_buy_editing_button_save)
    void saveData() {
        validator.validate();
    }

    @Inject
    BuyEditingPresenter buyEditingPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Fills buyEditingPresenter through the activity component; it must be set before
        // attachView below.
        getActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_editing_addition);
        // Binds the annotated views; every later use of the edit texts and globalView depends on
        // it.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra(TYPE, -1);
        buyEditingPresenter.attachView(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (type == TypeAd.BUY.ordinal()) {
                getSupportActionBar().setTitle(getString(R.string.activity_buy_review));
            } else if (type == TypeAd.RENT_ON.ordinal()) {
                getSupportActionBar().setTitle(getString(R.string.chat_rent_screen_rent_on));
            } else if (type == TypeAd.CUSTOMS.ordinal()) {
                getSupportActionBar().setTitle(getString(R.string.customs_screen));
            }
        }

        progressDialogLoading = new ProgressDialogCustom(this, getString(R.string.common_loading));
        progressDialogSending = new ProgressDialogCustom(this, getString(R.string.activity_buy_editing_progress_dialog_sending_data));
        progressDialogChecking = new ProgressDialogCustom(this, getString(R.string.activity_buy_editing_progress_dialog_checking_data));

        // An existing ad is edited by its id; otherwise a new ad is created in the given group
        if (getIntent().getExtras() != null && getIntent().getExtras().getLong("ad_id") > 0) {
            adId = getIntent().getExtras().getLong("ad_id");
            // The ad is asked for under the chat it was opened from.
            groupId = getIntent().getExtras().getLong("group_id");
            // The loaded ad arrives in setData, or showDialogNotFoundAd is called when it does not
            // exist.
            buyEditingPresenter.getData(adId, groupId);
        } else if (getIntent().getExtras() != null && getIntent().getExtras().getLong("group_id") > 0) {
            adId = -1;

            groupId = getIntent().getExtras().getLong("group_id");
        } else {
            // finish() does not return, so the rest of onCreate still runs on the already bound
            // views.
            finish();
        }

        editTextProductName.addTextChangedListener(new CustomTextWatcher(editTextProductName));
        editTextDescription.addTextChangedListener(new CustomTextWatcher(editTextDescription));
        editTextPhone.addTextChangedListener(new CustomTextWatcher(editTextPhone));

        // Registration must come before the Validator is built so that it recognises the Phone
        // annotation on editTextPhone.
        Validator.registerAnnotation(Phone.class);
        validator = new Validator(this);
        validator.setValidationListener(this);
        editTextPhone.setPrefix(getString(R.string.common_screen_buy_review_text_plus));
    }

    @Override
    protected void onStart() {
        super.onStart();
        buyEditingPresenter.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        buyEditingPresenter.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        buyEditingPresenter.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        buyEditingPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches before the activity is torn down, so late presenter results are not delivered
        // to a destroyed view.
        buyEditingPresenter.detachView();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAdWasNotEdited() {
        Snackbar
                .make(globalView, R.string.activity_buy_editing_snackbar_ad_was_not_edited, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showAdWasEdited() {
        Snackbar
                .make(globalView, R.string.activity_buy_editing_snackbar_ad_was_edited, Snackbar.LENGTH_LONG)
                .show();
        // RESULT_OK lets the caller know that an existing ad changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAdWasNotAdded() {
        Snackbar
                .make(globalView, R.string.activity_buy_editing_snackbar_ad_was_not_added, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showAdWasAdded() {
        Snackbar
                .make(globalView, R.string.activity_buy_editing_snackbar_ad_was_added, Snackbar.LENGTH_LONG)
                .show();
        // No result is set here; the presenter can set one separately through setActivityResult.
        finish();
    }

    @Override
    public void showDialogNoInternet() {
        // Tapping the dialog button dismisses it and closes the screen.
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
    public void showDialogStopWords(String stopWords, final Ad ad, final boolean isNew) {

        StopWordsAlertDialog stopWordsAlertDialog = new StopWordsAlertDialog(this, stopWords, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.setHasWarning(true);
                        if (!isNew) {
                            buyEditingPresenter.saveData(ad);
                        } else {
                            // hasWarning was just set to true, so this call always passes 1.
                            buyEditingPresenter.saveData(ad.getTitle(), ad.getDescription(), ad.getPrice(), ad.getPhone(),
                                    ad.getGroupId(), ad.getType(), ad.getHasWarning() ? 1 : 0);
                        }
                    }
                });
        stopWordsAlertDialog.show();

    }

    @Override
    public void showDialogNotFoundAd() {
        NotFoundAlertDialog notFoundAlertDialog = new NotFoundAlertDialog(BuyEditingActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                finish();
            }
        });
        notFoundAlertDialog.showDialog();

    }

    @Override
    public void startLoadingProgress() {
        progressDialogLoading.showProgress(true);
    }

    @Override
    public void stopLoadingProgress() {
        progressDialogLoading.showProgress(false);
    }

    @Override
    public void startSendingProcess() {
        progressDialogSending.showProgress(true);

    }

    @Override
    public void stopSendingProcess() {
        progressDialogSending.showProgress(false);
    }

    @Override
    public void setData(Ad ad) {
        this.ad = ad;
        groupId = ad.getGroupId();
        // The price is shown as text, so a price of 0 appears as "0" rather than an empty field.
        editTextPrice.setText(String.valueOf(ad.getPrice()));
        editTextDescription.setText(ad.getDescription());
        editTextPhone.setText(ad.getPhone());
        editTextProductName.setText(ad.getTitle());

    }

    @Override
    public void showAlertDialogNotAvailable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BuyEditingActivity.this);
        Resources res = getResources();
        SpannableString message = new SpannableString(res.getString(R.string.activity_sell_progress_dialog_save_ad_error, "support@mail.example"));
        Linkify.addLinks(message, Linkify.EMAIL_ADDRESSES);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alert_positive_button_title,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }
        );
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The message view exists only once the dialog is shown, so tapping the linkified e-mail
        // is enabled after show().
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        if (textView != null)
            textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setActivityResult() {
        setResult(RESULT_OK);
    }

    @Override
    public void startProgressDialogChecking() {
        progressDialogChecking.showProgress(true);
    }

    @Override
    public void stopProgressDialogChecking() {
        progressDialogChecking.showProgress(false);

    }

    @Override
    public void onValidationSucceeded() {
        // An empty field becomes 0 and "1500" becomes 1500; the string is parsed without a
        // try/catch, so a non-numeric value would throw.
        Integer price;
        if (editTextPrice.getText().length() == 0) {
            price = 0;
        } else {
            price = Integer.valueOf(editTextPrice.getText().toString());
        }

        if (ad != null) {

            // For an existing ad, clearing the field keeps the old price instead of overwriting it
            // with 0.
            if (editTextPrice.getText().length() > 0) {
                ad.setPrice(price);
            }
            ad.setDescription(editTextDescription.getText().toString());
            ad.setPhone(editTextPhone.getText().toString());
            ad.setTitle(editTextProductName.getText().toString());
            if (adId > 0) {
                ad.setId(adId);
                buyEditingPresenter.checkAd(ad);
            }
        } else {


            // Create mode: the presenter checks the raw field values together with the group and
            // type taken from the intent.
            buyEditingPresenter.checkNewAd(editTextProductName.getText().toString(), editTextDescription.getText().toString(),
                    price, editTextPhone.getText().toString(), groupId, type);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // Shows the error on the TextInputLayout two levels above the field (the EditText sits
            // inside the layout's inner frame); otherwise it falls back to a Toast.
            if (view.getParent() == null || view.getParent().getParent() == null ||
                    !(view.getParent().getParent() instanceof TextInputLayout)) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            } else {
                ((TextInputLayout) view.getParent().getParent()).setErrorEnabled(true);
                ((TextInputLayout) view.getParent().getParent()).setError(message);
            }
        }
    }

}
