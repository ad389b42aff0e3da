/*
 * Connects a ChatRentActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and wires three buttons to the activity's click methods.
 * unbind reverses this by nulling the activity fields and removing the click listeners, and it can
 * succeed only once. The three private View fields keep the clickable views, so their listeners
 * can still be removed after the activity's own fields are cleared.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity;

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

public class ChatRentActivity_ViewBinding implements Unbinder {
  private ChatRentActivity target;

  private View view2131230780;

  private View view2131230788;

  private View view2131230787;

  @UiThread
  public ChatRentActivity_ViewBinding(ChatRentActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRentActivity_ViewBinding(final ChatRentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout. The quoted text names the field in
    // that error message.
    target.emptyState = Utils.findRequiredView(source, R.id.activity_chat_rent_empty_state, "field 'emptyState'");
    target.globalView = Utils.findRequiredView(source, R.id.global_activity_rent, "field 'globalView'");
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.activity_chat_rent_swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.refreshView = Utils.findRequiredView(source, R.id.activity_chat_rent_fresh_view, "field 'refreshView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_chat_rent_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonsPanel = Utils.findRequiredView(source, R.id.activity_chat_rent_buttons_panel, "field 'buttonsPanel'");
    // The same view is cast to Button for the activity field and also kept in a private field for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.activity_chat_rent_btn_create_ad_admin, "field 'btnCreateAd' and method 'clickByCreateAdminAd'");
    target.btnCreateAd = Utils.castView(view, R.id.activity_chat_rent_btn_create_ad_admin, "field 'btnCreateAd'", Button.class);
    view2131230787 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickByCreateAdminAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_chat_btn_rent_on, "field 'btnRentOn' and method 'clickByRentOn'");
    target.btnRentOn = Utils.castView(view, R.id.activity_chat_btn_rent_on, "field 'btnRentOn'", Button.class);
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickByRentOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_chat_rent_btn_rent_off, "field 'btnRentOff' and method 'clickByRentOff'");
    target.btnRentOff = Utils.castView(view, R.id.activity_chat_rent_btn_rent_off, "field 'btnRentOff'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickByRentOff();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRentActivity target = this.target;
    // target is read and then cleared, so a second unbind fails at once with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyState = null;
    target.globalView = null;
    target.swipeRefresh = null;
    target.refreshView = null;
    target.recyclerView = null;
    target.buttonsPanel = null;
    target.btnCreateAd = null;
    target.btnRentOn = null;
    target.btnRentOff = null;

    // Removing the listeners breaks the link from each button, through its anonymous listener,
    // back to the activity.
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
