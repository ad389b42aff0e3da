/*
 * Drives the add-comment screen: it first sends the comment text to AdModel.checkAd, and only when
 * that returns no words does it forward the comment to ForumModel.addComment. Results are observed
 * on the Android main thread and turned into calls on the attached view. The view reference is the
 * only mutable state the callbacks share: attachView sets it, detachView clears it, and each
 * callback returns early when it is null. processError maps failures by exception type to one of
 * three view messages. The lifecycle hooks do nothing.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddForumComment;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.AdModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ForumAddCommentPresenter
        implements ForumAddCommentContract.ForumAddCommentPresenter {

    private final ForumModel forumModel;
    private final AdModel adModel;

    private ForumAddCommentContract.ForumAddCommentView view;
    /**
     * Holds the subscriber of the latest checkWords call; each call replaces it.
     */
    private Subscriber<List<String>> checkCommentTextSubscriber;

    @Inject
    public ForumAddCommentPresenter(
            ForumModel forumModel,
            AdModel adModel
    ) {
        this.forumModel = forumModel;
        this.adModel = adModel;
    }

    @Override
    public void attachView(ForumAddCommentContract.ForumAddCommentView view) {
        this.view = view;

    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void sendComment(long forumId, final AddForumComment data) {
        // Requires an attached view, since view is used here directly, before any null check.
        view.showProgressSendComment();
        // The forum id is written into the comment before sending, so the request carries it.
        data.setForumId(forumId);

        forumModel.addComment(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results that arrive after detachView are ignored.
                        if (view == null) return;
                        view.hideProgressSendComment();
                        // The stop-words dialog is closed on the error path as well as the result
                        // path.
                        view.hideDialogStopWords();
                        processError(e);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        if (view == null) return;
                        view.hideProgressSendComment();
                        // A false result is reported through sendErrorAddComment, apart from the
                        // transport failures that reach onError.
                        if (success) {
                            view.showSuccessAddComment();
                        } else {
                            view.sendErrorAddComment();
                        }
                        view.hideDialogStopWords();
                    }
                });
    }

    @Override
    public void checkWords(final AddForumComment addForumComment) {
        view.startProgressDialogCheckingText();

        checkCommentTextSubscriber = new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                view.stopProgressDialogCheckingText();
                processError(e);
            }

            @Override
            public void onNext(List<String> stopWords) {
                if (view == null) return;
                view.stopProgressDialogCheckingText();
                // A null or empty list means the text passed the check, so the comment is sent
                // right away.
                if (stopWords != null && stopWords.size() != 0) {
                    // Each word is quoted and prefixed with a space; for example, ["a", "b"]
                    // becomes ` "a" "b"`.
                    String stringStopWords = "";
                    for (String stopWord : stopWords) {
                        stringStopWords = stringStopWords.concat(" \"" + stopWord + "\"");
                    }
                    // The comment is handed to the dialog together with the word list.
                    view.showDialogStopWords(stringStopWords, addForumComment);
                } else {
                    view.hideDialogStopWords();
                    // Reuses the forum id already stored in the comment, so that id must be set
                    // before checkWords is called.
                    sendComment(addForumComment.getForumId(), addForumComment);
                }
            }
        };

        // Only the comment's content is checked, not its attachment or other fields.
        adModel.checkAd(addForumComment.getContent())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkCommentTextSubscriber);
    }


    private void processError(Throwable e) {
        // Errors that arrive after detachView are dropped here.
        if (view == null) return;

        // Connection loss and expired sessions get their own messages; every other failure is
        // reported as a server communication error.
        if (e instanceof NoInternetException) {
            view.sendErrorInternetConnection();
        } else if (e instanceof UnauthorizedException) {
            view.sendErrorSessionExpired();
        } else {
            view.sendErrorServerCommunicationError();
        }
    }

}
