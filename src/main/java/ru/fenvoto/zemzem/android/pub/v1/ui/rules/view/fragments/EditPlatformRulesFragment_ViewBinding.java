/*
 * Binds EditPlatformRulesFragment.editPlatformRulesView from the fragment's inflated layout and
 * clears it again; each binding can be unbound once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class EditPlatformRulesFragment_ViewBinding implements Unbinder {
  private EditPlatformRulesFragment target;

  @UiThread
  public EditPlatformRulesFragment_ViewBinding(EditPlatformRulesFragment target, View source) {
    this.target = target;

    // Fails if edit_platform_rules is missing or is not an EditText.
    target.editPlatformRulesView = Utils.findRequiredViewAsType(source, R.id.edit_platform_rules, "field 'editPlatformRulesView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPlatformRulesFragment target = this.target;
    // The target is cleared below, so a repeated unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPlatformRulesView = null;
  }
}
