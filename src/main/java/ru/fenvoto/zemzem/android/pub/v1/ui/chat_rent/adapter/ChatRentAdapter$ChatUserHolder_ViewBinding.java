/*
 * Connects a chat user row holder to the eleven views of its inflated row, then releases them
 * again. The constructor resolves each view in source by id, checks its class and stores it in the
 * holder's field. unbind nulls the same fields. The progress bar, both buttons, the photo and the
 * text views are later read and changed when a row is bound, so each of their ids must exist in
 * the row layout.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ChatRentAdapter$ChatUserHolder_ViewBinding implements Unbinder {
  private ChatRentAdapter.ChatUserHolder target;

  /**
   * A missing id or a view of another class makes the lookup throw IllegalStateException, naming
   * the quoted field. A row layout lacking, for example, the status text therefore fails when the
   * holder is built, not during a later bind.
   */
  @UiThread
  public ChatRentAdapter$ChatUserHolder_ViewBinding(ChatRentAdapter.ChatUserHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_progress, "field 'progressBar'", ProgressBar.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_user_btn_share, "field 'btnShare'", Button.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_user_btn_more, "field 'btnMore'", Button.class);
    target.globalView = Utils.findRequiredViewAsType(source, R.id.global_item_rent_user, "field 'globalView'", ConstraintLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_user_image_view_photo, "field 'imgPhoto'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_user_text_adapter_view_date, "field 'txtDate'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_user_text_adapter_view_price, "field 'txtPrice'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_user_text_adapter_view_description, "field 'txtDescription'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_user_text_adapter_view_title, "field 'txtTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_user_text_adapter_view_status, "field 'txtStatus'", TextView.class);
    target.txtParticipantLocation = Utils.findRequiredViewAsType(source, R.id.item_chat_rent_user_text_adapter_view_participant_location, "field 'txtParticipantLocation'", TextView.class);
  }

  /**
   * The target is detached before its fields are cleared, so calling unbind twice throws because
   * target is already null. Every field set in the constructor is cleared here.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatRentAdapter.ChatUserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.btnShare = null;
    target.btnMore = null;
    target.globalView = null;
    target.imgPhoto = null;
    target.txtDate = null;
    target.txtPrice = null;
    target.txtDescription = null;
    target.txtTitle = null;
    target.txtStatus = null;
    target.txtParticipantLocation = null;
  }
}
