/*
 * Lets a user create or edit a sale ad with a title, description, price, phone and photos, then
 * hands the result to EditAdPresenter. The arguments set by newInstance choose the mode. In edit
 * mode, onCreateView asks the presenter to load the ad, and the loaded data comes back through
 * fillAd. The field ad collects image additions from the photo picker and deletions from the
 * adapter's delete button. onValidationSucceeded copies those lists into a fresh Ad built from the
 * text fields and passes it to checkAd. Load and save progress goes through the host activity via
 * OnEditSellAdListener, while the text check uses this fragment's own dialog.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments;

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
import ru.fenvoto.zemzem.android.pub.v1.ui.sell.presenters.EditAdPresenter;

public class EditSellAdFragment extends BaseFragment implements  IEditSellAdView, Validator.ValidationListener {

    //region constant
    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /**
     * Request code passed to startActivityForResult in selectPhoto and matched again in
     * onActivityResult.
     */
    private static final int SELECT_IMAGES = 0;
    //endregion constant

    private final int GET_REQUEST_PERMISSIONS = 1;

    /**
     * Injected in onCreate; attachView in onCreateView and detachView in onDestroy tie its use to
     * this fragment.
     */
    @Inject
    EditAdPresenter editAdPresenter;

    @BindView(R.id.fragment_edit_sell_ad_scroll_view)
    NestedScrollView container;

    @BindView(R.id.fragment_edit_sell_ad_recycler_view)
    RecyclerView photoRecyclerView;

    @NotEmpty(messageResId = R.string.activity_sell_edit_editText_title_warning)
    @BindView(R.id.fragment_edit_sell_ad_edit_ad_title)
    EditText editTextTitle;

    @NotEmpty(messageResId = R.string.activity_sell_edit_editText_description_warning)
    @BindView(R.id.fragment_edit_sell_ad_edit_description)
    EditText editTextDescription;

    /**
     * max 8 keeps the price at most 8 characters, so a digits-only value such as 99999999 stays
     * well under Integer.MAX_VALUE when onValidationSucceeded parses it.
     */
    @Length(max = 8, messageResId = R.string.common_price_length_warning)
    @NotEmpty(messageResId = R.string.activity_sell_edit_editText_price_warning)
    @BindView(R.id.fragment_edit_sell_ad_edit_price)
    EditText editTextPrice;

    /**
     * Phone is a custom rule; onCreateView registers it with Validator before building the
     * validator so this annotation is read.
     */
    @NotEmpty(messageResId = R.string.activity_sell_edit_editText_phone_warning)
    @Phone(messageResId = R.string.phone_confirmation_screen_validation_invalid_phone)
    @BindView(R.id.fragment_edit_sell_ad_edit_phone)
    PrefixedEditText editTextPhone;

    @BindView(R.id.fragment_edit_sell_ad_button_save_ad)
    Button btnSend;

    @OnClick(R.id.fragment_edit_sell_ad_button_save_ad)
    void sendAd() {
        // Runs every annotated rule; the outcome arrives in onValidationSucceeded or
        // onValidationFailed, so this click never saves directly.
        validator.validate();
    }

    /**
     * Host activity, set in onAttach; the progress and error calls that use it need the fragment
     * attached.
     */
    private OnEditSellAdListener mCallback;

    //region globals
    private AddPhotoAdminAdAdapter photoAdapter;
    /**
     * Id of the ad to load and save; used only when isNewMode is false.
     */
    private long id;
    private int groupId;
    /**
     * Ordinal of a TypeAd value, or -1 for none; matched in onValidationSucceeded.
     */
    private int adType;
    private boolean isNewMode;
    /**
     * Holds image changes across the whole edit. It starts as a blank Ad and is the loaded Ad in
     * edit mode once fillAd runs.
     */
    private Ad ad = new Ad();
    /**
     * Kept apart from the host's progress dialog, so the text check can be shown and stopped
     * independently of load and save.
     */
    private ProgressDialogCustom progressDialogChecking;
    /**
     * Root view kept for the permission-denied Snackbar.
     */
    private View globalView;
    private Validator validator;
    //endregion globals

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView uses editAdPresenter.
        getFragmentComponent().inject(this);

        // Without arguments the fields keep their defaults of id 0 and isNewMode false, so
        // onCreateView would request ad 0 in edit mode.
        if (getArguments() != null) {
            id = getArguments().getLong("id");
            groupId = getArguments().getInt("group_id");
            isNewMode = getArguments().getBoolean("isNew");
            adType = getArguments().getInt("type");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback forwards to the presenter after the superclass call, letting it
        // start or stop its work along with the screen.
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
        // Only edit mode starts the load progress, so only edit mode stops it here. Both progress
        // calls go through mCallback, which shows one shared dialog; the text check that the
        // presenter cancels here too has its own.
        if (!isNewMode) {
            stopGetDataProgress();
        }
        stopSavingAdProgress();
        stopProgressDialogChecking();
    }

    @Override
    public void onStop() {
        super.onStop();
        editAdPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreateView.
        editAdPresenter.detachView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        globalView = inflater.inflate(R.layout.fragment_edit_sell_ad, container, false);
        // Binding must come first, since every view field stays null until it runs.
        ButterKnife.bind(this, globalView);

        // custom phone validation annotation
        Validator.registerAnnotation(Phone.class);

        validator = new Validator(this);
        validator.setValidationListener(this);

        progressDialogChecking = new ProgressDialogCustom(getActivity(), getString(R.string.activity_sell_editing_progress_dialog_checking_data));

        editTextTitle.addTextChangedListener(new CustomTextWatcher(editTextTitle));
        editTextDescription.addTextChangedListener(new CustomTextWatcher(editTextDescription));
        editTextPhone.addTextChangedListener(new CustomTextWatcher(editTextPhone));
        editTextPrice.addTextChangedListener(new CustomTextWatcher(editTextPrice));

        editTextPhone.setPrefix(getResources().getString(R.string.common_screen_buy_review_text_plus));
        //инициализация кешера из библиотеки
        Util.initImageLoader(getActivity());

        // The adapter must exist before the presenter can answer through fillAd, which inserts
        // into it.
        initPhotoRecycler();

        // attachView comes before getSellAd, so the presenter has a view to report progress and
        // results to.
        editAdPresenter.attachView(this);
        if (!isNewMode) {
            editAdPresenter.getSellAd(id, groupId);
        } else {
            // New mode starts from an empty Ad whose image lists are filled later by the picker.
            ad = new Ad();
        }

        return globalView;
    }

    //убираем курсор
    public void hideCursorFromField() {
        // Uses getContext, so the fragment must be attached; any focused field loses focus and the
        // keyboard is hidden using that field's window token.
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

    @Override
    public void showDialogStopWords(String stopWords, final Ad ad, final boolean isNew) {
        // Passing true plus a listener means confirming marks the ad as warned and sends it
        // straight to editSellAd or createSellAd, not through checkAd again.
        new StopWordsAlertDialog(getActivity(), stopWords, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.setHasWarning(true);

                if (!isNew)
                    editAdPresenter.editSellAd(ad);
                else
                    editAdPresenter.createSellAd(ad);
            }
        }).show();
    }


    private void initPhotoRecycler() {
        // A horizontal strip of photos; fixed size lets RecyclerView skip measuring itself again
        // when items change.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        photoRecyclerView.setLayoutManager(linearLayoutManager);
        photoRecyclerView.setHasFixedSize(true);

        photoAdapter = new AddPhotoAdminAdAdapter(getContext(), new AddPhotoAdminAdAdapter.IClickButton() {
            @Override
            public void clickDeleteButton(Image image) {
                hideCursorFromField();

                photoAdapter.delete(image);

                // Images with a positive id are queued in deletedImages so the save can remove
                // them. Other images are taken out of insertedImages, where onActivityResult
                // records picked photos, so they are not sent.
                if (image.getId() > 0) {
                    if (ad.getDeletedImages() == null) {
                        ad.setDeletedImages(new ArrayList<Image>());
                    }
                    ad.getDeletedImages().add(image);
                } else {
                    if (ad.getInsertedImages() != null) {
                        ad.getInsertedImages().remove(image);
                    }
                }
            }

            @Override
            public void clickByPhoto() {
                hideCursorFromField();
            }

            @Override
            public void clickByEmptyPhoto() {
                hideCursorFromField();

                selectPhoto();
            }
        });

        photoRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * The argument keys must match those read in onCreate; pass adType -1 to leave the type unset.
     */
    public static EditSellAdFragment newInstance(long sellId, boolean isNew,int groupId,int adType) {
        EditSellAdFragment fragment = new EditSellAdFragment();
        Bundle args = new Bundle();
        args.putLong("id", sellId);
        args.putBoolean("isNew", isNew);
        args.putInt("group_id",groupId);
        args.putInt("type",adType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onValidationSucceeded() {
        // A fresh Ad is built from the fields on every save, and only the image change lists come
        // from this.ad, so fields of the loaded ad not copied here are not sent.
        Ad ad = new Ad();
        ad.setTitle(editTextTitle.getText().toString());
        ad.setDescription(editTextDescription.getText().toString());
        ad.setGroupId(groupId);
        ad.setGroupId(groupId);
        //тип объявления
        if(adType!=-1){
            if(adType== TypeAd.SELL.ordinal()){
                ad.setType(TypeAd.SELL.ordinal());
            }else if(adType==TypeAd.RENT_OFF.ordinal()){
                ad.setType(TypeAd.RENT_OFF.ordinal());
            }else if(adType==TypeAd.TRANSPORT.ordinal()){
                ad.setType(TypeAd.TRANSPORT.ordinal());
            }
        }
        // Parsing runs only after the @NotEmpty and @Length rules on the price have passed.
        ad.setPrice(Integer.valueOf(editTextPrice.getText().toString()));
        ad.setPhone(editTextPhone.getText().toString());
        // Either list may be null if no photo was picked or deleted during this edit.
        ad.setInsertedImages(this.ad.getInsertedImages());
        ad.setDeletedImages(this.ad.getDeletedImages());

        // checkAd gets true when creating; edit mode also sets the id so the save targets the
        // existing ad.
        if (isNewMode) {
            editAdPresenter.checkAd(ad, true);
        } else {
            ad.setId(id);
            editAdPresenter.checkAd(ad, false);
        }
    }

    //прокручиваем и фокусируемся на данных View
    private void focusOnView(final View view) {
        // Posting runs the scroll after the current message, once the error just set on the field
        // has had a chance to lay out.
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

    @Override
    public void showDialogNoInternet() {
        // The button cancels the dialog and finishes the host activity, so the user leaves the
        // screen; showDialogNotFoundAd behaves the same.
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
     * Builds the same non-cancelable message as showErrorSavingAd, with e-mail addresses in the
     * formatted text made tappable.
     */
    public void showAlertDialogNotAvailable() {
        AlertDialog.Builder alertDialogNotAvailable = new AlertDialog.Builder(getActivity());

        SpannableString s = new SpannableString(getResources().getString(R.string.activity_sell_progress_dialog_save_ad_error, "support@mail.example"));
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);

        alertDialogNotAvailable.setMessage(s);
        alertDialogNotAvailable.setCancelable(false);
        alertDialogNotAvailable.setPositiveButton(R.string.alert_positive_button_title,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialogNotAvailable.create();
        alert.show();

        // The message TextView can be found only once the dialog is shown, so the link movement
        // method is set after show(); without it the linkified text would not respond to taps.
        TextView textView = alert.findViewById(android.R.id.message);
        if (textView != null)
            textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void fillAd(Ad ad) {
        // A null ad leaves the form unchanged.
        if (ad == null) {
            return;
        }
        // Photos picked before the load finished are in the old ad's insertedImages; carrying them
        // over keeps them when this.ad is replaced.
        if (ad.getInsertedImages() == null) {
            ad.setInsertedImages(this.ad.getInsertedImages());
        }
        this.ad = ad;

        editTextTitle.setText(ad.getTitle());
        editTextDescription.setText(ad.getDescription());
        // String.valueOf turns the int price into text, e.g. 1500 becomes "1500".
        editTextPrice.setText(String.valueOf(ad.getPrice()));
        editTextPhone.setText(ad.getPhone());

        List<Image> l = ad.getImages();

        if (l != null && !l.isEmpty()) {
            photoAdapter.insert(l);
        }
    }

    @Override
    public void startGetDataProgress() {
        String message = getString(R.string.activity_sell_progress_dialog_get_ad);
        // Load and save share the host's one progress dialog; only the message differs.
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

    @Override
    public void closeActivity() {
        // RESULT_OK tells the calling activity that the ad changed before this one closes.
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

    @Override
    public void showErrorSavingAd() {
        AlertDialog.Builder alertDialogNotAvailable = new AlertDialog.Builder(getActivity());

        SpannableString s = new SpannableString(getResources().getString(R.string.activity_sell_progress_dialog_save_ad_error, "support@mail.example"));
        Linkify.addLinks(s, Linkify.EMAIL_ADDRESSES);

        alertDialogNotAvailable.setMessage(s);
        alertDialogNotAvailable.setCancelable(false);
        alertDialogNotAvailable.setPositiveButton(R.string.alert_positive_button_title,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = alertDialogNotAvailable.create();
        alert.show();

        TextView textView = alert.findViewById(android.R.id.message);
        if (textView != null)
            textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // это событие произойдёт, когда фрагмент связан с активностью
        try {
            // The host activity must implement OnEditSellAdListener; otherwise attaching fails
            // with a ClassCastException carrying the context's description.
            mCallback = (OnEditSellAdListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }
    }

    /**
     * Implemented by the host activity, which shows the progress, load-error and no-internet UI in
     * place of the fragment.
     */
    public interface OnEditSellAdListener {
        void startProgressDialog(String message);
        void stopProgressDialog();
        void showErrorGetAd();
        void showNoInternetDialog();
    }

    private void setErrorOnField(View view, String message, boolean isFirst) {
        // The grandparent is checked because a field wrapped by a TextInputLayout sits one
        // container below it. Fields outside one get a long Toast instead, and only the
        // TextInputLayout path scrolls to the field.
        if (view.getParent() != null && view.getParent().getParent() != null
                && view.getParent().getParent() instanceof TextInputLayout) {
            ((TextInputLayout) view.getParent().getParent()).setErrorEnabled(true);
            ((TextInputLayout) view.getParent().getParent()).setError(message);

            if (isFirst) {
                focusOnView(view);
            }
        } else {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Every error is shown in the order the validator reports it, but only the first one
        // scrolls the screen to its field.
        boolean isFirst = true;

        for (ValidationError error : errors) {
            setErrorOnField(error.getView(), error.getCollatedErrorMessage(getContext()), isFirst);

            isFirst = false;
        }
    }

    private void selectPhoto() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            // The limit comes from the adapter size: with 2 items, 5 - 2 + 1 = 4 photos can be
            // picked.
            intent.setPhotoCount(5 - photoAdapter.getItemCount() + 1);
            intent.setShowCamera(true);
            intent.setShowGif(false);
            startActivityForResult(intent, SELECT_IMAGES);
        } else {
            // Without the permission, it is requested here; onRequestPermissionsResult calls
            // selectPhoto again if it is granted.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GET_REQUEST_PERMISSIONS);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        if (requestCode == GET_REQUEST_PERMISSIONS) {
            // The name is compared case-insensitively, and only a result holding that single
            // permission counts; a denial shows an indefinite Snackbar on globalView.
            if (permissions.length == 1 && permissions[0].toLowerCase(Locale.getDefault()).equals(Manifest.permission.READ_EXTERNAL_STORAGE.toLowerCase(Locale.getDefault())) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            } else {
                Snackbar.make(globalView, R.string.activity_sell_edit_snackbar_error_get_permission_request, Snackbar.LENGTH_INDEFINITE).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_IMAGES && resultCode == Activity.RESULT_OK) {
            // Paths come back under KEY_SELECTED_PHOTOS. Each becomes a new Image added both to
            // the adapter and to ad.getInsertedImages, and that list is created only when there
            // are paths to add.
            List<String> pics = data.getStringArrayListExtra(KEY_SELECTED_PHOTOS);

            List<Image> images = new ArrayList<>();

            if (pics != null && !pics.isEmpty() && ad.getInsertedImages() == null) {
                ad.setInsertedImages(new ArrayList<Image>());
            }

            if (pics != null) {
                for (String path : pics) {
                    Image image = new Image(path);
                    images.add(image);
                    ad.getInsertedImages().add(image);
                }
            }

            photoAdapter.insert(images);
        }
    }


}
