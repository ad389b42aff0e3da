/*
 * Binds the views of FilterBarterActivity's layout to its fields through ButterKnife and clears
 * them again. The one-argument constructor searches under the activity window's decor view. The
 * two-argument constructor does the lookups and keeps the target so that unbind can later null
 * each bound field. After that, a second unbind fails.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class FilterBarterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is caught.
   */
  private FilterBarterActivity target;

  @UiThread
  public FilterBarterActivity_ViewBinding(FilterBarterActivity target) {
    // The decor view is the root of the whole window, so each id is searched across the full
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterBarterActivity_ViewBinding(FilterBarterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source, naming the quoted field. The typed
    // variants also check the view's class, so a widget-type change in the layout fails here
    // rather than later.
    target.globalView = Utils.findRequiredView(source, R.id.activity_filter_barter_global, "field 'globalView'");
    target.keyWordEditText = Utils.findRequiredViewAsType(source, R.id.filter_barter_screen_editText, "field 'keyWordEditText'", EditText.class);
    target.countryEditText = Utils.findRequiredViewAsType(source, R.id.filter_barter_screen_country_editText, "field 'countryEditText'", EditText.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.filter_barter_screen_city_editText, "field 'cityEditText'", EditText.class);
    target.txtPeriod = Utils.findRequiredViewAsType(source, R.id.filter_barter_screen_textView_period, "field 'txtPeriod'", TextView.class);
    target.btnFind = Utils.findRequiredViewAsType(source, R.id.filter_barter_screen_btn_find, "field 'btnFind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterBarterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views once bindings are
    // released.
    target.globalView = null;
    target.keyWordEditText = null;
    target.countryEditText = null;
    target.cityEditText = null;
    target.txtPeriod = null;
    target.btnFind = null;
  }
}
