/*
 * Shows a form for creating or editing a user profile, with the Mode read from the fragment
 * arguments deciding which controls appear and whether saving creates or updates. The host
 * activity must implement OnEditProfileUserListener. In the edit modes the fragment asks the host
 * to load the profile, and the host pushes it back through fillFields. On save, the Saripaar
 * validator checks the annotated fields, and onValidationSucceeded copies the inputs into the
 * shared user object before handing it to the host. The logo area moves between no-logo, loading,
 * loaded and broken states, while group choices come back from dialogs whose callbacks rewrite the
 * group label and rebind its click handler.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChatText;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.CustomTextWatcher;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator.EmailOrEmpty;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.validator.PhoneOrEmpty;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.ChangeAccessUserDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess.SetAccessUserDialog;
import ru.fenvoto.zemzem.android.pub.v1.util.ViewUtil;

/**
 * Acting as the Validator's listener means validate() reports back to onValidationSucceeded or
 * onValidationFailed on this same fragment.
 */
public class EditUserProfileFragment extends BaseFragment implements Validator.ValidationListener {

    /**
     * ButterKnife binds the view and Saripaar reads the rule; with trim set, input made only of
     * spaces counts as empty.
     */
    @BindView(R.id.edit_name)
    @NotEmpty(messageResId = R.string.profile_screen_edit_profile_edit_text_name_error_is_empty, trim = true)
    EditText editTextName;

    @BindView(R.id.edit_company)
    EditText editTextCompany;

    /**
     * PhoneOrEmpty is a custom rule that onCreate registers, and the visible prefix comes from
     * enableCommonLogic.
     */
    @BindView(R.id.edit_phone)
    @PhoneOrEmpty(messageResId = R.string.profile_screen_edit_profile_edit_text_company_error_invalid_phone)
    PrefixedEditText editTextPhone;

    /**
     * Hidden whenever the same-as-phone checkbox is checked, in which case saving copies the phone
     * number instead of reading this field.
     */
    @BindView(R.id.edit_whatsapp)
    @PhoneOrEmpty(messageResId = R.string.profile_screen_edit_profile_edit_text_company_error_invalid_phone)
    PrefixedEditText editTextWhatsApp;

    /**
     * EmailOrEmpty is the second custom rule registered in onCreate before the Validator is built.
     */
    @BindView(R.id.edit_email)
    @EmailOrEmpty(messageResId = R.string.profile_screen_edit_profile_edit_text_company_error_invalid_email)
    EditText editTextEmail;

    /**
     * Country must be non-blank after trimming, and onValidationSucceeded also stores it trimmed.
     */
    @BindView(R.id.edit_country)
    @NotEmpty(messageResId = R.string.profile_screen_edit_profile_edit_text_country_error_is_empty, trim = true)
    EditText editTextCountry;

    @BindView(R.id.edit_city)
    EditText editTextCity;

    @BindView(R.id.edit_about)
    EditText editTextAbout;

    @BindView(R.id.checkbox_same_whatsapp)
    CheckBox checkBoxSameWhatsapp;

    /**
     * Written to the user only while it is shown; it is hidden in USER_EDIT, ADMIN_EDIT and
     * ADMIN_ADD_USER, so only ADMIN_EDIT_USER can change the blocked flag.
     */
    @BindView(R.id.checkbox_block_user)
    CheckBox checkBoxUserIsBlocked;

    @BindView(R.id.text_user_role)
    TextView textViewUserRole;

    @BindView(R.id.text_user_group)
    TextView textViewUserGroup;

    @BindView(R.id.btn_delete_user)
    Button buttonDeleteUser;

    /**
     * Wraps the WhatsApp input; its visibility follows the same-as-phone checkbox, both on click
     * and in fillFields.
     */
    @BindView(R.id.input_layout_whatsapp)
    TextInputLayout textInputLayoutWhatsapp;

    @BindView(R.id.image_item)
    ImageView imageItem;

    @BindView(R.id.text_group_label)
    TextView textViewGroupLabel;

    /**
     * Its click handler is swapped: initialStateNoLogo makes it open the photo picker, and both
     * showImage variants replace that with one that only hides the keyboard.
     */
    @BindView(R.id.layout_image)
    RelativeLayout imageLayout;

    @BindView(R.id.progress_bar_image)
    ProgressBar imageProgressBar;

    @BindView(R.id.image_delete)
    ImageView imageDeletePhoto;

