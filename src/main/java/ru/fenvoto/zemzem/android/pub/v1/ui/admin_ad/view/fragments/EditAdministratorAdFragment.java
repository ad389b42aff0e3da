/*
 * Drives a form screen that creates or edits an administrator ad: it validates the title and
 * description, lets the user pick and remove photos, and hands the result to an injected
 * presenter. The fragment reads its mode, ad id and group id from its arguments and attaches
 * itself to the presenter as the view. In edit mode it asks the presenter to load the ad, which
 * comes back through fillAdminAd. Photo additions and deletions are not sent at once; they build
 * up in the inserted and deleted lists of the held Ad and are copied into a fresh Ad on save.
 * Progress, load errors and no-internet notices go to the hosting activity through its listener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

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
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IEditAdministratorAdPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;

/**
 * Acts both as the presenter's view and as the Saripaar validation listener, so saving runs
 * button, then validator, then onValidationSucceeded, then presenter.
 */
public class EditAdministratorAdFragment extends BaseFragment implements IEditAdministratorAdView, Validator.ValidationListener
{
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult reacts only when
     * this code comes back.
     */
    private final int GET_REQUEST_PERMISSIONS = 1;

    /**
     * Extra key under which onActivityResult reads the picker's list of selected photo paths.
     */
    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /**
     * Used as the request code when the photo picker is started, and matched in onActivityResult.
     */
    private static final int RESULT_CODE = 0;

    /**
     * Set by the members injector during onCreate, so it is present before onCreateView attaches
     * the view.
     */
    @Inject
    IEditAdministratorAdPresenter editAdministratorAdPresenter;

    /**
     * Saripaar rejects an empty title and one shorter than 3 characters, each with its own
     * message; for example "ab" passes the empty rule but fails the length rule.
     */
    @BindView(R.id.edit_ad_title)
    @NotEmpty(messageResId = R.string.admin_ad_screen_edit_mode_validate_error_not_empty)
    @Length(min = 3, messageResId = R.string.admin_ad_screen_edit_mode_validate_error_size)
    EditText editAdTitle;

    /**
     * The description is held to the same two rules as the title.
     */
    @BindView(R.id.edit_ad_description)
    @NotEmpty(messageResId = R.string.admin_ad_screen_edit_mode_validate_error_not_empty)
    @Length(min = 3, messageResId = R.string.admin_ad_screen_edit_mode_validate_error_size)
    EditText editAdDescription;

    /**
     * Holds the photos shown in the horizontal strip; its item count sets how many more photos the
     * picker may return.
     */
    private AddPhotoAdminAdAdapter photoAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView photoRecyclerView;

    /**
     * true - если экран используется как экран для создания
     * false - если экран используется как для редактирования
     */
    private boolean isNewMode;

    /**
     * id редактируемой(просматрваемой объявления)
     */
    private long id;

    /**
     * идентификатор группы(города), в котором находиться объявления
     */
    private long groupId;

    /**
     * Scrolled by focusOnView to bring the first invalid field into view.
     */
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Built once the views are bound; validate() checks the annotated fields and reports back to
     * this fragment.
     */
    private Validator validator;
    /**
     * Root of the inflated layout, returned from onCreateView and used as the Snackbar anchor when
     * the permission is refused.
     */
    private View globalView;
    /**
     * Holds the pending inserted and deleted image lists; it starts as a new Ad, and is replaced
     * by fillAdminAd once the presenter loads the ad.
     */
    private Ad ad = new Ad();

    /**
     * Интерфейс, который обязан реализовать Activity, в котором будет размещен данный фрагмент
     */
    public interface OnEditAdministratorAdListener
    {
        void showErrorGetAd();

        void showNoInternetDialog();

        /**
         * Запустить progress dialog
         *
         * @param progressDialogText текст для отображения
         */
        void startProgressDialog(String progressDialogText);

        /**
         * Остановить progress dialog
         */
        void stopProgressDialog();
    }

