/*
 * Drives the form for creating or editing an ad. It reads its mode, ad id, group and type from the
 * arguments, and in edit mode asks the presenter to load the stored ad. Pressing save runs the
 * Saripaar validator. On success a fresh Ad is built from the fields and given to the presenter's
 * checkAd with a create or edit flag, and a stop-word dialog can resend it flagged with a warning.
 * Photos come from a picker and are recorded on the held ad as inserted or deleted lists. Progress
 * for loading and saving is shown through the host activity's OnEditSellAdListener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments;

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
import android.widget.Button;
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
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments.AddPhotoAdminAdAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NoInternetAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NotFoundAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.StopWordsAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator.Phone;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;
import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.EditServicesAdPresenter;

/**
 * Fragment for adding/editing an ad.
 */
public class EditServicesAdFragment extends BaseFragment implements IEditServicesAdView, Validator.ValidationListener {

    /**
     * Extra key under which the picker result intent carries the chosen file paths, read in
     * onActivityResult.
     */
    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /**
     * Request code passed to startActivityForResult in selectPhoto and matched in
     * onActivityResult.
     */
    private static final int SELECT_IMAGES = 0;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int GET_REQUEST_PERMISSIONS = 1;
    /**
     * Set by the Dagger members injector when onCreate calls getFragmentComponent().inject(this).
     */
    @Inject
    EditServicesAdPresenter editAdPresenter;

    @BindView(R.id.fragment_edit_sell_ad_scroll_view)
    NestedScrollView container;
    @BindView(R.id.fragment_edit_sell_ad_recycler_view)
    RecyclerView photoRecyclerView;
    /**
     * Saripaar reads these annotations when validate() runs, and each failure reports its message
     * resource for this field.
     */
    @NotEmpty(messageResId = R.string.activity_sell_edit_editText_title_warning)
    @BindView(R.id.fragment_edit_sell_ad_edit_ad_title)
    EditText editTextTitle;

    @NotEmpty(messageResId = R.string.activity_sell_edit_editText_description_warning)
    @BindView(R.id.fragment_edit_sell_ad_edit_description)
    EditText editTextDescription;

    /**
     * A limit of 8 digits keeps the later Integer.valueOf parse within int range, since 99,999,999
     * is below 2,147,483,647.
     */
    @Length(max = 8, messageResId = R.string.common_price_length_warning)
    @NotEmpty(messageResId = R.string.activity_sell_edit_editText_price_warning)
    @BindView(R.id.fragment_edit_sell_ad_edit_price)
    EditText editTextPrice;

    @NotEmpty(messageResId = R.string.activity_sell_edit_editText_phone_warning)
    @Phone(messageResId = R.string.phone_confirmation_screen_validation_invalid_phone)
    @BindView(R.id.fragment_edit_sell_ad_edit_phone)
    PrefixedEditText editTextPhone;

    @BindView(R.id.fragment_edit_sell_ad_button_save_ad)
    Button btnSend;

    /**
     * Current ad for editing or creating
     */
    private Ad ad = new Ad();

    /**
     * True - is new mode (the add screen 'create an ad'), false - edit mode (the editing screen your 'ad')
     */
    private boolean isNewMode;

    /**
     * Id of ad
     */
    private long id;


    /**
     * Id of group current ad
     */
    private int groupId;


    /**
     * Field validator
     */
    private Validator validator;

    /**
     * Adapter for photo recycler view
     */
    private AddPhotoAdminAdAdapter photoAdapter;

    /**
     * The host activity, cast in onAttach, and used for every load and save progress dialog and
     * for the load error and no-internet messages.
     */
    private OnEditSellAdListener mCallback;

    /**
     * The dialog that informs the user of the test data
     */
    private ProgressDialogCustom progressDialogChecking;


    /**
     * Global view for fragment.
     */
    private View globalView;

    /**
     * Type of the ad, -1 if not set.
     */
    private int adType;

    /**
     * ButterKnife routes the save button here through a debouncing listener.
     */
    @OnClick(R.id.fragment_edit_sell_ad_button_save_ad)
    void sendAd() {
        // The validator answers through onValidationSucceeded or onValidationFailed.
        validator.validate();
    }

    /**
     * Injection has to come first because every lifecycle callback after this uses
     * editAdPresenter. If an argument is missing, the Bundle getter returns its default, which is
     * 0 or false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            id = getArguments().getLong("id");
            groupId = getArguments().getInt("group_id");
            isNewMode = getArguments().getBoolean("isNew");
            adType = getArguments().getInt("type");
        }
    }

    /**
     * Each lifecycle step is forwarded to the presenter after the framework call.
     */
    @Override
    public void onStart() {
        super.onStart();
        editAdPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        editAdPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        editAdPresenter.onPause();
        // The data-loading progress is only started in edit mode, so it is stopped here only in
        // that mode; saving progress, and the text check's that the presenter cancels here too,
        // are always stopped.
        if (!isNewMode) stopGetDataProgress();
        stopSavingAdProgress();
        stopProgressDialogChecking();
    }

