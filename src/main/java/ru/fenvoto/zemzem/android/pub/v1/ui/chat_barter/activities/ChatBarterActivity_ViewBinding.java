/*
 * Looks up the chat barter screen's views by id under a root view, stores them in the activity's
 * fields and wires two buttons to activity methods through debounced click listeners. unbind
 * reverses this: it clears every field, detaches both listeners and drops the activity reference,
 * so it can succeed only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ChatBarterActivity_ViewBinding implements Unbinder {
  private ChatBarterActivity target;

  /**
   * Kept so that unbind can remove the listeners from the same views after the activity's button
   * fields are nulled.
   */
  private View createAdView;
  private View createBarterView;

  @UiThread
  public ChatBarterActivity_ViewBinding(ChatBarterActivity target) {
    // Without an explicit root, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatBarterActivity_ViewBinding(final ChatBarterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with the quoted field description in its message, if the id is
    // absent from the layout.
    target.emptyState = Utils.findRequiredView(source, R.id.activity_chat_barter_empty_state, "field 'emptyState'");
    target.globalView = Utils.findRequiredView(source, R.id.global_activity_chat_barter, "field 'globalView'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.activity_chat_barter_swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.refreshView = Utils.findRequiredView(source, R.id.activity_chat_barter_fresh_view, "field 'refreshView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_chat_barter_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonsPanel = Utils.findRequiredView(source, R.id.activity_chat_barter_buttons_panel, "field 'buttonsPanel'");
    view = Utils.findRequiredView(source, R.id.activity_chat_barter_btn_create_ad_admin, "field 'btnCreateAd' and method 'clickByCreateAdminAd'");
    // castView throws at bind time if the found view is not a Button, rather than failing later
    // when the field is used.
    target.btnCreateAd = Utils.castView(view, R.id.activity_chat_barter_btn_create_ad_admin, "field 'btnCreateAd'", Button.class);
    createAdView = view;
    // The debouncing listener drops rapid repeated taps, so a burst of clicks calls
    // clickByCreateAdminAd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickByCreateAdminAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_chat_btn_create_ad_barter, "field 'btnCreateBarter' and method 'createBarter'");
    target.btnCreateBarter = Utils.castView(view, R.id.activity_chat_btn_create_ad_barter, "field 'btnCreateBarter'", Button.class);
    createBarterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createBarter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBarterActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyState = null;
    target.globalView = null;
    target.swipeRefresh = null;
    target.refreshView = null;
    target.recyclerView = null;
    target.buttonsPanel = null;
    target.btnCreateAd = null;
    target.btnCreateBarter = null;

    createAdView.setOnClickListener(null);
    createAdView = null;
    createBarterView.setOnClickListener(null);
    createBarterView = null;
  }
}
