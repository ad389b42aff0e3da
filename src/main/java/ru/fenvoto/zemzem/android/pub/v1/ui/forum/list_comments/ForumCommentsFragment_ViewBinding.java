/*
 * Wires a ForumCommentsFragment to its inflated layout. The constructor looks up four required
 * views by id and stores them in the fragment's fields. It also attaches a debounced click
 * listener to the update button that forwards to onUpdateForumClick. unbind reverses all of this
 * by nulling the fields and detaching the listener, and it may run only once per binding.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ForumCommentsFragment_ViewBinding implements Unbinder {
  private ForumCommentsFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the update button.
   */
  private View view2131230857;

  @UiThread
  public ForumCommentsFragment_ViewBinding(final ForumCommentsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup throws if the id is absent or the view is of another
    // type; the quoted text names the field in that error message.
    target.recyclerViewForumComments = Utils.findRequiredViewAsType(source, R.id.recycler_view_forum_comments, "field 'recyclerViewForumComments'", RecyclerView.class);
    target.errorComments = Utils.findRequiredViewAsType(source, R.id.error_comments, "field 'errorComments'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_forum_progress, "field 'progressBar'", ProgressBar.class);
    target.textTopicError = Utils.findRequiredViewAsType(source, R.id.text_topic_error, "field 'textTopicError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_update_forum_comments, "method 'onUpdateForumClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdateForumClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumCommentsFragment target = this.target;
    // this.target is cleared before the fields are reset, so a second unbind fails here instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewForumComments = null;
    target.errorComments = null;
    target.progressBar = null;
    target.textTopicError = null;

    view2131230857.setOnClickListener(null);
    view2131230857 = null;
  }
}
