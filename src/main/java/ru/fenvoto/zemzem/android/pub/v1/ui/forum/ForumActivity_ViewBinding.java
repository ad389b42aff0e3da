/*
 * Connects ForumActivity's annotated fields and its retry handler to views in a layout, using
 * ButterKnife helpers. The constructor looks up each required view by id and fails with the quoted
 * description if a view is absent or of the wrong type. It also wires the update button to
 * onUpdateForumClick through a debouncing listener. unbind reverses all of this exactly once by
 * clearing the fields and the listener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ForumActivity_ViewBinding implements Unbinder {
  private ForumActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View buttonUpdateForumView;

  @UiThread
  public ForumActivity_ViewBinding(ForumActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumActivity_ViewBinding(final ForumActivity target, View source) {
    this.target = target;

    View view;
    target.globalView = Utils.findRequiredView(source, R.id.global_view, "field 'globalView'");
    target.errorTopic = Utils.findRequiredViewAsType(source, R.id.error_topic, "field 'errorTopic'", RelativeLayout.class);
    target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'scrollViewContent'", NestedScrollView.class);
    target.contentAddComment = Utils.findRequiredViewAsType(source, R.id.fragment_add_comment, "field 'contentAddComment'", FrameLayout.class);
    target.textTopicError = Utils.findRequiredViewAsType(source, R.id.text_topic_error, "field 'textTopicError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_update_forum, "method 'onUpdateForumClick'");
    buttonUpdateForumView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap starts one reload.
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
    ForumActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.globalView = null;
    target.errorTopic = null;
    target.scrollViewContent = null;
    target.contentAddComment = null;
    target.textTopicError = null;

    buttonUpdateForumView.setOnClickListener(null);
    buttonUpdateForumView = null;
  }
}
