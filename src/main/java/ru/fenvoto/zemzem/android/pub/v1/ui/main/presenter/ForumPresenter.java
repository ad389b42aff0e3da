/*
 * Presents the forum list. getForums loads forums into the view behind a refresh indicator,
 * configItemClick turns the current user's role into two item-click flags, and deleteItems removes
 * the selected forums in one request behind a progress indicator. The load and delete subscribers
 * are kept in fields so that onPause, through cancelSubscriptions, can stop them and hide their
 * indicators. Results are delivered on the Android main thread, and errors become view messages
 * through processError.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Forum;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UserIsBlockedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ForumModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.IForumFragment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForumPresenter implements IForumPresenter {

    private final ForumModel forumModel;
    /**
     * Set by attachView and cleared by detachView. cancelSubscriptions, configItemClick and
     * processError check it for null; the other callbacks use it directly.
     */
    private IForumFragment view;
    /**
     * The last subscriber created by getForums. Each call replaces it, and only the one held here
     * is stopped by cancelSubscriptions.
     */
    private Subscriber<List<Forum>> subscriberGetForum;
    private Subscriber<Object> subscriptionDeleteForum;
    private final UserModel userModel;

    @Inject
    public ForumPresenter(ForumModel forumModel, UserModel userModel) {
        this.forumModel = forumModel;
        this.userModel = userModel;
    }

    @Override
    public void attachView(IForumFragment iForumFragment) {
        this.view = iForumFragment;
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
        cancelSubscriptions();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * For each kept subscriber still running, first hides its indicator when a view is attached
     * and then unsubscribes, so an interrupted load or delete does not leave a spinner showing.
     */
    @Override
    public void cancelSubscriptions() {
        if (subscriberGetForum != null && !subscriberGetForum.isUnsubscribed()) {
            if (this.view != null) {
                this.view.stopRefreshing();
            }
            this.subscriberGetForum.unsubscribe();
        }
        if (subscriptionDeleteForum != null && !subscriptionDeleteForum.isUnsubscribed()) {
            if (this.view != null) {
                this.view.stopProgressDeleteForums();
            }
            this.subscriptionDeleteForum.unsubscribe();
        }
    }

    /**
     * Shows the refresh indicator and subscribes a new subscriber to forumModel.getForums; both
     * success and error hide the indicator before updating the view.
     */
    @Override
    public void getForums() {
        view.startRefreshing();
        subscriberGetForum = new Subscriber<List<Forum>>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.stopRefreshing();
                processError(e);
            }

            @Override
            public void onNext(List<Forum> forums) {
                view.stopRefreshing();
                view.setListOfForum(forums);
            }
        };

        forumModel.getForums()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberGetForum);
    }

    /**
     * Reads the current user and calls view.configItemClick with two flags: the first is true for
     * every role except GUEST, the second only for ADMIN. For example, GUEST gives (false, false),
     * ADMIN gives (true, true) and any other role gives (true, false). This subscription is not
     * kept in a field, so cancelSubscriptions does not stop it, and its errors are ignored.
     */
    @Override
    public void configItemClick() {
        userModel.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(User user) {
                        if (view == null) {
                            return;
                        }
                        view.configItemClick(!user.getUserRole().equals(UserRole.GUEST), user.getUserRole().equals(UserRole.ADMIN));
                    }
                });

    }

    /**
     * Filters list for selected forums on the computation scheduler, collects their ids into a
     * long array and sends them to forumModel.deleteForum. An empty selection is treated as
     * nothing to report, and the emitted value is cast to Boolean to pick the success or error
     * message.
     */
    @Override
    public void deleteItems(final List<Forum> list) {
        view.startProgressDeleteForums();
        subscriptionDeleteForum = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.stopProgressDeleteForums();
                // nothing selected: no error to report
                if (!(e instanceof IllegalArgumentException)) {
                    processError(e);
                }
            }

            @Override
            public void onNext(Object o) {
                view.stopProgressDeleteForums();
                if ((Boolean) o) {
                    view.showSuccessDeleteForums();
                } else {
                    view.showErrorDeleteForums();
                }
            }
        };

        Observable.from(list)
                .subscribeOn(Schedulers.computation())
                .filter(new Func1<Forum, Boolean>() {
                    @Override
                    public Boolean call(Forum forum) {
                        return forum.isSelected();
                    }
                })
                .toList()
                .map(new Func1<List<Forum>, long[]>() {
                    @Override
                    public long[] call(List<Forum> forumList) {
                        long[] ids = new long[forumList.size()];
                        for (int i = 0; i < forumList.size(); i++) {
                            ids[i] = forumList.get(i).getId();
                        }
                        return ids;
                    }
                })
                .flatMap(new Func1<long[], Observable<?>>() {
                    @Override
                    public Observable<?> call(long[] ids) {
                        // Throwing here turns an empty selection into onError without calling
                        // deleteForum.
                        if (ids == null || ids.length == 0) {
                            throw new IllegalArgumentException();
                        } else {
                            return forumModel.deleteForum(ids)
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriptionDeleteForum);
    }

    /**
     * Beyond the no-internet, unauthorized and blocked-user cases, every other error type gets the
     * generic server error message; nothing is shown when the view is detached.
     */
    private void processError(Throwable e) {
        if (view == null) {
            return;
        } else if (e instanceof NoInternetException) {
            view.showSnackBarNoInternet();
            return;
        } else if (e instanceof UnauthorizedException) {
            view.updateUIWithCurrentPermissions();
            return;
        } else if (e instanceof UserIsBlockedException) {
            view.showAlertUserIsBanned();
            return;
        } else {
            view.showSnackBarOtherServerError();
        }
    }

}
