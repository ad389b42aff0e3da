/*
 * Binds the fragment's root layout and chat list to its fields, throwing if either id is missing
 * or has another view type. unbind clears both fields once and throws on a repeated call. It must
 * be created on the UI thread from the inflated fragment view.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class BusinessChatFragment_ViewBinding implements Unbinder {
  private BusinessChatFragment target;

  @UiThread
  public BusinessChatFragment_ViewBinding(BusinessChatFragment target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'relativeLayout'", RelativeLayout.class);
    target.businessChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.business_chat_rv, "field 'businessChatRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessChatFragment target = this.target;
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.businessChatRecyclerView = null;
  }
}
