package ru.fenvoto.zemzem.android.pub.v1.ui.buy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.PrefixedEditText;

/**
 * Binds BuyEditingActivity's fields to the views of its layout and the save button to saveData;
 * unbind clears them once.
 */
public class BuyEditingActivity_ViewBinding implements Unbinder {
  private BuyEditingActivity target;

  private View viewSave;

  @UiThread
  public BuyEditingActivity_ViewBinding(BuyEditingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyEditingActivity_ViewBinding(final BuyEditingActivity target, View source) {
    this.target = target;

    View view;
    target.editTextProductName = Utils.findRequiredViewAsType(source, R.id.activity_buy_editing_editText_product_name, "field 'editTextProductName'", EditText.class);
    target.editTextDescription = Utils.findRequiredViewAsType(source, R.id.activity_buy_editing_editText_description, "field 'editTextDescription'", EditText.class);
    target.editTextPrice = Utils.findRequiredViewAsType(source, R.id.activity_buy_editing_editText_price, "field 'editTextPrice'", EditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.activity_buy_editing_editText_phone, "field 'editTextPhone'", PrefixedEditText.class);
    target.globalView = Utils.findRequiredView(source, R.id.global_activity_buy_review, "field 'globalView'");
    view = Utils.findRequiredView(source, R.id.activity_buy_editing_button_save, "method 'saveData'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyEditingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextProductName = null;
    target.editTextDescription = null;
    target.editTextPrice = null;
    target.editTextPhone = null;
    target.globalView = null;

    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
