/*
 * Connects a user row's view holder to its layout. The constructor finds the text view with id
 * text_user in the row and stores it on the holder, and unbind drops that reference again.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class UserVoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserVoteAdapter.ViewHolder target;

  @UiThread
  public UserVoteAdapter$ViewHolder_ViewBinding(UserVoteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.currencyLabel = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'currencyLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVoteAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyLabel = null;
  }
}
