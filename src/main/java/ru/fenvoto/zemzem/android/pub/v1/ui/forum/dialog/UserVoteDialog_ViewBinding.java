/*
 * Binds the vote dialog's fields to its layout and wires the back button. The constructor finds
 * the list, progress bar and title views by id, failing if any is missing, and routes clicks on
 * button_back to onBackButtonClick. unbind reverses all of this and may run only once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog;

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

public class UserVoteDialog_ViewBinding implements Unbinder {
  private  UserVoteDialog target;

  private View buttonBackView;

  @UiThread
  public UserVoteDialog_ViewBinding( UserVoteDialog target, View source) {
    this.target = target;

    target.recyclerViewUsers = Utils.findRequiredViewAsType(source, R.id.recycler_view_users, "field 'recyclerViewUsers'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.textDialogUserVoteTitle = Utils.findRequiredViewAsType(source, R.id.text_dialog_user_vote_title, "field 'textDialogUserVoteTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_back, "method 'onBackButtonClick'");
    buttonBackView = view;
    // The debouncing listener drops further clicks until the next main-thread pass, so a fast
    // double tap calls onBackButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackButtonClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
     UserVoteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUsers = null;
    target.progressBar = null;
    target.textDialogUserVoteTitle = null;

    // Removing the listener stops it from calling into the cleared target.
    buttonBackView.setOnClickListener(null);
    buttonBackView = null;
  }
}
