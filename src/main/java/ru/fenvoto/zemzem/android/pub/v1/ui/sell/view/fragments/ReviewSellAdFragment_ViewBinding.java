/*
 * Connects the fragment to its inflated layout for ButterKnife. The constructor looks up each view
 * by id, casts it into the matching fragment field, and puts click listeners that call the
 * fragment's handlers on the phone text, the participant text and the three fab buttons. unbind
 * undoes all of this and can run only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.sell.view.fragments;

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

public class ReviewSellAdFragment_ViewBinding implements Unbinder {
  private ReviewSellAdFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View viewPhone;

  private View viewProfile;

  private View viewCall;

  private View viewShare;

  private View viewMail;

  @UiThread
  public ReviewSellAdFragment_ViewBinding(final ReviewSellAdFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view has another type, the lookup fails with an
    // error naming the quoted field, so the layout and the fields must match.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_review_view_pager, "field 'viewPager'", ViewPager.class);
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_review_layout_dots, "field 'dotsLayout'", LinearLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fragment_review_fab_menu, "field 'fabMenu'", FloatingActionMenu.class);
    target.adTitleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_review_text_title, "field 'adTitleTextView'", TextView.class);
    target.adDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.fragment_review_text_description, "field 'adDescriptionTextView'", TextView.class);
    // The phone view is both a field and a click target, so it is found once, then cast, and
    // stored for unbinding.
    view = Utils.findRequiredView(source, R.id.fragment_review_textView_phone, "field 'adPhoneTextView' and method 'clickByPhone'");
    target.adPhoneTextView = Utils.castView(view, R.id.fragment_review_textView_phone, "field 'adPhoneTextView'", TextView.class);
    viewPhone = view;
    // The debouncing listener ignores a click that follows another before re-enabling has run, so
    // a quick double tap calls the handler only once.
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
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToProfile();
      }
    });
    // The fab buttons have no field, only a click method.
    view = Utils.findRequiredView(source, R.id.fragment_review_fab_call, "method 'call'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_review_fab_share, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_review_fab_mail, "method 'sendEmail'");
    viewMail = view;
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
    ReviewSellAdFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after teardown.
    target.viewPager = null;
    target.dotsLayout = null;
    target.fabMenu = null;
    target.adTitleTextView = null;
    target.adDescriptionTextView = null;
    target.adPhoneTextView = null;
    target.adCompanyTextView = null;
    target.adPriceTextView = null;
    target.adParticipantTextView = null;

    // Removing the listeners drops each view's reference to the fragment held by the anonymous
    // listeners.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMail.setOnClickListener(null);
    viewMail = null;
  }
}
