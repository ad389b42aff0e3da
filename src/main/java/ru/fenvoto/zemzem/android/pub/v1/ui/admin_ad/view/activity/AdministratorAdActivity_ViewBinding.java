/*
 * Looks up view_container in an activity's view tree and stores it in globalView. unbind reverses
 * this exactly once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class AdministratorAdActivity_ViewBinding implements Unbinder {
  private AdministratorAdActivity target;

  @UiThread
  public AdministratorAdActivity_ViewBinding(AdministratorAdActivity target) {
    // With no explicit root, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdministratorAdActivity_ViewBinding(AdministratorAdActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, naming the field in the message.
    target.globalView = Utils.findRequiredView(source, R.id.view_container, "field 'globalView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AdministratorAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.globalView = null;
  }
}
