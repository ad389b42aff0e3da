/*
 * Presenter for adding a forum. save shows progress, asks ForumModel to create the forum, and
 * reports the result to the attached view on the Android main thread. attachView must run before
 * save, because save and the subscriber callbacks use the view without a null check. onStop
 * cancels any pending request and resets the view to its default state.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddForum;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AddForumPresenter implements AddForumContract.AddForumPresenter {

  /**
   * Subscription of the latest save; each call to save replaces it, so onStop can cancel only the
   * newest request.
   */
  private Subscriber<Boolean> addForumSub;

  private final ForumModel forumModel;

  private AddForumContract.AddForumView addForumView;

  @Inject
  public AddForumPresenter(ForumModel forumModel) {
    this.forumModel = forumModel;
  }

  @Override
  public void attachView(AddForumContract.AddForumView view) {
    this.addForumView = view;
  }

  @Override
  public void detachView() {
    this.addForumView = null;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {
    // Cancelling before resetting the view stops a late result from changing the view after it has
    // stopped.
    if (addForumSub != null && !addForumSub.isUnsubscribed()) {
      addForumSub.unsubscribe();
    }
    if (addForumView != null) {
      addForumView.hideProgressAddingForum();
      addForumView.showDefaultState();
    }
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void save(AddForum forum) {
    addForumView.showProgressAddingForum();
    addForumSub = new Subscriber<Boolean>() {
      @Override
      public void onCompleted() {
        // Unsubscribing on completion makes isUnsubscribed true, so a later onStop skips it.
        unsubscribe();
      }

      @Override
      public void onError(Throwable e) {
        addForumView.hideProgressAddingForum();
        addForumView.showErrorAddingForum();
      }

      @Override
      public void onNext(Boolean result) {
        addForumView.hideProgressAddingForum();
        // A false result is shown the same way as a failed request: the error state.
        if (result) {
          addForumView.showSuccessAddingForum();
        } else {
          addForumView.showErrorAddingForum();
        }
      }
    };

    // observeOn moves the callbacks onto the main thread because they update views.
    forumModel.createForum(forum)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addForumSub);
  }
}
