/*
 * Links an add-chat dialog to the views of its inflated layout and later lets them go. The
 * constructor finds thirteen views by id in the source view and stores each in the dialog field of
 * the same role. unbind clears the stored target and then nulls every one of those fields. A
 * binding can be unbound only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class AddChatDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is how a second unbind call is
   * detected.
   */
  private AddChatDialog target;

  @UiThread
  public AddChatDialog_ViewBinding(AddChatDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view found has another class. The layout must therefore hold all thirteen ids with matching
    // widget types.
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'imageLayout'", RelativeLayout.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_image, "field 'imageProgressBar'", ProgressBar.class);
    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
    target.imageDefaultPhoto = Utils.findRequiredViewAsType(source, R.id.image_default_photo, "field 'imageDefaultPhoto'", ImageView.class);
    target.imageTextBrokenPhoto = Utils.findRequiredViewAsType(source, R.id.text_broken_image, "field 'imageTextBrokenPhoto'", TextView.class);
    target.imageDeletePhoto = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDeletePhoto'", ImageView.class);
    target.progressBarAddChat = Utils.findRequiredViewAsType(source, R.id.progress_bar_common, "field 'progressBarAddChat'", ProgressBar.class);
    target.chatTitle = Utils.findRequiredViewAsType(source, R.id.edit_chat_title, "field 'chatTitle'", EditText.class);
    target.textInputLayoutTitle = Utils.findRequiredViewAsType(source, R.id.text_input_layout_chat_title, "field 'textInputLayoutTitle'", TextInputLayout.class);
    target.chatTypeText = Utils.findRequiredViewAsType(source, R.id.text_radio_title, "field 'chatTypeText'", TextView.class);
    target.chatType = Utils.findRequiredViewAsType(source, R.id.group_chat_type, "field 'chatType'", RadioGroup.class);
    target.imageResult = Utils.findRequiredViewAsType(source, R.id.image_result, "field 'imageResult'", ImageView.class);
    target.logoContainer = Utils.findRequiredViewAsType(source, R.id.logo_container, "field 'logoContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChatDialog target = this.target;
    // A second call fails loudly here instead of nulling fields that may belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer keeps the dialog reachable.
    this.target = null;

    // Nulling the fields stops the dialog from holding its views once they are released.
    target.imageLayout = null;
    target.imageProgressBar = null;
    target.imageItem = null;
    target.imageDefaultPhoto = null;
    target.imageTextBrokenPhoto = null;
    target.imageDeletePhoto = null;
    target.progressBarAddChat = null;
    target.chatTitle = null;
    target.textInputLayoutTitle = null;
    target.chatTypeText = null;
    target.chatType = null;
    target.imageResult = null;
    target.logoContainer = null;
  }
}