    @BindView(R.id.image_default_photo)
    ImageView imageDefaultPhoto;

    @BindView(R.id.text_broken_image)
    TextView imageTextBrokenPhoto;

    /**
     * Argument key holding the ordinal of the Mode passed to newInstance.
     */
    private static final String EDIT_PROFILE_MODE = "EDIT_PROFILE_MODE";

    /**
     * Set in onAttach from the host context and used for every load, save and delete request.
     */
    private OnEditProfileUserListener mCallback;

    /**
     * Stores the mode as its ordinal, and onCreate decodes it with Mode.values()[ordinal];
     * reordering the Mode constants therefore changes how stored arguments are read.
     */
    public static EditUserProfileFragment newInstance(Mode mode) {
        EditUserProfileFragment fragment = new EditUserProfileFragment();
        Bundle bundleArgs = new Bundle();
        bundleArgs.putInt(EDIT_PROFILE_MODE, mode.ordinal());
        fragment.setArguments(bundleArgs);
        return fragment;
    }

    /**
     * Declaration order matters because fragments carry the ordinal, for example ADMIN_EDIT is
     * stored as 2.
     */
    public enum Mode {
        ADMIN_ADD_USER, USER_EDIT, ADMIN_EDIT, ADMIN_EDIT_USER
    }

    /**
     * Requests the fragment sends to its host; the host answers loadUserProfile by calling
     * fillFields.
     */
    public interface OnEditProfileUserListener {
        void loadUserProfile();

        void updateUserProfile(User userProfile);

        void deleteUserProfile();

        void deleteUserLogotype();

        void createUserProfile(User userProfile);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (OnEditProfileUserListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnEditProfileUserListener");
        }
    }

    /**
     * Stays null if the fragment has no arguments, and onCreateView switches on it, so the
     * fragment must be created through newInstance.
     */
    private Mode currentMode;

