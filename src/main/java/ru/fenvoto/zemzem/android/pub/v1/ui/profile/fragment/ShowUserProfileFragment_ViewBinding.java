/*
 * Binds the read-only profile fragment to its layout: the constructor stores ten required views in
 * the fragment's fields and attaches debounced click listeners to the logo and to two link views,
 * which forward to clickToLogotype, showFNS and showSpark. The logo view is both a field and a
 * click target. unbind nulls the fields, detaches the three listeners and may run only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ShowUserProfileFragment_ViewBinding implements Unbinder {
  private ShowUserProfileFragment target;

  /**
   * The three click targets are kept here so unbind can detach their listeners; only the logo is
   * also exposed as a fragment field.
   */
  private View logotypeView;

  private View fnsView;

  private View sparkView;

  @UiThread
  public ShowUserProfileFragment_ViewBinding(final ShowUserProfileFragment target, View source) {
    this.target = target;

    target.textViewUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textViewUserName'", TextView.class);
    target.textViewUserCompany = Utils.findRequiredViewAsType(source, R.id.text_user_company, "field 'textViewUserCompany'", TextView.class);
    target.textViewUserPhone = Utils.findRequiredViewAsType(source, R.id.text_user_phone, "field 'textViewUserPhone'", TextView.class);
    target.textViewUserPhoneWhatsapp = Utils.findRequiredViewAsType(source, R.id.text_user_phone_whatsapp, "field 'textViewUserPhoneWhatsapp'", TextView.class);
    target.textViewUserEmail = Utils.findRequiredViewAsType(source, R.id.text_user_email, "field 'textViewUserEmail'", TextView.class);
    target.textViewUserGroup = Utils.findRequiredViewAsType(source, R.id.text_user_group, "field 'textViewUserGroup'", TextView.class);
    target.textViewUserCountry = Utils.findRequiredViewAsType(source, R.id.text_user_country, "field 'textViewUserCountry'", TextView.class);
    target.textViewUserCity = Utils.findRequiredViewAsType(source, R.id.text_user_city, "field 'textViewUserCity'", TextView.class);
    target.textViewUserAbout = Utils.findRequiredViewAsType(source, R.id.text_user_about, "field 'textViewUserAbout'", TextView.class);
    // Looked up once and used twice, first cast into the field and then given the click listener,
    // so both refer to the same view.
    View view = Utils.findRequiredView(source, R.id.image_logotype, "field 'imageViewLogotype' and method 'clickToLogotype'");
    // castView throws if the view under this id is not a CircleImageView, naming the field in the
    // message.
    target.imageViewLogotype = Utils.castView(view, R.id.image_logotype, "field 'imageViewLogotype'", CircleImageView.class);
    logotypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToLogotype(p0);
      }
    });
    // The local variable is reused for each click target; each one is saved in its own field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.text_check_counterparty_fns, "method 'showFNS'");
    fnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFNS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_check_counterparty_spark, "method 'showSpark'");
    sparkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSpark(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowUserProfileFragment target = this.target;
    // As in the edit binding, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewUserName = null;
    target.textViewUserCompany = null;
    target.textViewUserPhone = null;
    target.textViewUserPhoneWhatsapp = null;
    target.textViewUserEmail = null;
    target.textViewUserGroup = null;
    target.textViewUserCountry = null;
    target.textViewUserCity = null;
    target.textViewUserAbout = null;
    target.imageViewLogotype = null;

    // Listeners are removed before the references are dropped so a pending tap cannot call into a
    // fragment whose view fields are already null.
    logotypeView.setOnClickListener(null);
    logotypeView = null;
    fnsView.setOnClickListener(null);
    fnsView = null;
    sparkView.setOnClickListener(null);
    sparkView = null;
  }
}
