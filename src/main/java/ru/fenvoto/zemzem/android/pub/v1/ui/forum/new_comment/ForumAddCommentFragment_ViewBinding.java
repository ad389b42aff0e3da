/*
 * Connects the add-comment fragment's fields to views found by id inside a given root view, and
 * routes clicks on the attach and send images to the fragment's onClickAttach and onClickSend. The
 * constructor does every lookup at once and fails fast if a required id is absent or the view has
 * the wrong widget type. unbind reverses the work: it nulls the fragment's fields and removes both
 * click listeners. It may run only once per binding, since a second call finds target cleared and
 * throws.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ForumAddCommentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private ForumAddCommentFragment target;

  /**
   * Kept so unbind can remove the click listener from the attach image after the fragment's own
   * field has been nulled.
   */
  private View addAttachmentView;

  private View sendCommentView;

  @UiThread
  public ForumAddCommentFragment_ViewBinding(final ForumAddCommentFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = Utils.findRequiredView(source, R.id.image_add_attachment, "field 'addAttachment' and method 'onClickAttach'");
    target.addAttachment = Utils.castView(view, R.id.image_add_attachment, "field 'addAttachment'", ImageView.class);
    addAttachmentView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap calls onClickAttach once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickAttach();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add_send, "field 'sendComment' and method 'onClickSend'");
    target.sendComment = Utils.castView(view, R.id.image_add_send, "field 'sendComment'", ImageView.class);
    sendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSend();
      }
    });
    // The remaining views are only looked up and cast; no listeners are attached to them.
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.add_comment_edit_text, "field 'editTextComment'", EditText.class);
    target.attachContainer = Utils.findRequiredViewAsType(source, R.id.attachContainer, "field 'attachContainer'", FrameLayout.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'imageLayout'", RelativeLayout.class);
    target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_image, "field 'imageProgressBar'", ProgressBar.class);
    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", ImageView.class);
    target.imageDefaultPhoto = Utils.findRequiredViewAsType(source, R.id.image_default_photo, "field 'imageDefaultPhoto'", ImageView.class);
    target.imageDeletePhoto = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'imageDeletePhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumAddCommentFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAttachment = null;
    target.sendComment = null;
    target.editTextComment = null;
    target.attachContainer = null;
    target.imageLayout = null;
    target.imageProgressBar = null;
    target.imageItem = null;
    target.imageDefaultPhoto = null;
    target.imageDeletePhoto = null;

    // Listeners are removed through the saved views, because the fragment's fields were nulled
    // just above.
    addAttachmentView.setOnClickListener(null);
    addAttachmentView = null;
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
  }
}
