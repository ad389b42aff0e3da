/*
 * Binds the dialog's list, progress bar and date text to views found in its layout, and routes
 * clicks on the back and share buttons to the dialog's handlers. The clicked views are kept so
 * unbind can drop their listeners along with the field references.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ExchangeRatesDialog_ViewBinding implements Unbinder {
  private ExchangeRatesDialog target;

  /**
   * Kept only so unbind can detach this button's click listener.
   */
  private View view2131230845;

  private View view2131230855;

  @UiThread
  public ExchangeRatesDialog_ViewBinding(final ExchangeRatesDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong view type.
    target.recyclerViewCurrencies = Utils.findRequiredViewAsType(source, R.id.recycler_view_currencies, "field 'recyclerViewCurrencies'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.text_exchange_rates_date, "field 'dateTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onBackButtonClick'");
    view2131230845 = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_share, "method 'onShareButtonClick'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRatesDialog target = this.target;
    // Works once; a second unbind throws because the target was nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewCurrencies = null;
    target.progressBar = null;
    target.dateTV = null;

    // Removing the listeners stops the buttons from keeping the dialog reachable through the
    // anonymous classes.
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
  }
}
