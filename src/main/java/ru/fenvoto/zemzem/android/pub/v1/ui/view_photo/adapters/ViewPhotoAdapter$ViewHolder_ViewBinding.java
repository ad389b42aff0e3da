/*
 * Fills ViewPhotoAdapter.ViewHolder's img_photo from a page's view, and later clears it. The
 * constructor looks up the image id inside the given source and throws if it is missing or not an
 * ImageView. unbind nulls its target before it clears the field, so calling it twice throws
 * IllegalStateException.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.view_photo.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ViewPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewPhotoAdapter.ViewHolder target;

  @UiThread
  public ViewPhotoAdapter$ViewHolder_ViewBinding(ViewPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.img_photo = Utils.findRequiredViewAsType(source, R.id.item_image_view_photo, "field 'img_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_photo = null;
  }
}
