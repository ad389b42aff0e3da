/*
 * Connects the fragment to its layout. The constructor looks up five views by id and assigns them
 * to the fragment's fields, then wires fab_call, fab_share and fab_mail to call, share and
 * sendEmail. unbind undoes all of this. Each required lookup fails with the quoted field or method
 * description if its view is missing or has the wrong type.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ReviewAdministratorAdFragment_ViewBinding implements Unbinder {
  private ReviewAdministratorAdFragment target;

  /**
   * These three clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131230932;

  private View view2131230936;

  private View view2131230934;

  @UiThread
  public ReviewAdministratorAdFragment_ViewBinding(final ReviewAdministratorAdFragment target,
      View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.layout_dots, "field 'dotsLayout'", LinearLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.adTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'adTitleTextView'", TextView.class);
    target.adDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'adDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_call, "method 'call'");
    view2131230932 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not start the dial,
    // share or mail action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_share, "method 'share'");
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_mail, "method 'sendEmail'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAdministratorAdFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dotsLayout = null;
    target.fabMenu = null;
    target.adTitleTextView = null;
    target.adDescriptionTextView = null;

    // Removing the listeners stops the views from holding references to the fragment after
    // unbinding.
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
  }
}
