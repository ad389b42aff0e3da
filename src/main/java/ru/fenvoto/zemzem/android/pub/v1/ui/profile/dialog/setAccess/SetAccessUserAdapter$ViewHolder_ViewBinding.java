/*
 * Butter Knife binding that fills the item holder's checkbox and chat name fields from an inflated
 * row and sets them back to null on unbind.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

/**
 * Keeps the holder it bound so unbind can clear the same fields.
 */
public class SetAccessUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetAccessUserAdapter.ViewHolder target;

  @UiThread
  public SetAccessUserAdapter$ViewHolder_ViewBinding(SetAccessUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks that id or the view there has
    // another type.
    target.textChatName = Utils.findRequiredViewAsType(source, R.id.text_chat_name, "field 'textChatName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_set, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAccessUserAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textChatName = null;
    target.checkBox = null;
  }
}