    /**
     * The argument keys "id", "isNew" and "group_id" must match the ones onCreate reads; groupId
     * is later copied into the saved ad.
     */
    public static EditAdministratorAdFragment newInstance(long id, boolean isNew, long groupId)
    {
        EditAdministratorAdFragment editAdministratorAdFragment = new EditAdministratorAdFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("id", id);
        arguments.putBoolean("isNew", isNew);
        arguments.putLong("group_id", groupId);

        editAdministratorAdFragment.setArguments(arguments);
        return editAdministratorAdFragment;
    }

    /**
     * The host activity, cast in onAttach; every progress, error and no-internet call is passed on
     * to it.
     */
    private OnEditAdministratorAdListener mCallback;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection happens here, before onCreateView uses the presenter.
        getFragmentComponent().inject(this);

        // Without arguments the fields keep their defaults: id and groupId are 0 and isNewMode is
        // false.
        if (getArguments() != null)
        {
            id = getArguments().getLong("id");
            groupId = getArguments().getLong("group_id");
            isNewMode = getArguments().getBoolean("isNew");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState)
    {
        globalView = inflater.inflate(R.layout.fragment_edit_administrator_ad, container, false);
        ButterKnife.bind(this, globalView);

        validator = new Validator(this);
        validator.setValidationListener(this);

        editAdTitle.addTextChangedListener(new CustomTextWatcher(editAdTitle));
        editAdDescription.addTextChangedListener(new CustomTextWatcher(editAdDescription));

        Util.initImageLoader(getActivity());

        initPhotoRecycler();

        // The view is attached before getAdminAd so the presenter can call back fillAdminAd and
        // the progress and error methods; detachView in onDestroy undoes this.
        editAdministratorAdPresenter.attachView(this);

        if (!isNewMode)
        {
            editAdministratorAdPresenter.getAdminAd(id, groupId);
        }
        else
        {
            // The image lists of a new ad are created when first needed by the delete and picker
            // handlers, which check for null.
            ad = new Ad();
        }

        return globalView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        editAdministratorAdPresenter.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        editAdministratorAdPresenter.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        editAdministratorAdPresenter.onPause();

        // Both stop methods end in the same host stopProgressDialog call, so a loading or saving
        // dialog is dismissed on pause; the loading one is stopped only in edit mode, the only
        // mode that loads.
        if (!isNewMode)
        {
            stopGetDataProgress();
        }

        stopSavingAdminAdProgress();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        editAdministratorAdPresenter.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        editAdministratorAdPresenter.detachView();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A host that does not implement the listener fails here, at attach time, with a message
        // naming the host.
        try
        {
            mCallback = (OnEditAdministratorAdListener) context;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement OnEditAdministratorAdListener");
        }
    }

    /**
     * Builds a horizontal photo strip whose adapter callbacks all hide the keyboard first, then
     * delete a photo, react to a tap, or open the picker.
     */
    private void initPhotoRecycler()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        photoRecyclerView.setLayoutManager(layoutManager);

