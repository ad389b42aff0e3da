/*
 * Runs the form that creates a new barter ad or edits an existing one, and acts as the view its
 * presenter calls back into. onCreate reads the ad id, group id and mode from the arguments.
 * onCreateView then binds the fields, sets up validation, and either asks the presenter to load
 * the ad (fillAd later fills the form) or starts from an empty Barter. Photo picks and deletions
 * are recorded in the working Barter's inserted and deleted image lists. Send runs validation; on
 * success a fresh Barter is built from the fields plus those lists and handed to the presenter.
 * Load and save progress and errors go to the host activity through OnBarterAdListener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.AddPhotoAdminAdAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter.BarterAdditionPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NoInternetAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NotFoundAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.StopWordsAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator.Phone;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;

/**
 * The presenter drives the flow and calls the view methods below, while Saripaar reports the
 * outcome of each send press through the two validation callbacks.
 */
public class BarterAdditionFragment extends BaseFragment implements IBarterAdditionView, Validator.ValidationListener {

    /**
     * Injected in onCreate before any use, attached in onCreateView and detached in onDestroy, so
     * presenter callbacks only arrive between those points.
     */
    @Inject
    BarterAdditionPresenter barterAdditionPresenter;
    /**
     * Root of the form; it anchors the permission Snackbar and is the view scrolled by
     * focusOnView.
     */
    @BindView(R.id.fragment_barter_addition_container)
    NestedScrollView globalView;
    /**
     * Saripaar checks these annotations when validator.validate() runs, and each failing field's
     * message is shown by setErrorOnField.
     */
    @NotEmpty(messageResId = R.string.fragment_barter_addition_editText_description_warning)
    @BindView(R.id.fragment_barter_addition_editText_description)
    EditText editTextDescription;
    /**
     * At most 8 characters keeps the number at or below 99,999,999, well under the int limit of
     * 2,147,483,647 that Integer.valueOf in onValidationSucceeded can parse.
     */
    @Length(max = 8, messageResId = R.string.common_price_length_warning)
    @BindView(R.id.fragment_barter_addition_editText_own_price)
    EditText editTextOwnPrice;
    /**
     * Phone is a custom rule, so it only takes effect because onCreateView registers it before the
     * Validator is constructed.
     */
    @NotEmpty(messageResId = R.string.fragment_barter_addition_editText_phone_warning)
    @Phone(messageResId = R.string.phone_confirmation_screen_validation_invalid_phone)
    @BindView(R.id.fragment_barter_addition_editText_phone)
    PrefixedEditText editTextPhone;
    @NotEmpty(messageResId = R.string.fragment_barter_addition_editText_title_warning)
    @BindView(R.id.fragment_barter_addition_editText_product)
    EditText editTextTitle;
    @Length(max = 8, messageResId = R.string.common_price_length_warning)
    @BindView(R.id.fragment_barter_addition_editText_price)
    EditText editTextPrice;
    @BindView(R.id.fragment_barter_addition_recycler_view)
    RecyclerView photoRecycler;

    /**
     * Extra key from which onActivityResult reads the list of picked file paths.
     */
    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /**
     * Request code that lets onActivityResult tell picker results apart from other results.
     */
    private static final int SELECT_IMAGES = 0;

    private AddPhotoAdminAdAdapter photoAdapter;

    private long id;
    private int groupId;
    /**
     * Stays true when no arguments were given, so a bare instance opens in create mode with id 0
     * and group id 0.
     */
    private boolean isNewMode = true;
    /**
     * Request code matched in onRequestPermissionsResult for the storage permission asked for in
     * selectPhoto.
     */
    private final int GET_REQUEST_PERMISSIONS = 1;
    /**
     * Working ad whose inserted and deleted image lists collect photo edits until save. It starts
     * as an empty Barter and is replaced by the loaded ad in fillAd.
     */
    private Barter barter = new Barter();
    /**
     * The host activity, cast in onAttach; progress and load errors are forwarded through it.
     */
    private OnBarterAdListener mCallback;
    private ProgressDialogCustom progressDialogChecking;

    private Validator validator;

    public BarterAdditionFragment() {
        super();
    }

    /**
     * Contract the host activity must implement; onAttach rethrows ClassCastException with the
     * context's text if it does not.
     */
    public interface OnBarterAdListener {

        void startProgressDialog(String text);

        void stopProgressDialog();

        void showErrorGetAd();

        void showNoInternetDialog();
    }

