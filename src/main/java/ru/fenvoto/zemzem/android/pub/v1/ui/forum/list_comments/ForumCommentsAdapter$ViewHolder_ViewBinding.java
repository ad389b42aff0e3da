/*
 * Connects each view field of a comment-row holder to its view in the inflated row, and later
 * releases those references. The constructor finds every view by id inside the given root and
 * casts it to the field's declared type. unbind clears the same fields and the stored holder, so
 * it may run only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.sackcentury.shinebuttonlib.ShineButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ForumCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private ForumCommentsAdapter.ViewHolder target;

  @UiThread
  public ForumCommentsAdapter$ViewHolder_ViewBinding(ForumCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing from the row
    // layout or the view has another type, so a layout change fails when the first row is created
    // rather than leaving a null field.
    target.logotype = Utils.findRequiredViewAsType(source, R.id.image_profile_logo, "field 'logotype'", CircleImageView.class);
    target.forumCommentName = Utils.findRequiredViewAsType(source, R.id.text_comment_name, "field 'forumCommentName'", TextView.class);
    target.forumCommentCompany = Utils.findRequiredViewAsType(source, R.id.text_comment_company, "field 'forumCommentCompany'", TextView.class);
    target.forumCommentDate = Utils.findRequiredViewAsType(source, R.id.text_comment_date, "field 'forumCommentDate'", TextView.class);
    target.forumCommentText = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'forumCommentText'", TextView.class);
    target.shineButton = Utils.findRequiredViewAsType(source, R.id.button_comment_favorite, "field 'shineButton'", ShineButton.class);
    target.attachContainer = Utils.findRequiredViewAsType(source, R.id.layout_image_comment, "field 'attachContainer'", RelativeLayout.class);
    target.attachContainerProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar_image, "field 'attachContainerProgress'", ProgressBar.class);
    target.attachImage = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'attachImage'", ImageView.class);
    target.attachImageBroken = Utils.findRequiredViewAsType(source, R.id.image_broken_photo, "field 'attachImageBroken'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.bottomButtonDelete = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper_delete, "field 'bottomButtonDelete'", LinearLayout.class);
    target.bottomButtonWarning = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper_warning, "field 'bottomButtonWarning'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumCommentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // holder reachable and any later unbind hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here; a view field added to one list needs
    // adding to the other.
    target.logotype = null;
    target.forumCommentName = null;
    target.forumCommentCompany = null;
    target.forumCommentDate = null;
    target.forumCommentText = null;
    target.shineButton = null;
    target.attachContainer = null;
    target.attachContainerProgress = null;
    target.attachImage = null;
    target.attachImageBroken = null;
    target.swipeLayout = null;
    target.bottomButtonDelete = null;
    target.bottomButtonWarning = null;
  }
}
