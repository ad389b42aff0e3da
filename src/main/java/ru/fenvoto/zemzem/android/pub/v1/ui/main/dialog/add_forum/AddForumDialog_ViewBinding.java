/*
 * Wires the views of the add-forum dialog layout into fields of AddForumDialog and later clears
 * them. The constructor finds each view by resource id inside the given root view and assigns it
 * to the matching dialog field. Butter Knife's lookup throws if a view is missing or has another
 * type. unbind nulls the same fields and throws if it is called a second time. The binding must be
 * created on the UI thread, and it must be created before unbind is called.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class AddForumDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields this binding fills; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private AddForumDialog target;

  @UiThread
  public AddForumDialog_ViewBinding(AddForumDialog target, View source) {
    this.target = target;

    // The field description passed to each lookup appears in the library's error message when the
    // id is absent from source or the view is not of the stated class.
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'imageLayout'", RelativeLayout.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_image, "field 'imageProgressBar'", ProgressBar.class);
    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
    target.imageDefaultPhoto = Utils.findRequiredViewAsType(source, R.id.image_default_photo, "field 'imageDefaultPhoto'", ImageView.class);
    target.imageTextBrokenPhoto = Utils.findRequiredViewAsType(source, R.id.text_broken_image, "field 'imageTextBrokenPhoto'", TextView.class);
    target.imageDeletePhoto = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDeletePhoto'", ImageView.class);
    target.progressBarAddForum = Utils.findRequiredViewAsType(source, R.id.progress_bar_common, "field 'progressBarAddForum'", ProgressBar.class);
    target.forumTitle = Utils.findRequiredViewAsType(source, R.id.edit_forum_title, "field 'forumTitle'", EditText.class);
    target.textInputLayoutTitle = Utils.findRequiredViewAsType(source, R.id.text_input_layout_forum_title, "field 'textInputLayoutTitle'", TextInputLayout.class);
    target.forumDescription = Utils.findRequiredViewAsType(source, R.id.edit_forum_description, "field 'forumDescription'", EditText.class);
    target.textInputLayoutDescription = Utils.findRequiredViewAsType(source, R.id.text_input_layout_forum_description, "field 'textInputLayoutDescription'", TextInputLayout.class);
    target.imageResult = Utils.findRequiredViewAsType(source, R.id.image_result, "field 'imageResult'", ImageView.class);
    target.logoContainer = Utils.findRequiredViewAsType(source, R.id.logo_container, "field 'logoContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddForumDialog target = this.target;
    // A null target means unbind has already run, so a repeated call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the dialog before clearing the dialog's fields.
    this.target = null;

    // These thirteen assignments mirror the thirteen lookups in the constructor, so any field
    // bound there must also be cleared here.
    target.imageLayout = null;
    target.imageProgressBar = null;
    target.imageItem = null;
    target.imageDefaultPhoto = null;
    target.imageTextBrokenPhoto = null;
    target.imageDeletePhoto = null;
    target.progressBarAddForum = null;
    target.forumTitle = null;
    target.textInputLayoutTitle = null;
    target.forumDescription = null;
    target.textInputLayoutDescription = null;
    target.imageResult = null;
    target.logoContainer = null;
  }
}
