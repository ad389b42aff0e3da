/*
 * Shows a dialog for creating a forum with a title, a description and an optional photo.
 * onCreateDialog inflates and binds the views, injects a presenter and attaches itself to it, and
 * sets up validation of the two text fields. Pressing Create runs the validator. If validation
 * passes, the entered text is copied into the draft AddForum and handed to the presenter. The
 * presenter then calls back to show progress, then success (the dialog closes after a short delay)
 * or failure (the form comes back after the same delay). The photo path comes from a picker
 * activity that is guarded by a storage-permission request. Lifecycle events are forwarded to the
 * presenter, and the view is detached when the dialog's views are destroyed.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddForum;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.DaggerFragmentComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity;
import ru.fenvoto.zemzem.android.pub.v1.util.ViewUtil;

public class AddForumDialog extends DialogFragment implements AddForumContract.AddForumView, Validator.ValidationListener {

    /**
     * Extra key under which the picker returns the chosen paths. onActivityResult reads it.
     */
    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /**
     * Request code of the storage permission request, matched in onRequestPermissionsResult.
     */
    private final int GET_REQUEST_PERMISSIONS = 1;
    /**
     * Request code passed to startActivityForResult for the picker, and compared with requestCode
     * in onActivityResult.
     */
    private static final int RESULT_CODE = 0;

    /**
     * The done or clear icon stays on screen for 2500 ms. After that the dialog closes on success
     * or returns to the form on failure.
     */
    private static final int SHOW_RESULT_TIME = 2500;
    /**
     * Tick interval of the result timers. onTick does nothing there, so only onFinish matters.
     */
    private static final int SECOND_IN_MILLS = 1000;

    @Inject
    AddForumContract.AddForumPresenter addForumPresenter;
    @BindView(R.id.layout_image)
    RelativeLayout imageLayout;
    @BindView(R.id.progress_bar_image)
    ProgressBar imageProgressBar;
    @BindView(R.id.image_item)
    ImageView imageItem;
    @BindView(R.id.image_default_photo)
    ImageView imageDefaultPhoto;
    @BindView(R.id.text_broken_image)
    TextView imageTextBrokenPhoto;
    @BindView(R.id.image_delete)
    ImageView imageDeletePhoto;
    @BindView(R.id.progress_bar_common)
    ProgressBar progressBarAddForum;
    /**
     * Checked by the Validator built in onCreateDialog. An empty title shows this message through
     * onValidationFailed.
     */
    @NotEmpty(messageResId = R.string.dialog_add_forum_edit_mode_validate_error_not_empty)
    @BindView(R.id.edit_forum_title)
    EditText forumTitle;
    @BindView(R.id.text_input_layout_forum_title)
    TextInputLayout textInputLayoutTitle;
    @NotEmpty(messageResId = R.string.dialog_add_forum_edit_mode_validate_error_not_empty)
    @BindView(R.id.edit_forum_description)
    EditText forumDescription;
    @BindView(R.id.text_input_layout_forum_description)
    TextInputLayout textInputLayoutDescription;
    @BindView(R.id.image_result)
    ImageView imageResult;

    @BindView(R.id.logo_container)
    LinearLayout logoContainer;

    /**
     * Created in onCreateDialog. It inspects this fragment's annotated fields and reports back to
     * the listener methods below.
     */
    private Validator validator;
    /**
     * The draft being built. A picked photo is stored here at once, while the title and
     * description are copied in only after validation succeeds.
     */
    private AddForum forum;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_forum, null);
        // Binding must come first, since initialState and the text watchers use the bound views.
        ButterKnife.bind(this, v);
        DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(ZemZemApplication.get(getActivity()).getComponent())
                .build()
                .inject(this);
        // The view is attached before any save can start. onDestroyView undoes this.
        addForumPresenter.attachView(this);
        validator = new Validator(this);
        validator.setValidationListener(this);

        forumTitle.addTextChangedListener(new CustomTextWatcher(forumTitle));
        forumDescription.addTextChangedListener(new CustomTextWatcher(forumDescription));

        initialState();

        // The positive button gets a null listener here. onShowListener later installs its own
        // click handler, so a press runs validation instead of the AlertDialog's default close.
        // The dialog therefore stays open while validation fails or the save runs.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_add_forum_title)
                .setView(v)
                .setPositiveButton(R.string.dialog_add_forum_button_create, null)
                .setNegativeButton(R.string.dialog_add_forum_button_back, backButtonClick)
                .create();

        // Runs once the dialog is shown, when getButton can return the real buttons.
        alertDialog.setOnShowListener(onShowListener);

        return alertDialog;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dialog torn down with its screen has none to refresh.
        if (getActivity() != null) ((MainActivity) getActivity()).updateDataInFragment();
    }


    private void initialState() {
        // A new AddForum drops any photo picked in an earlier session of this dialog.
        forum = new AddForum();
        initialStatePhoto();
        progressBarAddForum.setVisibility(View.GONE);
        imageResult.setVisibility(View.GONE);

    }

    /**
     * Puts the photo area back in its add-photo state and reinstalls the picker click handler,
     * which showImage replaces.
     */
    private void initialStatePhoto() {
        imageProgressBar.setVisibility(View.GONE);
        imageItem.setVisibility(View.GONE);
        imageDeletePhoto.setVisibility(View.GONE);
        imageTextBrokenPhoto.setVisibility(View.GONE);
        imageDefaultPhoto.setImageResource(R.drawable.ic_add_a_photo);
        imageDefaultPhoto.setVisibility(View.VISIBLE);

        imageLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtil.hideKeyboard(getActivity());
                        selectPhoto();
                    }
                }
        );
    }

    private void selectPhoto() {
        // The picker opens only when storage read access is already granted. Otherwise the
        // permission is requested and onRequestPermissionsResult calls this method again.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            // Limited to one photo, matching onActivityResult, which uses only the first path.
            intent.setPhotoCount(1);
            intent.setShowCamera(true);
            intent.setShowGif(false);
            startActivityForResult(intent, RESULT_CODE);
        } else {
            // Using the fragment's requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult.
            this.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    GET_REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case GET_REQUEST_PERMISSIONS: {
                // The picker reopens only for a single-permission answer naming storage read
                // (compared without regard to case) and granted. Any other answer, including a
                // denial, shows a toast.
                if (permissions.length == 1 &&
                        permissions[0].toLowerCase(Locale.getDefault())
                                .equals(android.Manifest.permission.READ_EXTERNAL_STORAGE
                                        .toLowerCase(Locale.getDefault())) &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectPhoto();
                } else {
                    Toast.makeText(
                            getActivity(),
                            R.string.dialog_add_forum_toast_error_get_permission_request,
                            Toast.LENGTH_LONG
                    ).show();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the draft and the photo area unchanged.
        if (requestCode == RESULT_CODE && resultCode == Activity.RESULT_OK) {

            List<String> photos = data.getStringArrayListExtra(KEY_SELECTED_PHOTOS);
            // An absent or empty list, or a null first path, also leaves everything unchanged.
            if (photos != null && !photos.isEmpty()) {
                if (photos.get(0) != null) {
                    Image image = new Image(photos.get(0));
                    forum.setImage(image);
                    showImage();
                }
            }
        }
    }

    private void showImage() {
        Image image = forum.getImage();
        // The path is turned into a file URI, and Uri.decode undoes the percent-escapes added by
        // fromFile. A path containing a space is therefore passed to the loader with a plain
        // space.
        File thumbnail = new File(image.getPath());
        Uri imageUri;

        imageUri = Uri.fromFile(thumbnail);
        String imageUrl = Uri.decode(imageUri.toString());

        // If the decoded string is empty, the broken-image state is shown directly without
        // loading.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The loader works asynchronously. Its callbacks switch the photo area between the
            // loading, broken and loaded states.
            ImageLoader.getInstance().displayImage(imageUrl, imageItem, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    imageProgressBar.setVisibility(View.VISIBLE);
                    imageItem.setVisibility(View.GONE);
                    imageDeletePhoto.setVisibility(View.GONE);
                    imageTextBrokenPhoto.setVisibility(View.GONE);
                    imageDefaultPhoto.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    imageProgressBar.setVisibility(View.GONE);
                    imageItem.setVisibility(View.INVISIBLE);
                    imageDeletePhoto.setVisibility(View.VISIBLE);
                    imageTextBrokenPhoto.setVisibility(View.VISIBLE);
                    imageDefaultPhoto.setImageResource(R.drawable.ic_broken_image);
                    imageDefaultPhoto.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    imageProgressBar.setVisibility(View.GONE);
                    imageItem.setVisibility(View.VISIBLE);
                    imageDeletePhoto.setVisibility(View.VISIBLE);
                    imageTextBrokenPhoto.setVisibility(View.GONE);
                    imageDefaultPhoto.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        } else {
            imageProgressBar.setVisibility(View.GONE);
            imageItem.setVisibility(View.GONE);
            imageDeletePhoto.setVisibility(View.VISIBLE);
            imageTextBrokenPhoto.setVisibility(View.VISIBLE);
            imageDefaultPhoto.setImageResource(R.drawable.ic_broken_image);
            imageDefaultPhoto.setVisibility(View.VISIBLE);
        }

        // Delete removes the image from the draft and restores the add-photo state, including the
        // picker on tap.
        imageDeletePhoto.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtil.hideKeyboard(getActivity());
                        if (forum != null) {
                            if (forum.getImage() != null) {
                                forum.setImage(null);
                            }
                        }
                        initialStatePhoto();
                    }
                }
        );

        // While a photo is shown, tapping the area only hides the keyboard. The picker is
        // reachable again only after delete.
        imageLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtil.hideKeyboard(getActivity());
                    }
                }
        );
    }

    @Override
    public void onValidationSucceeded() {
        if (forum == null) forum = new AddForum();

        // The text is read only now, so the draft holds what was on screen when Create was
        // pressed.
        if (forumTitle != null) forum.setName(forumTitle.getText().toString());
        if (forumDescription != null) forum.setDesc(forumDescription.getText().toString());

        // From here the presenter drives the showProgress, hideProgress, success and error
        // callbacks.
        addForumPresenter.save(forum);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed field is reported on its own. With both fields empty, both get an error.
        for (ValidationError error : errors) {
            View view = error.getView();

            String message = error.getCollatedErrorMessage(getActivity());

            // The error goes on the enclosing TextInputLayout two levels up when there is one, so
            // it appears under the field. Any other view gets a toast instead.
            if (view.getParent() != null &&
                    view.getParent().getParent() != null &&
                    view.getParent().getParent() instanceof TextInputLayout) {
                ((TextInputLayout) view.getParent().getParent()).setErrorEnabled(true);
                ((TextInputLayout) view.getParent().getParent()).setError(message);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }


    private final DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // getDialog returns the AlertDialog built in onCreateDialog.
            Button button = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs the annotation checks and calls exactly one of
                                // onValidationSucceeded or onValidationFailed.
                                validator.validate();
                            }
                        });
            }
        }
    };
    private final DialogInterface.OnClickListener backButtonClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Cancelling also dismisses the dialog, so the activity refresh in onDismiss runs for
            // Back as well.
            dialog.cancel();
        }
    };

    @Override
    public void showProgressAddingForum() {

        // The form and logo are hidden while a save is in flight. Create is disabled so a second
        // save cannot start, and only showDefaultState enables it again.
        progressBarAddForum.setVisibility(View.VISIBLE);
        textInputLayoutTitle.setVisibility(View.GONE);
        textInputLayoutDescription.setVisibility(View.GONE);
        logoContainer.setVisibility(View.GONE);
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    public void hideProgressAddingForum() {

        // Only the spinner is hidden here. The form stays hidden until showDefaultState runs or
        // the dialog closes.
        progressBarAddForum.setVisibility(View.GONE);
    }

    /**
     * Back is disabled so the dialog cannot be cancelled during the 2500 ms that the done icon is
     * shown. After that the timer closes it.
     */
    @Override
    public void showSuccessAddingForum() {
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
        imageResult.setVisibility(View.VISIBLE);
        imageResult.setImageResource(R.drawable.ic_done);
        new CountDownTimer(SHOW_RESULT_TIME, SECOND_IN_MILLS) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Dismissing also runs onDismiss, which refreshes the activity; a dialog that its
                // screen has let go meanwhile is left alone.
                if (isAdded()) dismissAllowingStateLoss();
            }
        }.start();
    }

    @Override
    public void showErrorAddingForum() {

        // On failure the dialog stays open. After 2500 ms showDefaultState brings back the form
        // with the entered text and photo, so the user can press Create again.
        imageResult.setVisibility(View.VISIBLE);
        imageResult.setImageResource(R.drawable.ic_clear);

        Toast.makeText(
                getActivity(),
                R.string.dialog_add_forum_toast_error_create_forum,
                Toast.LENGTH_LONG
        ).show();
        new CountDownTimer(SHOW_RESULT_TIME, SECOND_IN_MILLS) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showDefaultState();
            }
        }.start();
    }

    @Override
    public void showDefaultState() {

        imageResult.setVisibility(View.GONE);
        textInputLayoutTitle.setVisibility(View.VISIBLE);
        textInputLayoutDescription.setVisibility(View.VISIBLE);
        logoContainer.setVisibility(View.VISIBLE);

        // getDialog may be null when this runs after the dialog is gone, for example from the
        // failure timer.
        if (getDialog() != null) {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle override calls super first and then forwards the same event to the
        // presenter.
        addForumPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        addForumPresenter.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        addForumPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        addForumPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the pairing that onCreateDialog started with attachView.
        addForumPresenter.detachView();
    }
}
