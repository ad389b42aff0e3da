/*
 * Links FilterRentActivity's view fields to the views in its layout, and clears them again on
 * unbind. The constructor looks up each view by id under the source view. findRequiredView throws
 * when an id is absent, with the quoted field name in the message, and the AsType form also checks
 * the view's class. unbind is meant to be called only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class FilterRentActivity_ViewBinding implements Unbinder {
  private FilterRentActivity target;

  @UiThread
  public FilterRentActivity_ViewBinding(FilterRentActivity target) {
    // This uses the window's decor view as the search root, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterRentActivity_ViewBinding(FilterRentActivity target, View source) {
    this.target = target;

    target.globalView = Utils.findRequiredView(source, R.id.activity_filter_rent_global, "field 'globalView'");
    target.keyWordEditText = Utils.findRequiredViewAsType(source, R.id.activity_filter_rent_editText, "field 'keyWordEditText'", EditText.class);
    target.txtPeriod = Utils.findRequiredViewAsType(source, R.id.activity_filter_rent_textView_period, "field 'txtPeriod'", TextView.class);
    target.textViewType = Utils.findRequiredViewAsType(source, R.id.activity_filter_rent_textView_type, "field 'textViewType'", TextView.class);
    target.btnFind = Utils.findRequiredViewAsType(source, R.id.activity_filter_rent_btn_find, "field 'btnFind'", Button.class);
    target.countryEditText = Utils.findRequiredViewAsType(source, R.id.activity_filter_rent_editText_country, "field 'countryEditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.activity_filter_rent_editText_city, "field 'cityEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterRentActivity target = this.target;
    // A second unbind call reaches this throw, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated call is caught even if nulling the
    // fields changes anything.
    this.target = null;

    target.globalView = null;
    target.keyWordEditText = null;
    target.txtPeriod = null;
    target.textViewType = null;
    target.btnFind = null;
    target.countryEditText = null;
    target.cityEditText = null;
  }
}
