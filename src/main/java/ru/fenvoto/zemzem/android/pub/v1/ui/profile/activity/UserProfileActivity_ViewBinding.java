/*
 * Wires the user profile screen's views into its activity and sends taps on the three floating
 * buttons to the activity's call, share and sendEmail methods. The constructor looks up each view
 * by id under the given root and fails if a required one is missing. It keeps the three clickable
 * views so that unbind can later detach their listeners. unbind clears both the activity's view
 * fields and the stored views, and it may run only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  private View fabCallView;
  private View fabShareView;
  private View fabMailView;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View view) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(view, R.id.layout_container, "field 'container'", FrameLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(view, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.textViewSubsExpiredDate = Utils.findRequiredViewAsType(view, R.id.text_subs_expired_date, "field 'textViewSubsExpiredDate'", TextView.class);
    fabCallView = Utils.findRequiredView(view, R.id.fab_call, "method 'call'");
    // The debouncing listener folds rapid repeat taps into one click, so a quick double tap does
    // not call the activity twice; the same holds for the other two buttons.
    fabCallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    fabShareView = Utils.findRequiredView(view, R.id.fab_share, "method 'share'");
    fabShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    fabMailView = Utils.findRequiredView(view, R.id.fab_mail, "method 'sendEmail'");
    fabMailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, the null check above catches any repeat call of unbind.
    this.target = null;

    target.container = null;
    target.fabMenu = null;
    target.textViewSubsExpiredDate = null;

    fabCallView.setOnClickListener(null);
    fabCallView = null;
    fabShareView.setOnClickListener(null);
    fabShareView = null;
    fabMailView.setOnClickListener(null);
    fabMailView = null;
  }
}