        photoRecyclerView.setHasFixedSize(true);
        photoAdapter = new AddPhotoAdminAdAdapter(
                getContext(),
                new AddPhotoAdminAdAdapter.IClickButton()
                {
                    @Override
                    public void clickDeleteButton(Image image)
                    {
                        hideCursorFromField();

                        photoAdapter.delete(image);

                        // A positive id marks an image already stored with the ad, so it is
                        // reported for deletion; any other image was picked on this screen and is
                        // only dropped from the pending inserts.
                        if (image.getId() > 0)
                        {
                            if (ad.getDeletedImages() == null)
                                ad.setDeletedImages(new ArrayList<Image>());

                            ad.getDeletedImages().add(image);
                        }
                        else
                        {
                            if (ad.getInsertedImages() != null)
                            {
                                ad.getInsertedImages().remove(image);
                            }
                        }
                    }

                    @Override
                    public void clickByPhoto()
                    {
                        hideCursorFromField();
                    }

                    @Override
                    public void clickByEmptyPhoto()
                    {
                        hideCursorFromField();
                        // Tapping an empty slot opens the picker, subject to the storage
                        // permission.
                        selectPhoto();
                    }
                });
        photoRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * Выбор фото для загрузки на сервер
     */
    private void selectPhoto()
    {
        // If read-storage permission is granted the picker starts at once; otherwise the
        // permission is requested and onRequestPermissionsResult calls this method again on a
        // grant.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            // The limit is 5 minus the adapter's item count plus one; for example, with 3 items
            // the picker allows 3 more photos.
            intent.setPhotoCount(5 - photoAdapter.getItemCount() + 1);
            intent.setShowCamera(true);
            intent.setShowGif(false);

            startActivityForResult(intent, RESULT_CODE);
        }
        else
        {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GET_REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            // Proceeds only when exactly one permission came back, it is read-storage (compared
            // case-insensitively in the default locale) and it was granted; a cancelled request
            // gives empty arrays and ends in the Snackbar.
            case GET_REQUEST_PERMISSIONS:
            {
                // If request is cancelled, the result arrays are empty.
                if ((1 == permissions.length)
                        && permissions[0].toLowerCase(Locale.getDefault()).equals(Manifest.permission.READ_EXTERNAL_STORAGE.toLowerCase(Locale.getDefault()))
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                {
                    selectPhoto();
                }
                else
                {
                    Snackbar
                            .make(globalView, R.string.admin_ad_screen_edit_mode_snackbar_error_get_permision_request, Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Only an OK result adds photos; a cancelled pick leaves the strip and the pending
            // lists unchanged.
            case RESULT_CODE:
            {
                if (resultCode == Activity.RESULT_OK)
                {
                    List<String> photos = data.getStringArrayListExtra(KEY_SELECTED_PHOTOS);
                    List<Image> images = new ArrayList<>();

                    if (photos != null)
                    {
                        // The inserted list is created only when the picker returned at least one
                        // path, so an empty result leaves it as it was.
                        if ((!photos.isEmpty()) && (ad.getInsertedImages() == null))
                            ad.setInsertedImages(new ArrayList<Image>());

                        for (String photoUrl : photos)
                        {
                            // Each picked path becomes one Image object, put both in the strip and
                            // in the pending inserts, so deleting it before saving removes it from
                            // both.
                            Image image = new Image(photoUrl);
                            images.add(image);
                            ad.getInsertedImages().add(image);
                        }
                    }

                    // Also runs when the picker returned no list, and then inserts an empty list.
                    photoAdapter.insert(images);
                }
            }
        }
    }


    /**
     * Called by the presenter after loading; a null ad is ignored and the form stays as it was.
     */
    @Override
    public void fillAdminAd(Ad ad)
    {
        if (ad == null)
            return;

        // Replacing the held ad means that later insert and delete tracking, and the lists copied
        // on save, use the loaded object.
        this.ad = ad;
        editAdTitle.setText(ad.getTitle());
        editAdDescription.setText(ad.getDescription());

        List<Image> images = ad.getImages();

        // Existing images go into the strip only in edit mode, and only when there are any.
        if ((!isNewMode) && (images != null) && (!images.isEmpty()))
            photoAdapter.insert(images);
    }

    @Override
    public void hideCursorFromField()
    {
        // For each field that has focus, the focus is cleared and the soft keyboard hidden with
        // that field's window token; if neither field has focus nothing happens.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        if (editAdTitle.isFocused())
        {
            editAdTitle.clearFocus();
            imm.hideSoftInputFromWindow(editAdTitle.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if (editAdDescription.isFocused())
        {
            editAdDescription.clearFocus();
            imm.hideSoftInputFromWindow(editAdDescription.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    @Override
    public void setActivityResult()
    {
        // Only a newly created ad sets RESULT_OK here; in edit mode the result is left as it is.
        if (isNewMode)
            getActivity().setResult(Activity.RESULT_OK);
    }

    @Override
    public void showErrorGetAd()
    {
        mCallback.showErrorGetAd();
    }

    @Override
    public void showNoInternetDialog()
    {
        mCallback.showNoInternetDialog();
    }

    @Override
    public void startGetDataProgress()
    {
        // Loading and saving share the host's single progress dialog and differ only in the text
        // shown.
        String progressDialogText = getString(R.string.admin_ad_screen_progress_dialog_get_ad);
        mCallback.startProgressDialog(progressDialogText);
    }

    @Override
    public void stopGetDataProgress()
    {
        mCallback.stopProgressDialog();
    }

    @Override
    public void startSavingAdminAdProgress()
    {
        String progressDialogText = getString(R.string.admin_ad_screen_edit_mode_progress_dialog_save_text);
        mCallback.startProgressDialog(progressDialogText);
    }

    @Override
    public void stopSavingAdminAdProgress()
    {
        mCallback.stopProgressDialog();
    }

    @Override
    public void showErrorSavingAdminAd()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The message resource is formatted with the support address, and Linkify turns that
        // address into a mail link.
        SpannableString message = new SpannableString(getResources()
                .getString(R.string.admin_ad_screen_edit_mode_dialog_save_ad_error, "support@mail.example"));
        Linkify.addLinks(message, Linkify.EMAIL_ADDRESSES);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.alert_positive_button_title, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });

        // The dialog is shown before its message view is looked up, since that view exists only
        // after show(); the link movement method then makes the linked address tappable.
        AlertDialog alert = builder.create();
        alert.show();

        // Make the e-mail link in the message clickable
        TextView messageView = (TextView) alert.findViewById(android.R.id.message);
        if (messageView != null)
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void closeActivity()
    {
        Intent intent = new Intent();

        // The result is RESULT_OK with an empty intent in either mode, set just before the
        // activity finishes.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @OnClick(R.id.button_save_ad)
    public void saveAdButtonClick(View view)
    {
        // validate() gives no return value; it reports through onValidationSucceeded or
        // onValidationFailed.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded()
    {
        // A fresh Ad is sent instead of the held one; it carries the form text, the group id, the
        // ADMIN type as its ordinal, and the pending insert and delete lists, which may be null.
        Ad newAd = new Ad();
        newAd.setTitle(editAdTitle.getText().toString());
        newAd.setDescription(editAdDescription.getText().toString());
        newAd.setGroupId(groupId);
        newAd.setType(TypeAd.ADMIN.ordinal());
        newAd.setInsertedImages(ad.getInsertedImages());
        newAd.setDeletedImages(ad.getDeletedImages());

        if (isNewMode)
        {
            editAdministratorAdPresenter.createAdminAd(newAd);
        }
        else
        {
            // Only an edit sets the id of the ad being changed.
            newAd.setId(id);
            editAdministratorAdPresenter.editAdminAd(newAd);
        }

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors)
    {
        // Every error gets its message, but only the first error's field is scrolled into view.
        boolean run = true;
        for (ValidationError error : errors)
        {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            setErrorOnField(view, message, run);
            run = false;
        }
    }

    private void setErrorOnField(View view, String message, boolean focus)
    {
        // The message goes on the TextInputLayout when that layout is the view's grandparent, as
        // for an EditText inside its inner container; any other view gets a Toast and is not
        // scrolled to.
        if ((view.getParent() != null) && (view.getParent().getParent() != null)
                && (view.getParent().getParent() instanceof TextInputLayout))
        {
            TextInputLayout textInputLayout = (TextInputLayout) view.getParent().getParent();
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(message);

            if (focus)
                focusOnView(view);
        }
        else
        {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }

    private void focusOnView(final View view)
    {
        // Posting delays the scroll until the scroll view's queued work, such as pending layout,
        // has run; it then scrolls to the view's bottom edge.
        scrollView.post(new Runnable()
        {
            @Override
            public void run()
            {
                scrollView.smoothScrollTo(0, view.getBottom());
            }
        });
    }
}
