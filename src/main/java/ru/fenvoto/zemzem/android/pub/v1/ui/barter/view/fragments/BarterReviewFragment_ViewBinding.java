/*
 * Connects BarterReviewFragment to its inflated layout. The constructor looks up each bound view
 * by id, casts it and stores it in the matching fragment field. It also puts click listeners on
 * five views that forward to clickByPhone, goToProfile, call, share and sendEmail. unbind undoes
 * both steps, and the stored views exist so their listeners can be removed.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments;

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

public class BarterReviewFragment_ViewBinding implements Unbinder {
  private BarterReviewFragment target;

  /**
   * This field and the four below keep the clickable views so unbind can clear their listeners;
   * the FAB buttons are kept only here, with no fragment field.
   */
  private View view2131230973;

  private View view2131230972;

  private View view2131230966;

  private View view2131230969;

  private View view2131230967;

  @UiThread
  public BarterReviewFragment_ViewBinding(final BarterReviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception quoting the description string when the id is
    // absent from the layout or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_barter_review_view_pager, "field 'viewPager'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_barter_review_layout_dots, "field 'dotsLayout'", LinearLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fragment_barter_review_fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.barterTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_barter_review_text_title, "field 'barterTitleTextView'", TextView.class);
    target.barterDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.fragment_barter_review_text_description, "field 'barterDescriptionTextView'", TextView.class);
    // The phone view is both a field and a click target, so it is found once, then cast and
    // stored, and its listener is set on the same view.
    view = Utils.findRequiredView(source, R.id.fragment_barter_review_textView_phone, "field 'barterPhoneTextView' and method 'clickByPhone'");
    target.barterPhoneTextView = Utils.castView(view, R.id.fragment_barter_review_textView_phone, "field 'barterPhoneTextView'", TextView.class);
    view2131230973 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickByPhone();
      }
    });
    target.barterCompanyTextView = Utils.findRequiredViewAsType(source, R.id.fragment_barter_review_textView_company, "field 'barterCompanyTextView'", TextView.class);
    target.barterPriceTextView = Utils.findRequiredViewAsType(source, R.id.fragment_barter_review_textView_txt_price, "field 'barterPriceTextView'", TextView.class);
    target.barterOwnPriceTextView = Utils.findRequiredViewAsType(source, R.id.fragment_barter_review_textView_txt_own_price, "field 'barterOwnPriceTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_barter_review_textView_participant, "field 'barterParticipantTextView' and method 'goToProfile'");
    target.barterParticipantTextView = Utils.castView(view, R.id.fragment_barter_review_textView_participant, "field 'barterParticipantTextView'", TextView.class);
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProfile();
      }
    });
    // The FAB buttons are only click targets; the description names just the method.
    view = Utils.findRequiredView(source, R.id.fragment_barter_review_fab_call, "method 'call'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_barter_review_fab_share, "method 'share'");
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_barter_review_fab_mail, "method 'sendEmail'");
    view2131230967 = view;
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
    BarterReviewFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields, so they no longer reference views from the unbound layout.
    target.viewPager = null;
    target.dotsLayout = null;
    target.fabMenu = null;
    target.barterTitleTextView = null;
    target.barterDescriptionTextView = null;
    target.barterPhoneTextView = null;
    target.barterCompanyTextView = null;
    target.barterPriceTextView = null;
    target.barterOwnPriceTextView = null;
    target.barterParticipantTextView = null;

    // Removing the listeners drops the views' references back to the fragment.
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
  }
}
