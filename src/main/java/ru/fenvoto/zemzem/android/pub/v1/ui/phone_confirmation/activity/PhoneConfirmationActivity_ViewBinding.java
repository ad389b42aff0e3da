/*
 * Binds PhoneConfirmationActivity's @BindView fields and its @OnClick handler through ButterKnife,
 * and unbind undoes both. The one-argument constructor searches the window's decor view. Each
 * lookup fails with the quoted description if its id is missing, and typed lookups cast to the
 * declared class. The confirm button gets a DebouncingOnClickListener that forwards to
 * sendCodeButtonClick, and the button is kept in view2131230847 so that unbind can remove the
 * listener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;

public class PhoneConfirmationActivity_ViewBinding implements Unbinder {
  private PhoneConfirmationActivity target;

  private View view2131230847;

  @UiThread
  public PhoneConfirmationActivity_ViewBinding(PhoneConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneConfirmationActivity_ViewBinding(final PhoneConfirmationActivity target,
      View source) {
    this.target = target;

    View view;
    target.globalView = Utils.findRequiredView(source, R.id.view_global, "field 'globalView'");
    target.phoneInvitationTextView = Utils.findRequiredViewAsType(source, R.id.text_phone_invitation, "field 'phoneInvitationTextView'", TextView.class);
    target.phoneNumberEditView = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'phoneNumberEditView'", PrefixedEditText.class);
    target.codeView = Utils.findRequiredView(source, R.id.layout_sms_code, "field 'codeView'");
    target.smsCodeEditView = Utils.findRequiredViewAsType(source, R.id.edit_sms_code, "field 'smsCodeEditView'", EditText.class);
    // One lookup serves both the sendCodeBtn field and the click handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.button_confirm, "field 'sendCodeBtn' and method 'sendCodeButtonClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.button_confirm, "field 'sendCodeBtn'", Button.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendCodeButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneConfirmationActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.globalView = null;
    target.phoneInvitationTextView = null;
    target.phoneNumberEditView = null;
    target.codeView = null;
    target.smsCodeEditView = null;
    target.sendCodeBtn = null;

    // Removing the listener drops its reference to the activity, which would otherwise stay
    // reachable from the button.
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
