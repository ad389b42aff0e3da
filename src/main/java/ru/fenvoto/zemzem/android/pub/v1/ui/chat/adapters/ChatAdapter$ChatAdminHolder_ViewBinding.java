/*
 * Looks up each view of the admin chat row inside a source view by resource id and stores it in
 * the matching field of the holder, then clears those fields again on unbind. All lookups happen
 * at once in the constructor, and unbind may run only once per binding.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.adapters;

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

public class ChatAdapter$ChatAdminHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    private ChatAdapter.ChatAdminHolder target;

    @UiThread
    public ChatAdapter$ChatAdminHolder_ViewBinding(ChatAdapter.ChatAdminHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing under source or the view is not of the given
        // class, and the quoted text names the field in that message; note that btnShare comes
        // from the "more" button id.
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
        // The field is read into a local and cleared before the views are released, so a repeated
        // call finds null and throws instead of clearing twice.
        ChatAdapter.ChatAdminHolder target = this.target;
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
