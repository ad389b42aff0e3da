/*
 * Connects the fragment to its layout. The constructor finds each view by id in the inflated root,
 * stores it in the fragment's package-visible fields, and attaches click listeners that call the
 * fragment's handler methods. The phone and participant text views are both stored fields and
 * click targets, so each is looked up once and then cast. The three menu buttons are only click
 * targets. Every view that gets a listener is also kept here, so unbind can detach the listeners
 * and drop all references, leaving the fragment's view fields null.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments;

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

public class ReviewServicesAdFragment_ViewBinding implements Unbinder {
  private ReviewServicesAdFragment target;

  /**
   * Each of these five fields holds one view that received a click listener and is kept only so
   * unbind can remove it.
   */
  private View view2131230995;

  private View view2131230999;

  private View view2131231000;

  private View view2131230992;

  private View view2131230993;

  @UiThread
  public ReviewServicesAdFragment_ViewBinding(final ReviewServicesAdFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong type throws at once, and the quoted text names the
    // field or method in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_review_view_pager, "field 'viewPager'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_review_layout_dots, "field 'dotsLayout'", LinearLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fragment_review_fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.adTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_review_text_title, "field 'adTitleTextView'", TextView.class);
    target.adDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.fragment_review_text_description, "field 'adDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_review_textView_phone, "field 'adPhoneTextView' and method 'clickByPhone'");
    target.adPhoneTextView = Utils.castView(view, R.id.fragment_review_textView_phone, "field 'adPhoneTextView'", TextView.class);
    view2131231000 = view;
    // The debouncing listener drops clicks that come in a quick burst, so a double tap does not
    // start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickByPhone();
      }
    });
    target.adCompanyTextView = Utils.findRequiredViewAsType(source, R.id.fragment_review_textView_company, "field 'adCompanyTextView'", TextView.class);
    target.adPriceTextView = Utils.findRequiredViewAsType(source, R.id.fragment_review_textView_txt_price, "field 'adPriceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_review_textView_participant, "field 'adParticipantTextView' and method 'goToProfile'");
    target.adParticipantTextView = Utils.castView(view, R.id.fragment_review_textView_participant, "field 'adParticipantTextView'", TextView.class);
    view2131230999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_review_fab_call, "method 'call'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_review_fab_share, "method 'share'");
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_review_fab_mail, "method 'sendEmail'");
    view2131230993 = view;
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
    ReviewServicesAdFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that touches them must not
    // run until the views are bound again.
    target.viewPager = null;
    target.dotsLayout = null;
    target.fabMenu = null;
    target.adTitleTextView = null;
    target.adDescriptionTextView = null;
    target.adPhoneTextView = null;
    target.adCompanyTextView = null;
    target.adPriceTextView = null;
    target.adParticipantTextView = null;

    // Listeners are removed too, so the views no longer reach the fragment through its click
    // handlers.
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230999.setOnClickListener(null);
    view2131230999 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
  }
}
