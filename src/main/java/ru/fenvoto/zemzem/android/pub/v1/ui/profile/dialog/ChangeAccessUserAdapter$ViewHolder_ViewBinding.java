/*
 * Attaches the chat-name label and the checkbox of one chat-list row to its view holder, looking
 * both up in the row's view and failing if either is absent or of the wrong type; unbind clears
 * them once and throws if called again.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ChangeAccessUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeAccessUserAdapter.ViewHolder target;

  @UiThread
  public ChangeAccessUserAdapter$ViewHolder_ViewBinding(ChangeAccessUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textChatName = Utils.findRequiredViewAsType(source, R.id.text_chat_name, "field 'textChatName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_set, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccessUserAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind hit the exception above.
    this.target = null;

    target.textChatName = null;
    target.checkBox = null;
  }
}
