/*
 * Fills PlatformRulesActivity.globalView from the inflated layout and clears it again. A binding
 * holds its target until unbind, which can run only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class PlatformRulesActivity_ViewBinding implements Unbinder {
  private PlatformRulesActivity target;

  @UiThread
  public PlatformRulesActivity_ViewBinding(PlatformRulesActivity target) {
    // With no explicit source, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformRulesActivity_ViewBinding(PlatformRulesActivity target, View source) {
    this.target = target;

    // findRequiredView fails if view_container is missing, and the message names the field.
    target.globalView = Utils.findRequiredView(source, R.id.view_container, "field 'globalView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformRulesActivity target = this.target;
    // The target is set to null below, so a second unbind call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.globalView = null;
  }
}
