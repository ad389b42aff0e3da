/*
 * Wires each view field of the adapter's admin-row holder to its widget in the row layout, and
 * later releases them. ButterKnife.bind in the holder's constructor finds this class by its name
 * and calls the constructor with the holder and its item view. unbind nulls the same fields and
 * works only once per binding.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ChatBarterAdapter$ChatAdminHolder_ViewBinding implements Unbinder {
  private ChatBarterAdapter.ChatAdminHolder target;

  @UiThread
  public ChatBarterAdapter$ChatAdminHolder_ViewBinding(ChatBarterAdapter.ChatAdminHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given widget class. A
    // missing or mistyped id throws, and the quoted field text names the field in the message. So
    // the layout must contain all eight ids, and an exception stops the fields after it from being
    // set.
    target.btnWrite = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_btn_write_admin, "field 'btnWrite'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_btn_more, "field 'btnShare'", Button.class);
    target.globalView = Utils.findRequiredViewAsType(source, R.id.global_item_chat_admin, "field 'globalView'", RelativeLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_imageView_photo, "field 'imgPhoto'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_text_view_date_admin, "field 'txtDate'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_text_view_description, "field 'txtDescription'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_text_view_title, "field 'txtTitle'", TextView.class);
    target.txtParticipant = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_text_view_participant, "field 'txtParticipant'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBarterAdapter.ChatAdminHolder target = this.target;
    // A null target marks a binding that was already released, so a second call throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWrite = null;
    target.btnShare = null;
    target.globalView = null;
    target.imgPhoto = null;
    target.txtDate = null;
    target.txtDescription = null;
    target.txtTitle = null;
    target.txtParticipant = null;
  }
}
