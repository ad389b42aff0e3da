/*
 * Binds FilterActivity's layout views to its fields by id through ButterKnife. Every lookup is
 * required and the typed ones are cast, so a missing or wrongly typed view throws during binding.
 * No listeners are attached here; FilterActivity sets its own click handlers after binding. unbind
 * sets every field to null once and throws if it is called a second time.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  /**
   * The decor view is the lookup root, so the activity must call setContentView before binding, as
   * FilterActivity does.
   */
  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // globalView is only located and never cast, because it serves only as the snackbar anchor and
    // any View type works for that.
    target.globalView = Utils.findRequiredView(source, R.id.activity_filter_global, "field 'globalView'");
    target.keyWordEditText = Utils.findRequiredViewAsType(source, R.id.activity_filter_editText, "field 'keyWordEditText'", EditText.class);
    target.countryEditText = Utils.findRequiredViewAsType(source, R.id.activity_filter_rent_editText_country, "field 'countryEditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.activity_filter_rent_editText_city, "field 'cityEditText'", EditText.class);
    target.txtPeriod = Utils.findRequiredViewAsType(source, R.id.activity_textView_period, "field 'txtPeriod'", TextView.class);
    target.textViewType = Utils.findRequiredViewAsType(source, R.id.activity_filter_textView_type, "field 'textViewType'", TextView.class);
    target.btnFind = Utils.findRequiredViewAsType(source, R.id.activity_btn_bind, "field 'btnFind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.globalView = null;
    target.keyWordEditText = null;
    target.countryEditText = null;
    target.cityEditText = null;
    target.txtPeriod = null;
    target.textViewType = null;
    target.btnFind = null;
  }
}
