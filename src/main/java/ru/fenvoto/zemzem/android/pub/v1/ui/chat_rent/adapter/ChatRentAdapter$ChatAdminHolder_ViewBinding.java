/*
 * Connects a chat admin row holder to the views of its inflated row, then releases them again. The
 * constructor looks up each view in source by id and stores it in the matching holder field.
 * unbind sets those same fields back to null, and it can run only once after the constructor.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.adapter;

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

public class ChatRentAdapter$ChatAdminHolder_ViewBinding implements Unbinder {
  private ChatRentAdapter.ChatAdminHolder target;

  /**
   * Each lookup throws IllegalStateException when the id is absent from source or the view is not
   * of the requested class, and the message names the quoted field. A layout that lacks one of
   * these ids therefore fails here, not when the row is first filled.
   */
  @UiThread
  public ChatRentAdapter$ChatAdminHolder_ViewBinding(ChatRentAdapter.ChatAdminHolder target, View source) {
    this.target = target;

    target.btnWrite = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_btn_write_admin, "field 'btnWrite'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_btn_more, "field 'btnShare'", Button.class);
    target.globalView = Utils.findRequiredViewAsType(source, R.id.global_item_chat_admin, "field 'globalView'", RelativeLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_imageView_photo, "field 'imgPhoto'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_text_view_date_admin, "field 'txtDate'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_text_view_description, "field 'txtDescription'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_text_view_title, "field 'txtTitle'", TextView.class);
    target.txtParticipant = Utils.findRequiredViewAsType(source, R.id.item_chat_admin_text_view_participant, "field 'txtParticipant'", TextView.class);
  }

  /**
   * The target reference is cleared first, so a second call finds null and throws instead of
   * clearing the fields again. After this call the holder's view fields are null and must not be
   * read.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatRentAdapter.ChatAdminHolder target = this.target;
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
