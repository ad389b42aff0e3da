/*
 * Declares both sides of the add-comment screen. The presenter accepts a comment for stop-word
 * checking and for sending. The view receives progress, success and error callbacks, plus requests
 * to show or hide the stop-word dialog.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddForumComment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface ForumAddCommentContract {
  interface ForumAddCommentView extends ViewContract {

    void showProgressSendComment();

    void hideProgressSendComment();

    void startProgressDialogCheckingText();

    void stopProgressDialogCheckingText();

    void showSuccessAddComment();

    void sendErrorAddComment();

    void sendErrorInternetConnection();

    void sendErrorSessionExpired();

    void sendErrorServerCommunicationError();

    /**
     * Receives the comment object itself so the dialog's confirm action can resend that same
     * object.
     */
    void showDialogStopWords(String text, AddForumComment addForumComment);

    void hideDialogStopWords();
  }

  interface ForumAddCommentPresenter extends Presenter<ForumAddCommentView> {

    void checkWords(AddForumComment addForumComment);

    void sendComment(long id, AddForumComment addForumComment);

  }

}
