package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

/**
 * Binds ForumFragment's three view fields by looking up their ids in the given root view, and
 * clears them on unbind. The target is held only until unbind, so a second unbind finds it null
 * and throws IllegalStateException.
 */
public class ForumFragment_ViewBinding implements Unbinder {
  private ForumFragment target;

  @UiThread
  public ForumFragment_ViewBinding(ForumFragment target, View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view has a different type; the quoted string
    // names the field in that error.
    target.forumRecyclerView = Utils.findRequiredViewAsType(source, R.id.forum_rv, "field 'forumRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_forums_pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes the guard above reject repeated
    // unbinds.
    this.target = null;

    target.forumRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.relativeLayout = null;
  }
}
