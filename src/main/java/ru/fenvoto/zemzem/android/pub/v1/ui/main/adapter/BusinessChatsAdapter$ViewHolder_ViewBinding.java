/*
 * Fills the seven view fields of a chat row holder from an inflated row view by resource id, and
 * nulls them all on unbind. Each lookup is required and typed: the quoted field name labels the
 * error raised when a view is missing or has another type. A second unbind call throws, because
 * the first one drops the stored target.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class BusinessChatsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessChatsAdapter.ViewHolder target;

  /**
   * ButterKnife.bind in the holder's constructor reaches this constructor, passing the holder's
   * item view as source, so every id must exist inside that row layout.
   */
  @UiThread
  public BusinessChatsAdapter$ViewHolder_ViewBinding(BusinessChatsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.chatNameTV = Utils.findRequiredViewAsType(source, R.id.text_business_chat_name, "field 'chatNameTV'", TextView.class);
    target.chatStatusTV = Utils.findRequiredViewAsType(source, R.id.text_business_chat_status, "field 'chatStatusTV'", TextView.class);
    target.newMessageCountTV = Utils.findRequiredViewAsType(source, R.id.text_business_chat_message_count, "field 'newMessageCountTV'", TextView.class);
    target.membersCountTV = Utils.findRequiredViewAsType(source, R.id.text_business_chat_members_count, "field 'membersCountTV'", TextView.class);
    target.logotype = Utils.findRequiredViewAsType(source, R.id.image_business_chat_logo, "field 'logotype'", CircleImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.view_business_chat_item, "field 'relativeLayout'", RelativeLayout.class);
    target.checkBoxDelete = Utils.findRequiredViewAsType(source, R.id.checkbox_delete, "field 'checkBoxDelete'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessChatsAdapter.ViewHolder target = this.target;
    // Guards against a double unbind: target is null only after an earlier call has cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatNameTV = null;
    target.chatStatusTV = null;
    target.newMessageCountTV = null;
    target.membersCountTV = null;
    target.logotype = null;
    target.relativeLayout = null;
    target.checkBoxDelete = null;
  }
}