    @Override
    public void onStop() {
        super.onStop();
        editAdPresenter.onStop();
    }

    /**
     * Detaching here drops the presenter's reference to this view for good. Attaching happens in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        editAdPresenter.detachView();
    }

    /**
     * Inflates and binds the layout, then sets up the validator, the checking dialog, the text
     * watchers, the phone prefix and the photo list. It attaches the presenter last. That order
     * matters because the edit-mode load it starts may call back into views that must already be
     * bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        globalView = inflater.inflate(R.layout.fragment_edit_sell_ad, container, false);
        ButterKnife.bind(this, globalView);

        // The annotation has to be registered before new Validator(this) scans the fields, or the
        // @Phone rule would not be recognized.
        Validator.registerAnnotation(Phone.class);
        validator = new Validator(this);
        validator.setValidationListener(this);
        progressDialogChecking = new ProgressDialogCustom(getActivity(), getString(R.string.activity_sell_editing_progress_dialog_checking_data));
        editTextTitle.addTextChangedListener(new CustomTextWatcher(editTextTitle));
        editTextDescription.addTextChangedListener(new CustomTextWatcher(editTextDescription));
        editTextPhone.addTextChangedListener(new CustomTextWatcher(editTextPhone));
        editTextPrice.addTextChangedListener(new CustomTextWatcher(editTextPrice));
        editTextPhone.setPrefix(getResources().getString(R.string.common_screen_buy_review_text_plus));

        // Init ImageLoader
        Util.initImageLoader(getActivity());
        initPhotoRecycler();
        editAdPresenter.attachView(this);
        // Edit mode requests the stored ad by id and group. New mode starts from an empty Ad, so
        // the image lists begin as whatever Ad defaults to.
        if (!isNewMode) {
            editAdPresenter.getSellAd(id, groupId);
        } else ad = new Ad();
        return globalView;

    }

    /**
     * Each of the four fields is checked on its own. Only a focused one is cleared and has its
     * keyboard hidden through its own window token.
     */
    @Override
    public void hideCursorFromField() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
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
    }

    @Override
    public void setActivityResult() {
        getActivity().setResult(Activity.RESULT_OK);
    }

    /**
     * The dialog's confirm action marks the given ad as having a warning and sends it straight to
     * editSellAd or createSellAd, chosen by isNew, without running the check again.
     */
    @Override
    public void showDialogStopWords(String message, final Ad ad, final boolean isNew) {
        StopWordsAlertDialog dialog = new StopWordsAlertDialog(getActivity(), message, true, new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                ad.setHasWarning(true);
                if (!isNew) editAdPresenter.editSellAd(ad);
                else editAdPresenter.createSellAd(ad);
            }
        });
        dialog.show();
    }

    /**
     * The method initializes the view of images
     */
    private void initPhotoRecycler() {
        // Photos are laid out in a single horizontal row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        photoRecyclerView.setLayoutManager(mLayoutManager);
        photoRecyclerView.setHasFixedSize(true);

        // The adapter reports deletes and taps back here. Each handler first hides the keyboard so
        // the field loses focus before the photo action.
        photoAdapter = new AddPhotoAdminAdAdapter(getContext(), new AddPhotoAdminAdAdapter.IClickButton() {
            @Override
            public void clickDeleteButton(Image image) {
                hideCursorFromField();
                photoAdapter.delete(image);
                // An image with a positive id is added to deletedImages, and the list is created
                // on first use. Any other image is only removed from the pending insertedImages
                // list that onActivityResult fills.
                if (image.getId() > 0) {
                    if (ad.getDeletedImages() == null) ad.setDeletedImages(new ArrayList<Image>());
                    ad.getDeletedImages().add(image);
                } else {
                    if (ad.getInsertedImages() != null) ad.getInsertedImages().remove(image);
                }
            }
            @Override
            public void clickByPhoto() {
                hideCursorFromField();
            }

            // Tapping the empty slot opens the picker, or asks for storage permission first.
            @Override
            public void clickByEmptyPhoto() {
                hideCursorFromField();
                selectPhoto();
            }
        });
        photoRecyclerView.setAdapter(photoAdapter);
    }


    /**
     * The bundle keys here must match the ones onCreate reads.
     */
    public static EditServicesAdFragment newInstance(long id, boolean isNewMode, int group_id, int type_ad) {
        EditServicesAdFragment fragment = new EditServicesAdFragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putBoolean("isNew", isNewMode);
        args.putInt("group_id", group_id);
        args.putInt("type",type_ad);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds a new Ad instead of changing this.ad, so a failed check leaves the held ad as it was.
     * Only the image lists are carried over, and they still point to the same lists on this.ad.
     */
    @Override
    public void onValidationSucceeded() {
        Ad ad = new Ad();
        ad.setTitle(editTextTitle.getText().toString());
        ad.setDescription(editTextDescription.getText().toString());
        ad.setGroupId(groupId);
        ad.setGroupId(groupId);
        // The type is copied only when adType equals one of the four listed TypeAd ordinals. For
        // example, adType -1 or any other value leaves the new Ad's type at its default.
        if (adType != -1) {
            if (adType == TypeAd.SELL.ordinal()) {
                ad.setType(TypeAd.SELL.ordinal());
            } else if (adType == TypeAd.RENT_OFF.ordinal()) {
                ad.setType(TypeAd.RENT_OFF.ordinal());
            } else if (adType == TypeAd.TRANSPORT.ordinal()) {
                ad.setType(TypeAd.TRANSPORT.ordinal());
            } else if (adType == TypeAd.SERVICES.ordinal()) {
                ad.setType(TypeAd.SERVICES.ordinal());
            }
        }
        // The @Length and @NotEmpty rules have already passed at this point, so the text has
        // between 1 and 8 characters.
        ad.setPrice(Integer.valueOf(editTextPrice.getText().toString()));
        ad.setPhone(editTextPhone.getText().toString());
        ad.setInsertedImages(this.ad.getInsertedImages());
        ad.setDeletedImages(this.ad.getDeletedImages());
        // In edit mode the id from the arguments is set so the presenter updates that ad, and the
        // flag passed is false. New mode passes true and no id.
        if (isNewMode) editAdPresenter.checkAd(ad, true);
        else {
            ad.setId(id);
            editAdPresenter.checkAd(ad, false);
        }
    }



    /**
     * Posting delays the scroll until the container has handled pending layout, such as the error
     * text just added. It then scrolls so the field's bottom edge is in view.
     */
    private void focusOnView(final View view) {
        container.post(new Runnable() {
            @Override
            public void run() {
                container.smoothScrollTo(0, view.getBottom());
            }
        });

    }

    @Override
    public void startProgressDialogChecking() {
        progressDialogChecking.showProgress(true);
    }

    @Override
    public void stopProgressDialogChecking() {
        progressDialogChecking.showProgress(false);
    }

    /**
     * Both dialog buttons cancel the dialog and finish the whole activity, because the screen
     * cannot go on without the data.
     */
    @Override
    public void showDialogNoInternet() {
        new NoInternetAlertDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                getActivity().finish();
            }
        }).showDialog();
    }

    @Override
    public void showDialogNotFoundAd() {
        new NotFoundAlertDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                getActivity().finish();
            }
        }).showDialog();
    }


    /**
     * The support address is turned into a tappable email link. The dialog can only be closed with
     * its button.
     */
    @Override
    public void showAlertDialogNotAvailable() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final SpannableString message2 = new SpannableString(getResources().getString(R.string.activity_sell_progress_dialog_save_ad_error, "support@mail.example"));
        Linkify.addLinks(message2, Linkify.EMAIL_ADDRESSES);
        builder.setMessage(message2);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.alert_positive_button_title, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // The message TextView exists only after show(), so link handling is set after it. A null
        // view is skipped.
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        if (textView != null) textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Keeps the loaded ad as this.ad, so later photo deletions and picks are recorded on it and
     * carried into the next save. The price is shown as its decimal string, and images are added
     * to the adapter only when the list is non-empty.
     */
    @Override
    public void fillAd(Ad ad) {
        if (ad == null) return;
        this.ad = ad;
        editTextTitle.setText(ad.getTitle());
        editTextDescription.setText(ad.getDescription());
        editTextPrice.setText(String.valueOf(ad.getPrice()));
        editTextPhone.setText(ad.getPhone());
        List<Image> images = ad.getImages();
        if (images == null || images.isEmpty()) return;
        photoAdapter.insert(images);


    }

    /**
     * Loading and saving both use the host activity's single progress dialog and differ only in
     * the message.
     */
    @Override
    public void startGetDataProgress() {
        String message = getString(R.string.activity_sell_progress_dialog_get_ad);
        mCallback.startProgressDialog(message);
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

    /**
     * RESULT_OK tells the caller that the ad was saved before this screen closes.
     */
    @Override
    public void closeActivity() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void startSavingAdProgress() {
        String message = getString(R.string.activity_sell_progress_dialog_save_text);
        mCallback.startProgressDialog(message);

    }

    @Override
    public void stopSavingAdProgress() {
        mCallback.stopProgressDialog();
    }

    /**
     * Uses the same linked-address dialog as showAlertDialogNotAvailable, including setting link
     * handling after show().
     */
    @Override
    public void showErrorSavingAd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final SpannableString message2 = new SpannableString(getResources().getString(R.string.activity_sell_progress_dialog_save_ad_error, "support@mail.example"));
        Linkify.addLinks(message2, Linkify.EMAIL_ADDRESSES);
        builder.setMessage(message2);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.alert_positive_button_title, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        if (textView != null) textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Casting here fails early with ClassCastException if the host activity does not implement
     * OnEditSellAdListener. Every progress and error callback depends on that cast.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (OnEditSellAdListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }
    }

    /**
     * The code expects the EditText's grandparent to be a TextInputLayout, which shows the error
     * inline and can scroll the field into view. Any other layout gets a long Toast instead.
     */
    private void setErrorOnField(View view, String message, boolean focus) {
        if (view.getParent() != null &&
                view.getParent().getParent() != null &&
                view.getParent().getParent() instanceof TextInputLayout) {
            ((TextInputLayout) view.getParent().getParent()).setErrorEnabled(true);
            ((TextInputLayout) view.getParent().getParent()).setError(message);
            if (focus) {
                focusOnView(view);
            }
        } else Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Every failing field gets its message, but only the first one in the list is scrolled to,
     * because focus is cleared after the first pass.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        boolean focus = true;
        for (ValidationError error : errors) {
            setErrorOnField(error.getView(), error.getCollatedErrorMessage(getContext()), focus);
            focus = false;

        }
    }

    /**
     * Photo selection window
     */
    private void selectPhoto() {
        // Without storage read permission the picker is not opened. The request result comes back
        // to onRequestPermissionsResult, which calls this method again.
        boolean isGranted = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (isGranted) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            // The limit is 5 minus the adapter's item count plus one. For example, with 2 items
            // the picker allows 4 picks.
            intent.setPhotoCount(5 - photoAdapter.getItemCount() + 1);
            intent.setShowCamera(true);
            intent.setShowGif(false);
            startActivityForResult(intent, SELECT_IMAGES);
        } else {
            //Request permissions
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GET_REQUEST_PERMISSIONS);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case GET_REQUEST_PERMISSIONS: {
                // The grant counts only when exactly one permission came back, it is storage read,
                // and it was granted. The case-insensitive match compares both names after
                // lowering them with the default locale.
                if (permissions.length == 1 &&
                        permissions[0].toLowerCase(Locale.getDefault()).equals(Manifest.permission.READ_EXTERNAL_STORAGE.toLowerCase(Locale.getDefault())) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Permission was granted. Call the method that shows the gallery
                    selectPhoto();
                } else {
                    // A denial, or a result that does not match, only shows a Snackbar, so the
                    // user has to tap the empty slot again.
                    Snackbar.make(globalView, R.string.activity_sell_edit_snackbar_error_get_permission_request, Snackbar.LENGTH_LONG).show();
                }
            }
            break;

            // A result for any other request code also shows the permission error.
            default:
                Snackbar.make(globalView, R.string.activity_sell_edit_snackbar_error_get_permission_request, Snackbar.LENGTH_LONG).show();

        }
    }

    /**
     * Retrieving selected photos from the gallery and display to the user.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or unrelated results are ignored.
        if (requestCode == SELECT_IMAGES && resultCode == Activity.RESULT_OK) {
            List<String> photos = data.getStringArrayListExtra(KEY_SELECTED_PHOTOS);
            List<Image> images = new ArrayList<>();
            // The inserted list is created only when at least one path came back. An empty result
            // adds nothing.
            if (photos != null && !photos.isEmpty()) {
                if (ad.getInsertedImages() == null) ad.setInsertedImages(new ArrayList<Image>());
            }
            if (photos != null)
                for (String path : photos) {
                    // Each path becomes a new Image. It is added both to the adapter and to the
                    // ad's insertedImages, and the delete handler removes it from that list.
                    Image image = new Image(path);
                    images.add(image);
                    ad.getInsertedImages().add(image);
                }
            photoAdapter.insert(images);
        }
    }

    /**
     * Callbacks implemented by the host activity
     */
    public interface OnEditSellAdListener {
        void startProgressDialog(String text);

        void stopProgressDialog();

        void showErrorGetAd();

        void showNoInternetDialog();
    }
}
