/*
 * Shows an alert dialog for creating a chat with a title, a type picked from radio buttons and an
 * optional photo. onCreateDialog binds the views, injects and attaches the presenter, and sets up
 * validation and the initial state. The positive button is wired in onShow so that a click runs
 * validation instead of closing the dialog, and a passing validation fills the AddChat and hands
 * it to the presenter's save. The presenter answers through the view methods, which swap the form
 * for a progress bar and then a result icon; success closes the dialog after a delay, while
 * failure restores the form. Picking a photo asks for storage read permission, opens a one-photo
 * picker and previews the chosen file.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat;

import android.Manifest;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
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
import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.DaggerFragmentComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity;
import ru.fenvoto.zemzem.android.pub.v1.util.ViewUtil;

public class AddChatDialog extends DialogFragment implements AddChatContract.AddChatView, Validator.ValidationListener {

    private Validator validator;
    /**
     * Tick interval for both timers. Their ticks do nothing, so only SHOW_RESULT_TIME decides when
     * they finish.
     */
    private static final int SECOND_IN_MILLS = 1000;
    private static final int SHOW_RESULT_TIME = 2500;
    /**
     * Key under which the picker's result intent carries the chosen paths as a string list.
     */
    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * Request code that onRequestPermissionsResult matches for the storage permission request.
     */
    private final int GET_REQUEST_PERMISSIONS = 1;
    /**
     * Used as the request code for the picker activity, and onActivityResult compares requestCode
     * against it.
     */
    private static final int RESULT_CODE = 0;

    @BindView(R.id.group_chat_type)
    RadioGroup chatType;

    @BindView(R.id.text_radio_title)
    TextView chatTypeText;

    /**
     * The validator requires the title to be non-empty and at least 3 characters long, and
     * onValidationFailed shows failures on the enclosing TextInputLayout.
     */
    @BindView(R.id.edit_chat_title)
    @NotEmpty(messageResId = R.string.dialog_add_chat_edit_mode_validate_error_not_empty)
    @Length(min = 3, messageResId = R.string.dialog_add_chat_validate_error_size)
    EditText chatTitle;

    @BindView(R.id.text_input_layout_chat_title)
    TextInputLayout textInputLayoutTitle;

    @BindView(R.id.progress_bar_common)
    ProgressBar progressBarAddChat;

    @BindView(R.id.image_result)
    ImageView imageResult;

    @BindView(R.id.image_default_photo)
    ImageView imageDefaultPhoto;

    @BindView(R.id.layout_image)
    RelativeLayout imageLayout;

    @BindView(R.id.progress_bar_image)
    ProgressBar imageProgressBar;

    @BindView(R.id.image_item)
    ImageView imageItem;

    @BindView(R.id.image_delete)
    ImageView imageDeletePhoto;

    @BindView(R.id.text_broken_image)
    TextView imageTextBrokenPhoto;

    @BindView(R.id.logo_container)
    LinearLayout logoContainer;

    @Inject
    AddChatContract.AddChatPresenter addChatPresenter;

    /**
     * The chat being built: initialState creates it, the picker sets its image, and validation
     * sets its name and type.
     */
    private AddChat chat;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog hosts this view through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_chat, null);
        ButterKnife.bind(this, view);

        // Injection must come before attachView, since addChatPresenter stays null until inject
        // fills it.
        DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(ZemZemApplication.get(getActivity()).getComponent())
                .build()
                .inject(this);

        addChatPresenter.attachView(this);

        // The validator checks this fragment's annotated fields, here chatTitle, and reports to
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        chatTitle.addTextChangedListener(new CustomTextWatcher(chatTitle));

        initialState();

        // The positive button gets a null listener here. A listener given to the builder would
        // close the dialog after the click even when validation fails, so the real handler is set
        // in onShow.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_add_chat_title)
                .setView(view)
                .setPositiveButton(R.string.dialog_add_chat_button_create, null)
                .setNegativeButton(R.string.dialog_add_chat_button_back, backButtonClick)
                .create();

        // The positive button is available from getButton only once the dialog is shown, which is
        // why it is wired in the show listener.
        dialog.setOnShowListener(onShowListener);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The chat list is refreshed on every dismissal, whether cancelled or created; this cast
        // assumes the host is MainActivity. A dialog torn down with its screen has none to refresh.
        super.onDismiss(dialog);
        if (getActivity() != null) ((MainActivity) getActivity()).updateDataInChatFragment();
    }

    private final DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface d) {
            // Replacing the button's click listener keeps the dialog open, and validate() then
            // reports to onValidationSucceeded or onValidationFailed.
            Button buttonYes = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
            if (buttonYes != null) {
                buttonYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        validator.validate();
                    }
                });
            }
        }
    };

    private final DialogInterface.OnClickListener backButtonClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            // Cancelling also dismisses the dialog, so onDismiss still runs its refresh.
            dialog.cancel();
        }
    };

    /**
     * Resets chat to a new AddChat and shows the form. Each run adds one radio button per
     * TypeChat, and it is called only from onCreateDialog.
     */
    private void initialState() {
        chat = new AddChat();

        initialStatePhoto();

        progressBarAddChat.setVisibility(View.GONE);
        imageResult.setVisibility((View.GONE));
        chatTypeText.setVisibility(View.VISIBLE);
        chatType.setVisibility(View.VISIBLE);

        RadioButton radioButton;
        for (TypeChat typeChat : TypeChat.values()) {
            radioButton = new RadioButton(getContext());
            radioButton.setText(getString(typeChat.getNameResId()));
            // Each button's id is its TypeChat ordinal, so check(0) selects the first type, and
            // onValidationSucceeded maps the checked id back through TypeChat.values(); for
            // example, checked id 1 gives the second constant.
            radioButton.setId(typeChat.ordinal());
            RadioGroup.LayoutParams rprms = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            chatType.addView(radioButton, rprms);
        }
        chatType.check(0);
    }

    /**
     * Shows the add-photo placeholder with the preview, delete and broken-image views hidden, and
     * makes a tap on the area open the picker. The delete handler calls it to return to this
     * state.
     */
    private void initialStatePhoto() {
        imageProgressBar.setVisibility(View.GONE);
        imageItem.setVisibility(View.GONE);
        imageDeletePhoto.setVisibility(View.GONE);
        imageTextBrokenPhoto.setVisibility(View.GONE);

        imageDefaultPhoto.setImageResource(R.drawable.ic_add_a_photo);
        imageDefaultPhoto.setVisibility(View.VISIBLE);

        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(getActivity());
                selectPhoto();
            }
        });
    }

    private void selectPhoto() {
        // With the permission granted, opens the picker limited to one photo, with the camera
        // allowed and GIFs hidden. Otherwise it asks for the permission, and
        // onRequestPermissionsResult calls selectPhoto again once it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            intent.setPhotoCount(1);
            intent.setShowCamera(true);
            intent.setShowGif(false);
            startActivityForResult(intent, RESULT_CODE);
        } else {
            // Requesting through the fragment sends the answer to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, GET_REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == GET_REQUEST_PERMISSIONS) {
            // Counts as granted only when exactly one permission came back, that permission is
            // READ_EXTERNAL_STORAGE compared ignoring case, and its result is granted. An empty
            // array fails the length check before index 0 is read.
            boolean getPermission = permissions.length == 1 && permissions[0].toLowerCase(Locale.getDefault()).
                    equals(Manifest.permission.READ_EXTERNAL_STORAGE.toLowerCase(Locale.getDefault())) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED;

            if (getPermission) {
                selectPhoto();
            } else {
                Toast.makeText(getActivity(), R.string.dialog_add_chat_toast_error_get_permission_request, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves chat's image unchanged, and only the first returned path is
        // used.
        if (requestCode == RESULT_CODE && resultCode == Activity.RESULT_OK) {
            List<String> photos = data.getStringArrayListExtra(KEY_SELECTED_PHOTOS);

            if (photos != null && !photos.isEmpty() && photos.get(0) != null) {
                Image image = new Image(photos.get(0));
                chat.setImage(image);
                showImage();
            }
        }
    }

    private void showImage() {
        Image image = chat.getImage();
        String filePathUri = Uri.fromFile(new File(image.getPath())).toString();
        final String imagePath = Uri.decode(filePathUri);

        if (imagePath != null && !imagePath.isEmpty()) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(imagePath, imageItem, new ImageLoadingListener() {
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

        // Delete removes the image from chat and restores the placeholder, which also restores the
        // tap-to-pick listener.
        imageDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(getActivity());
                if (chat != null && chat.getImage() != null) {
                    chat.setImage(null);
                }
                initialStatePhoto();
            }
        });

        // While a photo is shown, tapping the area only hides the keyboard, so choosing another
        // photo needs delete first.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(getActivity());
            }
        });
    }

    @Override
    public void onValidationSucceeded() {
        if (chat == null) {
            chat = new AddChat();
        }

        if (chatTitle != null) {
            chat.setName(chatTitle.getText().toString());
        }

        if (chatType != null) {
            // The checked button's id is a TypeChat ordinal set in initialState, so it indexes
            // straight into values().
            chat.setType(TypeChat.values()[chatType.getCheckedRadioButtonId()]);
        }


        // The presenter's answer comes back through the show and hide methods below.
        addChatPresenter.save(chat);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            // The error goes on the TextInputLayout two levels above the field, as for chatTitle
            // inside textInputLayoutTitle. A field with no such layout gets a toast instead.
            if (view.getParent() != null
                    && view.getParent().getParent() != null
                    && view.getParent().getParent() instanceof TextInputLayout) {
                TextInputLayout inputLayout = (TextInputLayout) view.getParent().getParent();
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(message);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showProgressAddingChat() {
        // Hides the whole form, photo area included, and disables create so a second save cannot
        // start while one is running.
        progressBarAddChat.setVisibility(View.VISIBLE);
        textInputLayoutTitle.setVisibility(View.GONE);
        chatTypeText.setVisibility(View.GONE);
        chatType.setVisibility(View.GONE);
        logoContainer.setVisibility(View.GONE);
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    public void hideProgressAddingChat() {
        progressBarAddChat.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessAddingChat() {
        ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
        // The back button was just disabled, so while the done icon shows, the dialog is left to
        // close through the timer below.
        imageResult.setVisibility(View.VISIBLE);
        imageResult.setImageResource(R.drawable.ic_done);
        // Closes the dialog after SHOW_RESULT_TIME, 2500 ms, which also triggers the refresh in
        // onDismiss. A dialog that its screen has let go meanwhile is left alone, and one in a
        // screen in the background still closes.
        new CountDownTimer(SHOW_RESULT_TIME, SECOND_IN_MILLS) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (isAdded()) dismissAllowingStateLoss();
            }
        }.start();
    }

    @Override
    public void showErrorAddingChat() {
        // The failure icon and the toast appear at once, and the timer brings the form back after
        // SHOW_RESULT_TIME so the user can edit and try again.
        imageResult.setVisibility(View.VISIBLE);
        imageResult.setImageResource(R.drawable.ic_clear);
        Toast.makeText(getActivity(), R.string.dialog_add_chat_toast_error_create_chat, Toast.LENGTH_LONG).show();

        new CountDownTimer(SHOW_RESULT_TIME, SECOND_IN_MILLS) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                showDefaultState();
            }
        }.start();
    }

    @Override
    public void showDefaultState() {

        imageResult.setVisibility(View.GONE);
        textInputLayoutTitle.setVisibility(View.VISIBLE);
        chatTypeText.setVisibility(View.VISIBLE);
        chatType.setVisibility(View.VISIBLE);
        logoContainer.setVisibility(View.VISIBLE);
        // Guarded because this runs from the error timer, which can fire after the dialog has
        // gone.
        if (getDialog() != null) {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls are forwarded to the presenter in matching pairs: start with stop, and
        // resume with pause.
        addChatPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        addChatPresenter.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        addChatPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        addChatPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here pairs with attachView in onCreateDialog, so the presenter stops calling
        // into views that have been destroyed.
        addChatPresenter.detachView();
    }
}
