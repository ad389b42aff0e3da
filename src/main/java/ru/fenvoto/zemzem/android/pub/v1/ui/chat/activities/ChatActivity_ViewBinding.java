/*
 * Connects ChatActivity's layout to its view fields and its button handlers through ButterKnife.
 * The constructor looks up each required view by id and casts the typed ones, failing at once if a
 * view is missing. It attaches click listeners to the create-ad, buy and sell buttons that call
 * back into the activity. The three clicked views are kept in fields so unbind can remove their
 * listeners later. Unbinding may happen only once, and afterwards target is null.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities;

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

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View view2131230778;

  private View view2131230777;

  private View view2131230781;

  /**
   * With no view passed in, the activity window's decor view is the lookup root, so the activity's
   * content must already be set before this runs.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.emptyState = Utils.findRequiredView(source, R.id.activity_chat_empty_state, "field 'emptyState'");
    target.globalView = Utils.findRequiredView(source, R.id.global_activity_fruits_vegetables, "field 'globalView'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.activity_chat_swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.refreshView = Utils.findRequiredView(source, R.id.activity_chat_fresh_view, "field 'refreshView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_chat_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonsPanel = Utils.findRequiredView(source, R.id.activity_chat_buttons_panel, "field 'buttonsPanel'");
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error. castView then checks that the view really is a
    // Button.
    view = Utils.findRequiredView(source, R.id.activity_chat_btn_create_ad_admin, "field 'btnCreateAd' and method 'clickByCreateAdminAd'");
    target.btnCreateAd = Utils.castView(view, R.id.activity_chat_btn_create_ad_admin, "field 'btnCreateAd'", Button.class);
    view2131230778 = view;
    // A DebouncingOnClickListener ignores clicks that follow each other too quickly, so a fast
    // double tap calls clickByCreateAdminAd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickByCreateAdminAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_chat_btn_buy, "field 'btnBuy' and method 'clickByBuy'");
    target.btnBuy = Utils.castView(view, R.id.activity_chat_btn_buy, "field 'btnBuy'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickByBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_chat_btn_sell, "field 'btnSell' and method 'clickBySell'");
    target.btnSell = Utils.castView(view, R.id.activity_chat_btn_sell, "field 'btnSell'", Button.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBySell();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyState = null;
    target.globalView = null;
    target.swipeRefresh = null;
    target.refreshView = null;
    target.recyclerView = null;
    target.buttonsPanel = null;
    target.btnCreateAd = null;
    target.btnBuy = null;
    target.btnSell = null;

    // Removing the listeners means the views no longer hold the anonymous classes, and those
    // classes hold the activity.
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