    private Validator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentComponent().inject(this);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, which would decode as ADMIN_ADD_USER.
            int key = getArguments().getInt(EDIT_PROFILE_MODE);
            currentMode = Mode.values()[key];
        }
        // The custom annotations are registered before the Validator is constructed so that it
        // recognises them on the fields.
        Validator.registerAnnotation(PhoneOrEmpty.class);
        Validator.registerAnnotation(EmailOrEmpty.class);

        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    /**
     * Null until a role is chosen, or set to PARTNER in ADMIN_ADD_USER; saving applies it only
     * when it is non-null, otherwise the user keeps its current role.
     */
    private UserRole newUserRole = null;

    /**
     * Extra under which the photo picker returns the chosen paths, read in onActivityResult.
     */
    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int RESULT_CODE = 0;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int GET_REQUEST_PERMISSIONS = 1;

    /**
     * Object that saving fills from the inputs and then sends to the host; the logo picked here
     * and the groups chosen when creating are also stored in it.
     */
    private User user = new User();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile_edit, container, false);

        ButterKnife.bind(this, view);
        // Shared listeners and prefixes are set before the mode-specific setup, which relies on
        // the phone field already being configured.
        enableCommonLogic();

        switch (currentMode) {
            case USER_EDIT:
                // A user editing themself cannot see or change their role, blocked flag or
                // deletion, and the phone number is read-only.
                mCallback.loadUserProfile();
                textViewUserRole.setVisibility(View.GONE);
                buttonDeleteUser.setVisibility(View.GONE);
                checkBoxUserIsBlocked.setVisibility(View.GONE);
                editTextPhone.setEnabled(false);
                break;
            // Clearing the listener leaves the role visible but not clickable.
            case ADMIN_EDIT:
                mCallback.loadUserProfile();
                textViewUserRole.setVisibility(View.VISIBLE);
                textViewUserRole.setOnClickListener(null);
                buttonDeleteUser.setVisibility(View.GONE);
                editTextPhone.setEnabled(false);
                checkBoxUserIsBlocked.setVisibility(View.GONE);
                break;
            // An admin editing another user can change the role and delete the user, but not the
            // phone number.
            case ADMIN_EDIT_USER:
                mCallback.loadUserProfile();
                textViewUserRole.setVisibility(View.VISIBLE);
                textViewUserRole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dialog items come from the role list without the guest role, resolved to
                        // strings in the same order.
                        int[] resourcesOfStringNames = UserRole.namesResourcesWithoutGuest();
                        String[] ruleStringNames = new String[resourcesOfStringNames.length];
                        for (int i = 0; i < ruleStringNames.length; i++) {
                            ruleStringNames[i] = getString(resourcesOfStringNames[i]);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditUserProfileFragment.this.getActivity());
                        builder.setTitle(R.string.profile_screen_edit_profile_rol_type_title)
                                .setItems(ruleStringNames, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Skips the update if the role view has been unbound by
                                        // the time the dialog item is tapped.
                                        if (textViewUserRole != null) {
                                            // The list omits one role, so the index is shifted by
                                            // one; tapping the first item (which = 0) picks
                                            // UserRole.values()[1]. This mapping holds only while
                                            // the omitted role is the first constant and the
                                            // remaining constants match the order of
                                            // namesResourcesWithoutGuest.
                                            newUserRole = UserRole.values()[which + 1];
                                            textViewUserRole.setText(getString(newUserRole.getResourceIdName()));
                                        }
                                    }
                                });
                        builder.create().show();
                    }
                });
                buttonDeleteUser.setVisibility(View.VISIBLE);
                // The keyboard is hidden first so it does not stay over whatever the host shows in
                // response to the delete request.
                buttonDeleteUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();
                        mCallback.deleteUserProfile();
                    }
                });
                editTextPhone.setEnabled(false);
                break;
            // No profile is loaded in this mode, so the fields start empty and the logo and group
            // areas are set up directly instead of through fillFields.
            case ADMIN_ADD_USER:
                buttonDeleteUser.setVisibility(View.GONE);
                buttonDeleteUser.setOnClickListener(null);
                checkBoxUserIsBlocked.setVisibility(View.GONE);
                textViewUserRole.setVisibility(View.VISIBLE);
                // Same role picker as in ADMIN_EDIT_USER, applying the same index shift.
                textViewUserRole.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int[] resourcesOfStringNames = UserRole.namesResourcesWithoutGuest();
                        String[] ruleStringNames = new String[resourcesOfStringNames.length];
                        for (int i = 0; i < ruleStringNames.length; i++) {
                            ruleStringNames[i] = getString(resourcesOfStringNames[i]);
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditUserProfileFragment.this.getActivity());
                        builder.setTitle(R.string.profile_screen_edit_profile_rol_type_title)
                                .setItems(ruleStringNames, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (textViewUserRole != null) {
                                            newUserRole = UserRole.values()[which + 1];
                                            textViewUserRole.setText(getString(newUserRole.getResourceIdName()));
                                        }
                                    }
                                });
                        builder.create().show();
                    }
                });
                // A default role is set so that saving without opening the picker still gives the
                // new user a role.
                newUserRole = UserRole.PARTNER;
                textViewUserRole.setText(getString(newUserRole.getResourceIdName()));
                initialStateGroupsWhenUserCreating();
                initialStateNoLogo();
        }

        return view;
    }

    private void enableCommonLogic() {
        // Each validated input gets its own watcher bound to that field; company, city and about
        // get none.
        editTextName.addTextChangedListener(new CustomTextWatcher(editTextName));
        editTextEmail.addTextChangedListener(new CustomTextWatcher(editTextEmail));
        editTextPhone.addTextChangedListener(new CustomTextWatcher(editTextPhone));
        editTextWhatsApp.addTextChangedListener(new CustomTextWatcher(editTextWhatsApp));
        editTextCountry.addTextChangedListener(new CustomTextWatcher(editTextCountry));
        // Every click, checked or unchecked, copies the phone text into the WhatsApp field before
        // the layout is hidden or shown again.
        checkBoxSameWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editTextWhatsApp.setText(editTextPhone.getText());
                if (checkBoxSameWhatsapp.isChecked()) {
                    textInputLayoutWhatsapp.setVisibility(View.GONE);
                } else {
                    textInputLayoutWhatsapp.setVisibility(View.VISIBLE);
                }
            }
        });
        editTextPhone.setPrefix(getString(R.string.profile_screen_text_plus));
        editTextWhatsApp.setPrefix(getString(R.string.profile_screen_text_plus));
    }

    /**
     * Called by the host after loadUserProfile. The null checks skip views that are not bound. The
     * argument is shown but never assigned to the user field, so a later save writes into that
     * field instead.
     */
    public void fillFields(final User user) {
        if (editTextName != null) {
            editTextName.setText(user.getName());
        }
        if (editTextCompany != null) {
            editTextCompany.setText(user.getCompany());
        }
        if (editTextPhone != null) {
            editTextPhone.setText(user.getPhone());
        }
        if (editTextWhatsApp != null) {
            editTextWhatsApp.setText(user.getPhoneWhatsApp());
        }
        // Checks and hides the WhatsApp input only when both numbers are present and equal; if
        // either is null, the input is shown and the checkbox is cleared.
        if (user.getPhone() != null && user.getPhoneWhatsApp() != null) {
            if (user.getPhone().equals(user.getPhoneWhatsApp())) {
                textInputLayoutWhatsapp.setVisibility(View.GONE);
                checkBoxSameWhatsapp.setChecked(true);
            } else {
                textInputLayoutWhatsapp.setVisibility(View.VISIBLE);
                checkBoxSameWhatsapp.setChecked(false);
            }
        } else {
            textInputLayoutWhatsapp.setVisibility(View.VISIBLE);
            checkBoxSameWhatsapp.setChecked(false);
        }
        if (editTextEmail != null) {
            editTextEmail.setText(user.getEmail());
        }
        if (editTextCountry != null) {
            editTextCountry.setText((user.getCountry()));
        }
        if (editTextCity != null) {
            editTextCity.setText(user.getCity());
        }
        if (editTextAbout != null) {
            editTextAbout.setText(user.getAbout());
        }
        if (textViewUserRole != null) {
            // The role label is set from the loaded user, so the argument must carry a non-null
            // role.
            textViewUserRole.setText(getString(user.getUserRole().getResourceIdName()));
        }
        if (checkBoxUserIsBlocked != null) {
            checkBoxUserIsBlocked.setChecked(user.isBlocked());
        }
        // A logo counts as present only when it exists and has a non-empty path, which then goes
        // to showImage(String).
        if (user.getLogo() != null && !TextUtils.isEmpty(user.getLogo().getPath())) {
            initialStateHaveLogo(user.getLogo().getPath());
        } else {
            initialStateNoLogo();
        }
        if (textViewUserGroup != null) {
            // A null list shows the no-group text, while an empty list gives an empty label
            // because TextUtils.join returns "" for it; two groups named A and B display as "A,
            // B".
            if (user.getGroupList() != null) {
                List<String> names = new ArrayList<>();
                for (Group group : user.getGroupList()) {
                    names.add(group.getName());
                }
                String checkedNames = TextUtils.join(", ", names);
                textViewUserGroup.setText(checkedNames);
            } else {
                textViewUserGroup.setText(getString(R.string.profile_screen_edit_group_no_group));
            }
            // Only the admin modes make the group label clickable; the dialog opens with the id
            // and groups of this fillFields argument.
            if (currentMode.equals(Mode.ADMIN_EDIT) || currentMode.equals(Mode.ADMIN_EDIT_USER)) {
                textViewUserGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChangeAccessUserDialog dialog = ChangeAccessUserDialog.newInstance(user.getId(),
                                user.getGroupList());
                        dialog.setChangeAccessUserDialogCallback(accessUserDialogCallback);
                        dialog.show(getActivity().getSupportFragmentManager(), "ChangeAccessUserDialog");
                    }
                });
            }
        }
    }

    /**
     * Validation results arrive through onValidationSucceeded or onValidationFailed, never through
     * a return value.
     */
    @OnClick(R.id.button_save_profile)
    public void saveProfile(View view) {
        hideKeyboard();
        validator.validate();
    }

    /**
     * Does nothing when no view in the activity has focus.
     */
    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Re-creates the user object if it is null, so the setters below always have a target.
        if (user == null) {
            user = new User();
        }
        if (editTextName != null) {
            user.setName(editTextName.getText().toString());
        }
        if (editTextCompany != null) {
            user.setCompany(editTextCompany.getText().toString());
        }
        if (editTextPhone != null) {
            user.setPhone(editTextPhone.getText().toString());
        }
        if (editTextWhatsApp != null) {
            // When the checkbox is checked, the hidden WhatsApp field is ignored and the phone
            // number is stored in its place.
            if (checkBoxSameWhatsapp.isChecked()) {
                user.setPhoneWhatsApp(editTextPhone.getText().toString());
            } else {
                user.setPhoneWhatsApp(editTextWhatsApp.getText().toString());
            }
        }
        if (editTextEmail != null) {
            user.setEmail(editTextEmail.getText().toString());
        }
        if (editTextCountry != null) {
            // Only country and city are trimmed; the name is checked in trimmed form but stored as
            // typed.
            user.setCountry(editTextCountry.getText().toString().trim());
        }
        if (editTextCity != null) {
            user.setCity(editTextCity.getText().toString().trim());
        }
        if (editTextAbout != null) {
            user.setAbout(editTextAbout.getText().toString());
        }
        // isShown gates the write, so modes that hide the checkbox leave the blocked flag
        // unchanged.
        if (checkBoxUserIsBlocked != null && checkBoxUserIsBlocked.isShown()) {
            user.setBlocked(checkBoxUserIsBlocked.isChecked());
        }
        if (textViewUserRole != null && newUserRole != null) {
            user.setUserRole(newUserRole);
        }

        // Every mode except ADMIN_ADD_USER updates an existing profile; ADMIN_ADD_USER creates a
        // new one.
        if (!currentMode.equals(Mode.ADMIN_ADD_USER)) {
            mCallback.updateUserProfile(user);
        } else {
            mCallback.createUserProfile(user);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error is shown on the TextInputLayout that is the grandparent of the failing view,
        // because the input sits in an inner frame of that layout. Errors whose view is not placed
        // this way are shown as a long toast instead.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getActivity());
            if (view.getParent() != null && view.getParent().getParent() != null && view
                    .getParent().getParent() instanceof TextInputLayout) {
                ((TextInputLayout) view.getParent().getParent()).setErrorEnabled(true);
                ((TextInputLayout) view.getParent().getParent()).setError(message);
            } else {
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Empty-logo state: only the add-photo placeholder is visible, and tapping the area starts
     * photo selection.
     */
    private void initialStateNoLogo() {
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

    private void initialStateHaveLogo(String imagePath) {
        showImage(imagePath);
    }

    /**
     * With read-storage permission the picker opens for one photo, with a camera option and
     * without GIFs; without it, the permission is requested and onRequestPermissionsResult calls
     * this method again.
     */
    private void selectPhoto() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            PhotoPickerIntent intent = new PhotoPickerIntent(getContext());
            intent.setPhotoCount(1);
            intent.setShowCamera(true);
            intent.setShowGif(false);
            startActivityForResult(intent, RESULT_CODE);
        } else {
            //Запросим разрешение
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    GET_REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == GET_REQUEST_PERMISSIONS) {
            // Retries only when exactly the one requested permission came back granted, compared
            // without regard to case; any other outcome shows a toast.
            if (permissions.length == 1 &&
                    permissions[0].toLowerCase(Locale.getDefault())
                            .equals(Manifest.permission.READ_EXTERNAL_STORAGE.toLowerCase(Locale.getDefault())) &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPhoto();
            } else {
                Toast.makeText(getActivity(), R.string.dialog_add_forum_toast_error_get_permission_request, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first returned path is used. It becomes the user's logo and is displayed
        // through the local-file showImage().
        if (requestCode == RESULT_CODE && resultCode == Activity.RESULT_OK) {
            List<String> photos = data.getStringArrayListExtra(KEY_SELECTED_PHOTOS);

            if (photos != null && !photos.isEmpty() && photos.get(0) != null) {
                if (user == null) {
                    user = new User();
                }
                Image image = new Image(photos.get(0));
                user.setLogo(image);
                showImage();
            }
        }
    }

    /**
     * Loads the image at a stored path. The listener switches the area to a spinner while loading,
     * to the image with a delete icon on success, and to the broken-image state on failure. An
     * empty path goes straight to the broken state.
     */
    private void showImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            ImageLoader.getInstance().displayImage(imagePath, imageItem, new ImageLoadingListener() {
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
        // Deleting here clears the logo on the local user, asks the host to delete the stored
        // logo, and returns the area to the add-photo state.
        imageDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.hideKeyboard(getActivity());
                if (user != null && user.getLogo() != null) {
                    user.setLogo(null);
                }
                mCallback.deleteUserLogotype();
                initialStateNoLogo();
            }
        });

        // Replaces the picker handler, so tapping a shown or broken logo no longer opens the
        // picker until the logo is deleted.
        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(getActivity());
            }
        });
    }

    /**
     * Shows the newly picked local file. The path is turned into a file URI and then decoded; for
     * example, a space that Uri.fromFile encodes as %20 is turned back into a space before the URI
     * goes to ImageLoader.
     */
    private void showImage() {
        Image image = user.getLogo();
        String uri = Uri.decode(Uri.fromFile(new File(image.getPath())).toString());
        if (uri != null && !uri.isEmpty()) {
            ImageLoader.getInstance().displayImage(uri, imageItem, new ImageLoadingListener() {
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
        // Unlike the handler in showImage(String), this one clears the logo only on the local user
        // and sends no delete request to the host.
        imageDeletePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtil.hideKeyboard(getActivity());
                if (user != null && user.getLogo() != null) {
                    user.setLogo(null);
                }
                initialStateNoLogo();
            }
        });

        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.hideKeyboard(getActivity());
            }
        });
    }

    /**
     * Группы пользователя
     */
    private final ChangeAccessUserDialog.ChangeAccessUserDialogCallback accessUserDialogCallback = new ChangeAccessUserDialog.ChangeAccessUserDialogCallback() {

        // Called by the group dialog opened in the admin edit modes. The label becomes the checked
        // chat names joined by ", " and is empty when none are checked. The user's group list is
        // not changed here. The label is rebound with the returned list so that reopening the
        // dialog starts from the latest choices.
        @Override
        public void onSuccessUpdateAccess(long userId, final List<BusinessChatText> businessChatTexts) {
            List<String> checkedChatNames = new ArrayList<>();
            for (BusinessChatText text : businessChatTexts) {
                if (text.isChecked()) {
                    checkedChatNames.add(text.getChatName());
                }
            }
            String checkedNames = TextUtils.join(", ", checkedChatNames);
            textViewUserGroup.setText(checkedNames);
            textViewUserGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChangeAccessUserDialog dialog = ChangeAccessUserDialog.newInstance(businessChatTexts, userId);
                    dialog.setChangeAccessUserDialogCallback(accessUserDialogCallback);
                    dialog.show(getActivity().getSupportFragmentManager(), "ChangeAccessUserDialog");
                }
            });
        }
    };

    /**
     * Used only in ADMIN_ADD_USER, where no user exists yet, so the dialog starts from an empty
     * list.
     */
    private void initialStateGroupsWhenUserCreating() {
        textViewUserGroup.setText(getString(R.string.profile_screen_edit_group_no_group));
        textViewUserGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SetAccessUserDialog dialog = SetAccessUserDialog.newInstance(new ArrayList<BusinessChatText>());
                dialog.setChangeAccessUserDialogCallback(setAccessUserDialogCallback);

                dialog.show(getActivity().getSupportFragmentManager(), "ChangeAccessUserDialog");
            }
        });
    }

    /**
     * Handles group choices while a user is being created, storing them on the user object that
     * createUserProfile will send.
     */
    private final SetAccessUserDialog.SetAccessUserDialogCallback setAccessUserDialogCallback = new SetAccessUserDialog.SetAccessUserDialogCallback() {

        @Override
        public void onAccessChoosed(final List<BusinessChatText> businessChatTexts) {

            StringBuilder sbBusiness = new StringBuilder();

            // Starting from a fresh list means each choice replaces earlier ones instead of adding
            // to them.
            user.setGroupList(new ArrayList<Group>());

            for (BusinessChatText text : businessChatTexts) {
                if (text.isChecked()) {
                    // Builds the label with a trailing separator after every name, for example "A,
                    // B, " for two checked chats.
                    sbBusiness.append(text.getChatName()).append(", ");
                    Group group = new Group(text.getId(), text.getChatName());
                    user.getGroupList().add(group);
                }
            }
            // Removes the comma at length minus 2: "A, B, " has length 6, so the character at
            // index 4 is removed, leaving "A, B " with the trailing space kept.
            if (sbBusiness.length() > 2) {
                sbBusiness.deleteCharAt(sbBusiness.length() - 2);
            }

            String checkedNames = sbBusiness.toString();
            // An empty selection shows the no-group text.
            if (!checkedNames.isEmpty()) {
                textViewUserGroup.setText(checkedNames);
            } else {
                textViewUserGroup.setText(getString(R.string.profile_screen_edit_group_no_group));
            }
            // Rebinding with the returned list means reopening the dialog shows the current
            // checks.
            textViewUserGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SetAccessUserDialog dialog = SetAccessUserDialog.newInstance(businessChatTexts);
                    dialog.setChangeAccessUserDialogCallback(setAccessUserDialogCallback);
                    dialog.show(getActivity().getSupportFragmentManager(), "ChangeAccessUserDialog");
                }
            });
        }
    };
}
