/*
 * Looks up each view of the user chat row, including its image progress bar, inside a source view
 * by resource id and stores it in the matching field of the holder, then clears those fields on
 * unbind. The constructor does all lookups at once, so the holder is fully filled before it is
 * used. unbind may run only once, and afterwards every one of those holder fields is null.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.adapters;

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

public class ChatAdapter$ChatUserHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind nulls it, and a null here makes a repeated unbind throw.
     */
    private ChatAdapter.ChatUserHolder target;

    @UiThread
    public ChatAdapter$ChatUserHolder_ViewBinding(ChatAdapter.ChatUserHolder target, View source) {
        this.target = target;

        // Each call throws if the id is not found under source or the view has another class, and
        // the quoted field description appears in that error.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.item_chat_user_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.item_chat_user_btn_share, "field 'btnShare'", Button.class);
        // btnShare and btnMore come from distinct ids; the adapter gives them role-dependent
        // labels and actions, so swapping the ids would swap both.
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.item_chat_user_btn_more, "field 'btnMore'", Button.class);
        target.globalView = Utils.findRequiredViewAsType(source, R.id.global_item_user, "field 'globalView'", ConstraintLayout.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.item_chat_user_image_view_photo, "field 'imgPhoto'", ImageView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_chat_user_text_adapter_view_date, "field 'txtDate'", TextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.item_chat_user_text_adapter_view_price, "field 'txtPrice'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.item_chat_user_text_adapter_view_description, "field 'txtDescription'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_chat_user_text_adapter_view_title, "field 'txtTitle'", TextView.class);
        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.item_chat_user_text_adapter_view_status, "field 'txtStatus'", TextView.class);
        target.txtParticipantLocation = Utils.findRequiredViewAsType(source, R.id.item_chat_user_text_adapter_view_participant_location, "field 'txtParticipantLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing the field first means a second call sees null and throws
        // rather than silently clearing again.
        ChatAdapter.ChatUserHolder target = this.target;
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
