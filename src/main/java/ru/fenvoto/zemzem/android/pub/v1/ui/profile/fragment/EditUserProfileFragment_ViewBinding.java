/*
 * Binds the profile-editing fragment to its layout: the constructor looks up twenty-one required
 * child views of the given root by resource id, stores each in a field of the fragment, and wires
 * the save button to the fragment's saveProfile. unbind reverses this by nulling those fields and
 * detaching the click listener, and it may run only once per instance. The constructor must run on
 * the UI thread after the layout is inflated, and unbind must run before the views are discarded.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;

public class EditUserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
   */
  private EditUserProfileFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment has no field for the
   * save button.
   */
  private View buttonSaveProfile;

  /**
   * Each findRequiredViewAsType call throws if the id is absent from source or the view has a
   * different type, and the quoted field name goes into that error message, so a layout change
   * fails here instead of at first use.
   */
  @UiThread
  public EditUserProfileFragment_ViewBinding(final EditUserProfileFragment target, View source) {
    this.target = target;

    target.editTextName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editTextName'", EditText.class);
    target.editTextCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editTextCompany'", EditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editTextPhone'", PrefixedEditText.class);
    target.checkBoxSameWhatsapp = Utils.findRequiredViewAsType(source, R.id.checkbox_same_whatsapp, "field 'checkBoxSameWhatsapp'", CheckBox.class);
    target.editTextWhatsApp = Utils.findRequiredViewAsType(source, R.id.edit_whatsapp, "field 'editTextWhatsApp'", PrefixedEditText.class);
    target.textInputLayoutWhatsapp = Utils.findRequiredViewAsType(source, R.id.input_layout_whatsapp, "field 'textInputLayoutWhatsapp'", TextInputLayout.class);
    target.editTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editTextEmail'", EditText.class);
    target.editTextCountry = Utils.findRequiredViewAsType(source, R.id.edit_country, "field 'editTextCountry'", EditText.class);
    target.editTextCity = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'editTextCity'", EditText.class);
    target.editTextAbout = Utils.findRequiredViewAsType(source, R.id.edit_about, "field 'editTextAbout'", EditText.class);
    target.textViewUserGroup = Utils.findRequiredViewAsType(source, R.id.text_user_group, "field 'textViewUserGroup'", TextView.class);
    target.textViewUserRole = Utils.findRequiredViewAsType(source, R.id.text_user_role, "field 'textViewUserRole'", TextView.class);
    target.buttonDeleteUser = Utils.findRequiredViewAsType(source, R.id.btn_delete_user, "field 'buttonDeleteUser'", Button.class);
    target.checkBoxUserIsBlocked = Utils.findRequiredViewAsType(source, R.id.checkbox_block_user, "field 'checkBoxUserIsBlocked'", CheckBox.class);
    target.textViewGroupLabel = Utils.findRequiredViewAsType(source, R.id.text_group_label, "field 'textViewGroupLabel'", TextView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'imageLayout'", RelativeLayout.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_image, "field 'imageProgressBar'", ProgressBar.class);
    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
    target.imageDefaultPhoto = Utils.findRequiredViewAsType(source, R.id.image_default_photo, "field 'imageDefaultPhoto'", ImageView.class);
    target.imageTextBrokenPhoto = Utils.findRequiredViewAsType(source, R.id.text_broken_image, "field 'imageTextBrokenPhoto'", TextView.class);
    target.imageDeletePhoto = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDeletePhoto'", ImageView.class);
    // Found without a cast because only the click handler needs it, not a fragment field.
    View view = Utils.findRequiredView(source, R.id.button_save_profile, "method 'saveProfile'");
    buttonSaveProfile = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, so a quick double tap calls saveProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProfile(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserProfileFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    // Nulling the fields releases the view hierarchy while the fragment object lives on, so
    // fragment code that runs after this sees null views.
    target.editTextName = null;
    target.editTextCompany = null;
    target.editTextPhone = null;
    target.checkBoxSameWhatsapp = null;
    target.editTextWhatsApp = null;
    target.textInputLayoutWhatsapp = null;
    target.editTextEmail = null;
    target.editTextCountry = null;
    target.editTextCity = null;
    target.editTextAbout = null;
    target.textViewUserGroup = null;
    target.textViewUserRole = null;
    target.buttonDeleteUser = null;
    target.checkBoxUserIsBlocked = null;
    target.textViewGroupLabel = null;
    target.imageLayout = null;
    target.imageProgressBar = null;
    target.imageItem = null;
    target.imageDefaultPhoto = null;
    target.imageTextBrokenPhoto = null;
    target.imageDeletePhoto = null;

    // Detaching the listener stops a late click from calling saveProfile on a fragment whose views
    // are gone.
    buttonSaveProfile.setOnClickListener(null);
    buttonSaveProfile = null;
  }
}
