/*
 * Connects the fragment's four view fields to views in an inflated layout and later clears them.
 * The constructor looks each one up by id in source and fails with a message naming the field if a
 * view is missing or of the wrong type. unbind nulls the fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.RecyclerViewFastScroller;

public class MembersFragment_ViewBinding implements Unbinder {
  private MembersFragment target;

  @UiThread
  public MembersFragment_ViewBinding(MembersFragment target, View source) {
    this.target = target;

    target.membersRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'membersRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_members_pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyStateTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_state, "field 'emptyStateTextView'", TextView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.view_fast_scroller, "field 'fastScroller'", RecyclerViewFastScroller.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind sees null and throws.
    this.target = null;

    target.membersRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyStateTextView = null;
    target.fastScroller = null;
  }
}
