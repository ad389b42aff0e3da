/*
 * Fills the five view fields of a forum row holder from the row view by resource id and nulls them
 * again on unbind. Every lookup is required and cast to the field's type, and the quoted field
 * name is used in the error for a missing or mismatched view.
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

public class ForumListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumListAdapter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind in the holder constructor, with the row's item view as
   * source.
   */
  @UiThread
  public ForumListAdapter$ViewHolder_ViewBinding(ForumListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.forumNameTV = Utils.findRequiredViewAsType(source, R.id.text_forum_name, "field 'forumNameTV'", TextView.class);
    target.logotype = Utils.findRequiredViewAsType(source, R.id.image_forum_logo, "field 'logotype'", CircleImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.view_forum_item, "field 'relativeLayout'", RelativeLayout.class);
    target.commentsCount = Utils.findRequiredViewAsType(source, R.id.text_forum_comments_count, "field 'commentsCount'", TextView.class);
    target.checkBoxDelete = Utils.findRequiredViewAsType(source, R.id.checkbox_delete, "field 'checkBoxDelete'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws: the first call drops target, so the holder's fields are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forumNameTV = null;
    target.logotype = null;
    target.relativeLayout = null;
    target.commentsCount = null;
    target.checkBoxDelete = null;
  }
}
