/*
 * Binds and releases BarterActivity's container view. The one-argument constructor searches the
 * window's decor view, and findRequiredView fails when the id is absent. unbind clears the field
 * and its own target, so a second unbind throws.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class BarterActivity_ViewBinding implements Unbinder {
  private BarterActivity target;

  @UiThread
  public BarterActivity_ViewBinding(BarterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarterActivity_ViewBinding(BarterActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.activity_barter_container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BarterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
