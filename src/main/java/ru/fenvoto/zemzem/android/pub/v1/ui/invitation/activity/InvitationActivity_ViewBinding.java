/*
 * Links InvitationActivity's fields and click handler to views in its layout. The constructor
 * looks up the two EditTexts, the global view and the send button by id, fails if any is missing,
 * and routes button clicks to sendButtonClick. unbind reverses all of this by clearing the fields
 * and the click listener, and may be called only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View view2131230854;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'email'", EditText.class);
    target.textInvitation = Utils.findRequiredViewAsType(source, R.id.edit_invitation, "field 'textInvitation'", EditText.class);
    target.globalView = Utils.findRequiredView(source, R.id.scroll_global_view, "field 'globalView'");
    view = Utils.findRequiredView(source, R.id.button_send, "method 'sendButtonClick'");
    // The button is kept so that unbind can remove its listener later.
    view2131230854 = view;
    // DebouncingOnClickListener ignores a click that follows too closely after one just handled,
    // so a quick double tap runs validation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.textInvitation = null;
    target.globalView = null;

    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}
