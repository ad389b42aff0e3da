/*
 * Butter Knife binding that looks up the dialog's chat list, progress bar and result image in the
 * inflated dialog content and clears them on unbind.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class SetAccessUserDialog_ViewBinding implements Unbinder {
  private SetAccessUserDialog target;

  @UiThread
  public SetAccessUserDialog_ViewBinding(SetAccessUserDialog target, View source) {
    this.target = target;

    // Lookups throw, naming the field, when the layout lacks the id or the view has another type.
    // After binding succeeds, these fields are therefore set.
    target.recyclerViewChats = Utils.findRequiredViewAsType(source, R.id.recycler_view_chats, "field 'recyclerViewChats'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_common, "field 'progressBar'", ProgressBar.class);
    target.imageResult = Utils.findRequiredViewAsType(source, R.id.image_result, "field 'imageResult'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAccessUserDialog target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewChats = null;
    target.progressBar = null;
    target.imageResult = null;
  }
}
