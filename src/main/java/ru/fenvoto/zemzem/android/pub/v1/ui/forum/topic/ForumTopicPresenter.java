/*
 * Loads a forum topic and then the current user through the injected models. It hands the topic to
 * the attached view in the admin form when the user's role is ADMIN, and in the regular form
 * otherwise. It also sends topic votes. Results are observed on the Android main thread. Every
 * callback that touches the view after a request first checks that the view is still attached,
 * because detachView may clear it while a request is in flight. processError turns failures from
 * the topic load and the vote request into view messages. attachView must come before
 * loadForumTopic or configVoteButtons, since both use the view at once.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumTopic;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ForumTopicPresenter implements ForumTopicContract.ForumTopicPresenter {

    private final ForumModel forumModel;
    private final UserModel userModel;
    /**
     * Set by attachView and cleared by detachView; request callbacks read it later, so it may be
     * null by the time they run.
     */
    private ForumTopicContract.ForumTopicView view;

    @Inject
    public ForumTopicPresenter(ForumModel forumModel, UserModel userModel) {

        this.forumModel = forumModel;
        this.userModel = userModel;
    }

    @Override
    public void attachView(ForumTopicContract.ForumTopicView view) {

        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadForumTopic(long topicId) {

        // The view is used here with no null check, so a view must already be attached when this
        // is called.
        view.showProgressLoadForumTopic();

        forumModel
                .getForumTopic(topicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ForumTopic>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) view.hideProgressLoadForumTopic();
                        // processError chooses the message from the exception type and also guards
                        // against a detached view.
                        processError(e);
                    }

                    @Override
                    public void onNext(final ForumTopic forumTopic) {
                        // If the view was detached while the topic loaded, the result is dropped
                        // and no user lookup starts.
                        if (view == null) return;

                        if (forumTopic != null) {
                            // The user request is nested inside the topic's onNext so the role is
                            // known before the topic is shown. The progress indicator stays
                            // visible until this inner request finishes.
                            userModel
                                    .getCurrentUser()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<User>() {
                                        @Override
                                        public void onCompleted() {
                                            unsubscribe();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failure to read the current user is reported as a
                                            // generic topic load error, not through processError,
                                            // so connection and session errors are not told apart
                                            // here.
                                            if (view == null) return;
                                            view.hideProgressLoadForumTopic();
                                            view.sendErrorLoadForumTopic();
                                        }

                                        @Override
                                        public void onNext(User user) {
                                            if (view == null) return;
                                            view.hideProgressLoadForumTopic();

                                            if (user != null) {
                                                // Only UserRole.ADMIN selects setForumTopicAdmin;
                                                // any other role value gets the regular
                                                // setForumTopic.
                                                if(!user.getUserRole().equals(UserRole.ADMIN)) {

                                                    view.setForumTopic(forumTopic);
                                                }
                                                else {

                                                    view.setForumTopicAdmin(forumTopic);
                                                }
                                            }
                                            else {
                                                // A null user is treated as a load failure, the same
                                                // as a null topic.
                                                view.sendErrorLoadForumTopic();
                                            }
                                        }
                                    });
                        } else {
                            view.sendErrorLoadForumTopic();
                        }
                    }
                });
    }

    @Override
    public void configVoteButtons(ForumTopic topic, boolean vote) {

        // The view is updated before the vote request is sent; the result of voteToTopic is
        // ignored, and an error is reported to the view.
        view.configVoteButtons(topic);
        // Callbacks are delivered on the main thread so errors can be shown in the view.
        forumModel.voteToTopic(topic, vote)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        processError(e);
                    }

                    @Override
                    public void onNext(Boolean respons) {
                    }
                });
    }

    /**
     * Maps NoInternetException to the connection message, UnauthorizedException to the
     * session-expired message, and any other throwable to the server communication message. Errors
     * that arrive after detachView are dropped.
     */
    private void processError(Throwable e) {
        if (view == null) return;

        if (e instanceof NoInternetException) {
            view.sendErrorInternetConnection();
        } else if (e instanceof UnauthorizedException) {
            view.sendErrorSessionExpired();
        } else {
            view.sendErrorServerCommunicationError();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
