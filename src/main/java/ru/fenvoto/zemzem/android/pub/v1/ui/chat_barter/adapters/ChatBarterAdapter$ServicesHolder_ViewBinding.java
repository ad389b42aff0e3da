/*
 * Binds the services holder's ten fields to widgets in the row layout the adapter inflates for
 * service ads, and nulls them on unbind. The constructor is reached through ButterKnife.bind in
 * the holder's constructor, with the holder and its item view. unbind works once: it clears
 * target, and it throws when target is already cleared.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ChatBarterAdapter$ServicesHolder_ViewBinding implements Unbinder {
  private ChatBarterAdapter.ServicesHolder target;

  @UiThread
  public ChatBarterAdapter$ServicesHolder_ViewBinding(ChatBarterAdapter.ServicesHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order against source. The first missing or mistyped id stops binding
    // with an exception whose message carries the quoted field text, leaving the later fields
    // unset.
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.item_chat_services_user_btn_share, "field 'btnShare'", Button.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.item_chat_services_user_btn_more, "field 'btnMore'", Button.class);
    target.globalView = Utils.findRequiredViewAsType(source, R.id.global_item_services_user, "field 'globalView'", ConstraintLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.item_chat_services_user_image_view_photo, "field 'imgPhoto'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_chat_services_user_text_adapter_view_date, "field 'txtDate'", TextView.class);
    // Unlike the barter holder there is no own-price field, and onBindViewHolder sets only
    // txtPrice for services rows.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.item_chat_services_user_text_adapter_view_price, "field 'txtPrice'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.item_chat_services_user_text_adapter_view_description, "field 'txtDescription'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_chat_services_user_text_adapter_view_title, "field 'txtTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.item_chat_services_user_text_adapter_view_status, "field 'txtStatus'", TextView.class);
    target.txtParticipantLocation = Utils.findRequiredViewAsType(source, R.id.item_chat_services_user_text_adapter_view_participant_location, "field 'txtParticipantLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBarterAdapter.ServicesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds nothing; the holder object itself remains, and only its view
    // fields are dropped.
    this.target = null;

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
