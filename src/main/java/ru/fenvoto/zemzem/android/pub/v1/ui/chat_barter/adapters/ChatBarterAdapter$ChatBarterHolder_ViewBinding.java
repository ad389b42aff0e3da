/*
 * Connects the eleven view fields of the adapter's user barter holder to widgets in its row
 * layout, and releases them. The holder constructor's ButterKnife.bind call reaches this class by
 * name and passes the holder and its item view. The constructor runs every lookup against that
 * view. unbind nulls the same fields so the holder no longer keeps the views; after it, target is
 * null and the binding is spent.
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

public class ChatBarterAdapter$ChatBarterHolder_ViewBinding implements Unbinder {
  private ChatBarterAdapter.ChatBarterHolder target;

  @UiThread
  public ChatBarterAdapter$ChatBarterHolder_ViewBinding(ChatBarterAdapter.ChatBarterHolder target,
      View source) {
    this.target = target;

    target.btnShare = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_btn_share, "field 'btnShare'", Button.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_btn_more, "field 'btnMore'", Button.class);
    // The widget with this id must be a ConstraintLayout or a subclass of it, or the cast inside
    // the lookup throws.
    target.globalView = Utils.findRequiredViewAsType(source, R.id.global_item_barter, "field 'globalView'", ConstraintLayout.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_image_view_photo, "field 'imgPhoto'", ImageView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_text_adapter_view_date, "field 'txtDate'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_text_adapter_view_price, "field 'txtPrice'", TextView.class);
    // Both price fields, the item price and the own price, are required here. The layout must
    // define both ids, while the services holder binds only one price.
    target.txtOwnPrice = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_text_adapter_view_price_own, "field 'txtOwnPrice'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_text_adapter_view_description, "field 'txtDescription'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_text_adapter_view_title, "field 'txtTitle'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_text_adapter_view_status, "field 'txtStatus'", TextView.class);
    target.txtParticipantLocation = Utils.findRequiredViewAsType(source, R.id.item_chat_barter_text_adapter_view_participant_location, "field 'txtParticipantLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBarterAdapter.ChatBarterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the null check above and
    // throws rather than clearing a holder twice.
    this.target = null;

    target.btnShare = null;
    target.btnMore = null;
    target.globalView = null;
    target.imgPhoto = null;
    target.txtDate = null;
    target.txtPrice = null;
    target.txtOwnPrice = null;
    target.txtDescription = null;
    target.txtTitle = null;
    target.txtStatus = null;
    target.txtParticipantLocation = null;
  }
}
