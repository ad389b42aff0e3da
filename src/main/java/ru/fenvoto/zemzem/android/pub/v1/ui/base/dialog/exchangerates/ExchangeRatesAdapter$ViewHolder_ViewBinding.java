/*
 * Fills the two text fields of an exchange-rate row holder from its inflated item view, and clears
 * them again on unbind.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ExchangeRatesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeRatesAdapter.ViewHolder target;

  @UiThread
  public ExchangeRatesAdapter$ViewHolder_ViewBinding(ExchangeRatesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or not a TextView, and the quoted field
    // name labels that error.
    target.currencyLabel = Utils.findRequiredViewAsType(source, R.id.currency_label, "field 'currencyLabel'", TextView.class);
    target.currencyValue = Utils.findRequiredViewAsType(source, R.id.currency_value, "field 'currencyValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRatesAdapter.ViewHolder target = this.target;
    // Unbinding works once: the target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currencyLabel = null;
    target.currencyValue = null;
  }
}
