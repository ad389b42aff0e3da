/*
 * Drives the forum comment list screen. Each action starts an Rx call on ForumModel or UserModel,
 * observes it on the Android main thread, and reports the outcome through the attached view. The
 * view is held from attachView until detachView sets it to null, and callbacks that arrive after
 * that check for null and drop their result. Loading and moderation actions show a progress
 * indicator before subscribing and hide it in onNext or onError. processError sorts load failures
 * into connection, session or server messages.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumComment;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ForumCommentsPresenter implements ForumCommentsContract.ForumCommentsPresenter {
    /**
     * Null before attachView and after detachView; the methods that start requests dereference it
     * at once, so they must only be called while a view is attached.
     */
    private ForumCommentsContract.ForumCommentsView view;
    private final ForumModel forumModel;
    private final UserModel userModel;

    @Inject
    public ForumCommentsPresenter(ForumModel forumModel, UserModel userModel) {
        this.forumModel = forumModel;
        this.userModel = userModel;
    }

    // VIEW (Lifecycle part)

    @Override
    public void attachView(ForumCommentsContract.ForumCommentsView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadForumComments(long id) {

        view.showProgressLoadComments();

        // Results are delivered on the main thread, so onNext and onError can update the view
        // directly.
        forumModel.getListForumComments(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<ForumComment>>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (view != null)
                    view.hideProgressLoadComments();
                // processError also tolerates a detached view.
                processError(e);
            }

            @Override
            public void onNext(List<ForumComment> forumComments) {
                if (view == null) return;
                view.hideProgressLoadComments();
                // A null list only hides progress, and the view keeps the comments it already
                // showed.
                if(forumComments != null)
                    view.setForumComments(forumComments);
            }
        });
    }

    @Override
    public void setFavoriteComment(long id, boolean value) {

        // Neither the result nor an error of this call reaches the view.
        forumModel.setFavoriteComment(id, value).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });

    }

    @Override
    public void configAdapterPermission(){
        userModel.getCurrentUser().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(User user) {
                if (view == null) return;
                // Passes true only when the role equals UserRole.ADMIN; every other role yields
                // false.
                view.configAdapterPermission(user.getUserRole().equals(UserRole.ADMIN));
            }
        });
    }

    /**
     * position is handed back with commentId on success so the view can tell which row the warning
     * applies to.
     */
    @Override
    public void setWarning(long forumId, long commentId, final int position){

        view.showProgress();

        forumModel.setWarningToComment(forumId, commentId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                view.hideProgress();
                view.showErrorWarningComment();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (view == null) return;
                view.hideProgress();
                // A false result is reported the same way as a failed request, through
                // showErrorWarningComment.
                if(aBoolean)
                    view.showSuccessWarningComment(commentId, position);
                else
                    view.showErrorWarningComment();
            }
        });
    }

    @Override
    public void deleteComment(long forumId, long commentId, final int position) {

        // Uses the same showProgress/hideProgress pair as setWarning, not the list-loading
        // indicator.
        view.showProgress();

        forumModel.deleteComment(forumId, commentId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                if (view == null) return;
                view.hideProgress();
                view.showErrorDeleteComment();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (view == null) return;
                view.hideProgress();
                // A false result is reported the same way as a failed request, through
                // showErrorDeleteComment.
                if(aBoolean)
                    view.showSuccessDeleteComment(commentId, position);
                else
                    view.showErrorDeleteComment();
            }
        });
    }

    private void processError(Throwable e) {
        if (view == null) { // view is null if detached while in progress
            return;
        }

        // Any exception other than NoInternetException or UnauthorizedException counts as a server
        // communication error; for example, an UnauthorizedException leads to
        // sendErrorSessionExpired.
        if (e instanceof NoInternetException) {
            view.sendErrorInternetConnection();
        } else if (e instanceof UnauthorizedException) {
            view.sendErrorSessionExpired();
        } else {
            view.sendErrorServerCommunicationError();
        }
    }

}
