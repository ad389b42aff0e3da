/*
 * Looks up the dialog's list, progress bar and result icon by id in the inflated dialog layout and
 * stores them in its fields, throwing if any is missing or of the wrong type; unbind clears them
 * once and throws on a second call.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenvoto.zemzem.android.pub.v1.R;

public class ChangeAccessUserDialog_ViewBinding implements Unbinder {
  private ChangeAccessUserDialog target;

  @UiThread
  public ChangeAccessUserDialog_ViewBinding(ChangeAccessUserDialog target, View source) {
    this.target = target;

    target.recyclerViewChats = Utils.findRequiredViewAsType(source, R.id.recycler_view_chats, "field 'recyclerViewChats'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_common, "field 'progressBar'", ProgressBar.class);
    target.imageResult = Utils.findRequiredViewAsType(source, R.id.image_result, "field 'imageResult'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccessUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what turns a repeated unbind into the exception above.
    this.target = null;

    target.recyclerViewChats = null;
    target.progressBar = null;
    target.imageResult = null;
  }
}
