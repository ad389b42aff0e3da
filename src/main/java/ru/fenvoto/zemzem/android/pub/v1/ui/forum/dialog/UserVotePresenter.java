/*
 * Loads the voters of a forum through ForumModel and tells the attached view to show a spinner,
 * then the list. attachView must precede getUserVote, because the spinner call uses view without a
 * check. The pending request is kept in listSubscriber so that onStop can cancel it and hide the
 * spinner.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter диалога отображения списка пользователей, лайкнувших/дислайкнувших
 */
public class UserVotePresenter implements UserVoteContract.UserVotePresenter {

    private final ForumModel forumModel;

    private UserVoteContract.UserVoteView view;

    private Subscriber<List<User>> listSubscriber;

    @Inject
    public UserVotePresenter(ForumModel forumModel) {
        this.forumModel = forumModel;
    }

    @Override
    public void attachView(UserVoteContract.UserVoteView view) {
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
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        if (listSubscriber != null) {
            if (!listSubscriber.isUnsubscribed()) {
                listSubscriber.unsubscribe();
            }
        }
        if (view != null) {
            view.hideProgressGettingUserVotes();
        }
    }

    @Override
    public void getUserVote(long forumId, boolean isLike) {
        view.showProgressGettingUserVotes();
        // Each call replaces the stored subscriber, so onStop cancels only the latest request.
        listSubscriber = new Subscriber<List<User>>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgressGettingUserVotes();
            }

            @Override
            public void onNext(List<User> userList) {
                view.hideProgressGettingUserVotes();
                view.setUserVotes(userList);
            }
        };
        // Results are moved to the main thread with observeOn because the callbacks touch views.
        forumModel.getVoteTopicUserList(forumId, isLike)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listSubscriber);
    }

}
