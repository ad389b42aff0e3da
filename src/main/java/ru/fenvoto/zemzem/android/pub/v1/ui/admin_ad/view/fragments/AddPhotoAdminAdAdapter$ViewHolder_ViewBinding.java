/*
 * Binds the six child views of an item_images row into AddPhotoAdminAdAdapter.ViewHolder fields by
 * id. Each lookup also checks the view's class, so a layout change that swaps a widget type fails
 * at bind time rather than later at a cast. unbind clears all six fields and allows only one call,
 * after which the holder no longer references its views.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class AddPhotoAdminAdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddPhotoAdminAdAdapter.ViewHolder target;

  @UiThread
  public AddPhotoAdminAdAdapter$ViewHolder_ViewBinding(AddPhotoAdminAdAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // field name appears in that exception's message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'delete'", ImageView.class);
    target.relativ = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'relativ'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.brokenImageText = Utils.findRequiredViewAsType(source, R.id.text_broken_image, "field 'brokenImageText'", TextView.class);
    target.defaultPhoto = Utils.findRequiredViewAsType(source, R.id.image_default_photo, "field 'defaultPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPhotoAdminAdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a repeated unbind reaches the check above
    // and throws.
    this.target = null;

    target.image = null;
    target.delete = null;
    target.relativ = null;
    target.progressBar = null;
    target.brokenImageText = null;
    target.defaultPhoto = null;
  }
}
