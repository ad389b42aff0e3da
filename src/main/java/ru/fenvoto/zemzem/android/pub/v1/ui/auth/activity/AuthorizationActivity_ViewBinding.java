/*
 * Connects the two buttons of AuthorizationActivity's layout to its click handlers, wrapping each
 * in a debouncing listener. It keeps the views so that unbind can remove the listeners later. The
 * one-argument constructor searches the window's decor view.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class AuthorizationActivity_ViewBinding implements Unbinder {
  private AuthorizationActivity target;

  private View view2131230844;

  private View view2131230843;

  @UiThread
  public AuthorizationActivity_ViewBinding(AuthorizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizationActivity_ViewBinding(final AuthorizationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if button_auth is missing from the layout; the string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.button_auth, "method 'authButtonClick'");
    view2131230844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_access, "method 'accessButtonClick'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accessButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous classes, which hold a reference to the activity.
    view2131230844.setOnClickListener(null);
    view2131230844 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
  }
}
