/*
 * Wires the fragment's layout to its fields and its save handler. The constructor looks up the
 * title, description, photo list and scroll view by id, with a type check, and fails if any of
 * them is missing. It attaches a debounced click listener to the save button that calls
 * saveAdButtonClick. unbind clears those fields and the listener, and may run only once per
 * binding.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class EditAdministratorAdFragment_ViewBinding implements Unbinder {
  private EditAdministratorAdFragment target;

  /**
   * Kept only so unbind can remove the listener from the save button.
   */
  private View viewButtonSaveAd;

  @UiThread
  public EditAdministratorAdFragment_ViewBinding(final EditAdministratorAdFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required; the description string names the field in the error raised when the
    // view is absent or of the wrong type.
    target.editAdTitle = Utils.findRequiredViewAsType(source, R.id.edit_ad_title, "field 'editAdTitle'", EditText.class);
    target.editAdDescription = Utils.findRequiredViewAsType(source, R.id.edit_ad_description, "field 'editAdDescription'", EditText.class);
    target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'photoRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.button_save_ad, "method 'saveAdButtonClick'");
    viewButtonSaveAd = view;
    // The debouncing listener ignores taps that come too soon after one it has just handled, so a
    // quick double tap on save runs validation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveAdButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAdministratorAdFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAdTitle = null;
    target.editAdDescription = null;
    target.photoRecyclerView = null;
    target.scrollView = null;

    // Removing the listener stops the button from calling back into a fragment whose bindings are
    // gone.
    viewButtonSaveAd.setOnClickListener(null);
    viewButtonSaveAd = null;
  }
}