    /**
     * The outcome arrives asynchronously in onValidationSucceeded or onValidationFailed, never as
     * a return value here.
     */
    @OnClick(R.id.fragment_barter_addition_btn_send)
    void click() {
        validator.validate();
    }

    /**
     * The argument keys written here must match the ones onCreate reads back.
     */
    public static BarterAdditionFragment newInstance(long id, boolean isNewAd, int groupId) {
        BarterAdditionFragment fragment = new BarterAdditionFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putBoolean("isNew", isNewAd);
        args.putInt("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because onCreateView calls the presenter.
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            id = getArguments().getLong("id");
            groupId = getArguments().getInt("group_id");
            isNewMode = getArguments().getBoolean("isNew");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept as globalView, and all bound fields are looked up inside it.
        globalView = (NestedScrollView) inflater.inflate(R.layout.fragment_barter_addition, container, false);
        ButterKnife.bind(this, globalView);
        // Registration has to happen before the Validator below is built, or the Phone rule on
        // editTextPhone is not recognised.
        Validator.registerAnnotation(Phone.class);
        validator = new Validator(this);
        validator.setValidationListener(this);
        progressDialogChecking = new ProgressDialogCustom(getActivity(), getString(R.string.activity_barter_editing_progress_dialog_checking_data));
        editTextTitle.addTextChangedListener(new CustomTextWatcher(editTextTitle));
        editTextDescription.addTextChangedListener(new CustomTextWatcher(editTextDescription));
        editTextPhone.addTextChangedListener(new CustomTextWatcher(editTextPhone));
        editTextOwnPrice.addTextChangedListener(new CustomTextWatcher(editTextOwnPrice));
        editTextPrice.addTextChangedListener(new CustomTextWatcher(editTextPrice));
        // The phone field shows a fixed prefix taken from resources ahead of the typed number.
        editTextPhone.setPrefix(getResources().getString(R.string.common_screen_buy_review_text_plus));
        Util.initImageLoader(getActivity());
        initPhotoRecycler();
        // The view is attached before getBarter, so the presenter can already call
        // startGetDataProgress and fillAd.
        barterAdditionPresenter.attachView(this);
        if (!isNewMode) barterAdditionPresenter.getBarter(id, groupId);
        else barter = new Barter();
        return globalView;
    }

    /**
     * Whichever field has focus loses it and the soft keyboard is hidden. Photo taps call this so
     * the keyboard does not cover the picker or the list.
     */
    @Override
    public void hideCursorFromField() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editTextTitle.isFocused()) {
            editTextTitle.clearFocus();
            imm.hideSoftInputFromWindow(editTextTitle.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (editTextDescription.isFocused()) {
            editTextDescription.clearFocus();
            imm.hideSoftInputFromWindow(editTextDescription.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (editTextPhone.isFocused()) {
            editTextPhone.clearFocus();
            imm.hideSoftInputFromWindow(editTextPhone.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (editTextPrice.isFocused()) {
            editTextPrice.clearFocus();
            imm.hideSoftInputFromWindow(editTextPrice.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (editTextOwnPrice.isFocused()) {
            editTextOwnPrice.clearFocus();
            imm.hideSoftInputFromWindow(editTextOwnPrice.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        barterAdditionPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        barterAdditionPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        barterAdditionPresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        barterAdditionPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        barterAdditionPresenter.detachView();
    }

    @Override
    public void setActivityResult() {
        getActivity().setResult(Activity.RESULT_OK);
    }

    /**
     * Sets up the horizontal photo strip; its click callbacks keep the working Barter's image
     * lists in step with the adapter.
     */
    private void initPhotoRecycler() {
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        photoRecycler.setLayoutManager(horizontalLayoutManagaer);
        photoRecycler.setHasFixedSize(true);
        photoAdapter = new AddPhotoAdminAdAdapter(getContext(), new AddPhotoAdminAdAdapter.IClickButton() {
            @Override
            public void clickDeleteButton(Image image) {
                hideCursorFromField();
                photoAdapter.delete(image);
                // An image with a positive id is queued in deletedImages, creating the list on
                // first use, so the save can remove it. Any other image is just dropped from
                // insertedImages, so it is never uploaded.
                if (image.getId() > 0) {
                    if (barter.getDeletedImages() == null) {
                        barter.setDeletedImages(new ArrayList<Image>());
                    }
                    barter.getDeletedImages().add(image);
                } else {
                    if (barter.getInsertedImages() != null) barter.getInsertedImages().remove(image);
                }
            }

            @Override
            public void clickByPhoto() {
                hideCursorFromField();
            }

            @Override
            public void clickByEmptyPhoto() {
                hideCursorFromField();
                // selectPhoto may first ask for storage permission; once it is granted,
                // onRequestPermissionsResult calls it again.
                selectPhoto();
            }
        });
        photoRecycler.setAdapter(photoAdapter);
    }

    /**
     * A null ad is ignored, leaving the form as it was. Numeric prices are shown through
     * String.valueOf, so a price of 0 appears as "0", and the loaded ad becomes the working Barter
     * for later image edits.
     */
    @Override
    public void fillAd(Barter ad) {
        if (ad == null) return;
        barter = ad;
        editTextTitle.setText(ad.getTitle());
        editTextDescription.setText(ad.getDescription());
        editTextPrice.setText(String.valueOf(ad.getPrice()));
        editTextPhone.setText(ad.getPhone());
        editTextOwnPrice.setText(String.valueOf(ad.getOwnPrice()));
        List<Image> images = ad.getImages();
        if (images != null && !images.isEmpty()) photoAdapter.insert(images);
    }

    /**
     * The host activity owns the loading dialog; only the message text is chosen here.
     */
    @Override
    public void startGetDataProgress() {
        String textExtra = getString(R.string.fragment_barter_addition_progress_dialog_loading_ad);
        mCallback.startProgressDialog(textExtra);
    }

    @Override
    public void stopGetDataProgress() {
        mCallback.stopProgressDialog();
    }

    @Override
    public void showErrorGetAd() {
        mCallback.showErrorGetAd();
    }

    @Override
    public void showNoInternetDialog() {
        mCallback.showNoInternetDialog();
    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public void startSavingAdProgress() {
        String textExtra = getString(R.string.fragment_barter_progress_dialog_save_text);
        mCallback.startProgressDialog(textExtra);
    }

    @Override
    public void stopSavingAdProgress() {
        mCallback.stopProgressDialog();
    }

    /**
     * The dialog can only be closed with its button, and e-mail addresses in the message are made
     * tappable.
     */
    @Override
    public void showErrorSavingAd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        SpannableString message = new SpannableString(getResources().getString(R.string.fragment_barter_progress_dialog_save_ad_error, "support@mail.example"));
        Linkify.addLinks(message, Linkify.EMAIL_ADDRESSES);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alert_positive_button_title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The message view is looked up only after show(), and link handling is set on it if it
        // exists.
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        if (textView != null) textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Casting here makes the host contract fail fast at attach time rather than at the first
     * progress call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (OnBarterAdListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }
    }

    /**
     * Only a result listing exactly one permission, READ_EXTERNAL_STORAGE (compared ignoring
     * case), that was granted reopens the picker. Any other result for this request code shows the
     * error Snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == GET_REQUEST_PERMISSIONS) {
            if (permissions.length == 1 && grantResults.length == 1 && permissions[0].toLowerCase(Locale.getDefault()).equals(Manifest.permission.READ_EXTERNAL_STORAGE.toLowerCase(Locale.getDefault())) && grantResults[0] == PackageManager.PERMISSION_GRANTED) selectPhoto();
            else
                Snackbar.make(globalView, R.string.fragment_barter_addition_edit_snackbar_error_get_permission_request, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Each picked path becomes a new Image, added to the adapter in one batch and to
     * insertedImages. That list is created only when at least one path came back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_IMAGES && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra(KEY_SELECTED_PHOTOS);
            List<Image> images = new ArrayList<>();

            if (selectedPhotos != null && !selectedPhotos.isEmpty() && barter.getInsertedImages() == null) barter.setInsertedImages(new ArrayList<Image>());
            if (selectedPhotos != null) {
                for (String path : selectedPhotos) {
                    Image img = new Image(path);
                    images.add(img);
                    if (barter.getInsertedImages() != null) barter.getInsertedImages().add(img);
                }
            }
            photoAdapter.insert(images);
        }
    }

    /**
     * Opens the picker only when storage read permission is held; otherwise it requests the
     * permission and the flow resumes in onRequestPermissionsResult.
     */
    private void selectPhoto() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            int limit = 5;
            int countSelected = photoAdapter.getItemCount();
            // The picker limit follows the adapter count: with limit 5 and 3 items in the adapter,
            // diff is 5 - 3 + 1 = 3 photos.
            int diff = limit - countSelected + 1;
            intent.setPhotoCount(diff);
            intent.setShowCamera(true);
            intent.setShowGif(false);
            startActivityForResult(intent, SELECT_IMAGES);
        } else requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GET_REQUEST_PERMISSIONS);
    }

    /**
     * A fresh Barter is built from the field values rather than by changing the loaded one. Only
     * the pending image lists and the id are taken from the working Barter, and the presenter's
     * check gets the mode flag, which stop-word handling later uses to choose create or edit.
     */
    @Override
    public void onValidationSucceeded() {
        Barter ad = new Barter();
        ad.setTitle(editTextTitle.getText().toString());
        ad.setDescription(editTextDescription.getText().toString());
        ad.setGroupId(groupId);
        // The type is stored as the enum's ordinal, so reordering TypeAd constants changes the
        // value sent.
        ad.setType(TypeAd.BARTER.ordinal());
        if (editTextPrice.length() > 0) ad.setPrice(Integer.valueOf(editTextPrice.getText().toString()));
        if (editTextOwnPrice.length() > 0) ad.setOwnPrice(Integer.valueOf(editTextOwnPrice.getText().toString()));
        ad.setPhone(editTextPhone.getText().toString());
        ad.setInsertedImages(barter.getInsertedImages());
        ad.setDeletedImages(barter.getDeletedImages());
        ad.setId(barter.getId());
        if (isNewMode) barterAdditionPresenter.checkBarter(ad, true);
        else barterAdditionPresenter.checkBarter(ad, false);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error scrolls to its field; every later field still shows its own
        // message.
        boolean requestFocus = true;
        for (ValidationError error : errors) {
            setErrorOnField(error.getView(), error.getCollatedErrorMessage(getContext()), requestFocus);
            requestFocus = false;
        }
    }

    /**
     * An error is shown inline when the field's grandparent is a TextInputLayout; otherwise it
     * falls back to a long Toast.
     */
    private void setErrorOnField(View v, String message, boolean isFirst) {
        if (v.getParent() != null && v.getParent().getParent() != null && v.getParent().getParent() instanceof TextInputLayout) {
            ((TextInputLayout) v.getParent().getParent()).setErrorEnabled(true);
            ((TextInputLayout) v.getParent().getParent()).setError(message);
            if (isFirst) {
                focusOnView(v);
            }
        } else Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Confirming the stop-word dialog marks the ad with a warning and sends it straight to create
     * or edit, depending on isNew.
     */
    @Override
    public void showDialogStopWords(String text, final Barter ad, final boolean isNew) {
        StopWordsAlertDialog dialog = new StopWordsAlertDialog(getActivity(), text, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.setHasWarning(true);
                if (!isNew) barterAdditionPresenter.editBarterAd(ad);
                else barterAdditionPresenter.createBarterAd(ad);
            }
        });
        dialog.show();
    }

    /**
     * Posting defers the scroll until after the pending layout pass, so it scrolls to the field's
     * bottom coordinate once the error text is laid out.
     */
    private void focusOnView(final View v) {
        globalView.post(new Runnable() {
            @Override
            public void run() {
                globalView.smoothScrollTo(0, v.getBottom());
            }
        });
    }

    /**
     * This dialog covers the presenter's data check, while load and save progress use the host
     * activity's dialog.
     */
    @Override
    public void startProgressDialogChecking() {
        progressDialogChecking.showProgress(true);
    }

    @Override
    public void stopProgressDialogChecking() {
        progressDialogChecking.showProgress(false);
    }

    /**
     * Dismissing the dialog also finishes the activity, so the user leaves the form.
     */
    @Override
    public void showDialogNoInternet() {
        NoInternetAlertDialog dialog = new NoInternetAlertDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                getActivity().finish();
            }
        });
        dialog.showDialog();
    }

    @Override
    public void showDialogNotFoundAd() {
        NotFoundAlertDialog dialog = new NotFoundAlertDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                getActivity().finish();
            }
        });
        dialog.showDialog();
    }

    /**
     * Works like showErrorSavingAd but with a different message string.
     */
    @Override
    public void showAlertDialogNotAvailable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        SpannableString message = new SpannableString(getResources().getString(R.string.activity_sell_progress_dialog_save_ad_error, "support@mail.example"));
        Linkify.addLinks(message, Linkify.EMAIL_ADDRESSES);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alert_positive_button_title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        if (textView != null) textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
