/*
 * Drives the business chat list screen. It loads the current user to push the role to the view,
 * then polls chatModel for the chat list every 30 seconds and hands each list to the attached
 * fragment. Deleting selected chats, checking or requesting group access on a click, and one-off
 * refreshes all run as RxJava subscriptions collected in one CompositeSubscription, with results
 * delivered on the Android main thread. onResume starts polling, and onPause tears every
 * subscription down through cancelSubscriptions, which nulls the composite and clears
 * isUpdateStarted so the next onResume can start again. Errors become view messages through
 * processError and processCheckChatAccessError.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.PermissionDeniedException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ServerProblemException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UserIsBlockedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.IBusinessChatFragment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BusinessChatPresenter implements IBusinessChatPresenter {

    private final UserModel userModel;
    private final ChatModel chatModel;
    /**
     * Set by attachView and cleared by detachView. Only the two error handlers check it for null;
     * every other callback, and deleteItems itself, calls it directly, so a view must stay
     * attached while subscriptions run.
     */
    private IBusinessChatFragment iBusinessChatFragment;
    /**
     * Holds every live subscription so that one unsubscribe stops them all. It is null after
     * cancelSubscriptions; each method either recreates it first or skips its work while it is
     * null.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * True from the moment startIntervalSubscription begins until a user-load error or
     * cancelSubscriptions. While it is true, further calls to startIntervalSubscription do
     * nothing, so a second polling interval is not started on top of the first.
     */
    private boolean isUpdateStarted = false;

    @Inject
    public BusinessChatPresenter(UserModel userModel, ChatModel chatModel){
        this.userModel = userModel;
        this.chatModel = chatModel;
        this.mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void attachView(IBusinessChatFragment iBusinessChatFragment) {
        this.iBusinessChatFragment = iBusinessChatFragment;
    }

    @Override
    public void detachView() {
        this.iBusinessChatFragment = null;
    }

    @Override
    public void onResume() {
        // cancelSubscriptions leaves the field null after onPause, so a fresh composite is needed
        // before polling restarts; an unsubscribed CompositeSubscription would unsubscribe
        // anything later added to it straight away.
        if(mCompositeSubscription == null)
            mCompositeSubscription = new CompositeSubscription();
        // A start delay of 0 makes the first chat fetch happen as soon as the user is loaded, with
        // later fetches every 30 seconds.
        startIntervalSubscription(0);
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
     * Loads the current user once and sends the role to the view. It then starts an interval on
     * the io scheduler whose first tick comes after startInterval seconds and whose later ticks
     * come every 30 seconds; each tick calls getBusinessChats. For example, startInterval 5
     * fetches at 5 s, 35 s, 65 s and so on, until the composite is unsubscribed.
     */
    @Override
    public void startIntervalSubscription(final int startInterval) {
        if (!isUpdateStarted) {
            isUpdateStarted = true;
            if (mCompositeSubscription == null)
                mCompositeSubscription = new CompositeSubscription();
            mCompositeSubscription.add(userModel.getCurrentUser()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<User>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Clearing the flag lets a later call try again, since no interval was
                            // started.
                            isUpdateStarted = false;
                            processError(e);
                        }
                        @Override
                        public void onNext(User user) {
                            iBusinessChatFragment.updateUserRole(user.getUserRole());
                            // The user arrives asynchronously, so cancelSubscriptions may already
                            // have nulled the composite; in that case no interval is started.
                            if(mCompositeSubscription != null) {
                                mCompositeSubscription.add(Observable.interval(startInterval, 30, TimeUnit.SECONDS, Schedulers.io())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Long>() {
                                            @Override
                                            public void onCompleted() {
                                                unsubscribe();
                                            }
                                            @Override
                                            public void onError(Throwable e) {
                                            }
                                            @Override
                                            public void onNext(Long aLong) {
                                                getBusinessChats();
                                            }
                                        }));
                            }
                        }
                    }));
        }
    }

    /**
     * One-off refresh: loads the current user, updates the role on the view and fetches the chat
     * list once, without touching isUpdateStarted or the polling interval.
     */
    @Override
    public void updateItems() {
        if(mCompositeSubscription == null)
            mCompositeSubscription = new CompositeSubscription();
        mCompositeSubscription.add(userModel.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }
                    @Override
                    public void onError(Throwable e) {
                        processError(e);
                    }
                    @Override
                    public void onNext(User user) {
                        iBusinessChatFragment.updateUserRole(user.getUserRole());
                        getBusinessChats();
                    }
                }));
    }

    /**
     * Fetches the chat list once and passes it to the view; it does nothing while the composite is
     * null.
     */
    private void getBusinessChats() {
        // The composite is captured so the subscriber later removes itself from the same composite
        // it was added to, even if cancelSubscriptions and onResume have since replaced the field.
        final CompositeSubscription composite = mCompositeSubscription;
        if (composite != null) {
            composite.add(chatModel.getChats()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<BusinessChat>>() {
                        @Override
                        public void onCompleted() {
                            // Removing the finished subscriber, which also unsubscribes it, keeps
                            // the composite from gaining one dead entry on every 30-second tick.
                            composite.remove(this);
                        }
                        @Override
                        public void onError(Throwable e) {
                            composite.remove(this);
                            processError(e);
                        }
                        @Override
                        public void onNext(List<BusinessChat> businessChats) {
                            iBusinessChatFragment.setListOfBusinessChats(businessChats);
                        }
                    }));
        }
    }

    /**
     * Unsubscribes every subscription, drops the composite and clears isUpdateStarted. When the
     * composite is null, already unsubscribed or holds no subscriptions, nothing changes, the flag
     * included.
     */
    @Override
    public void cancelSubscriptions(){
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()
                && !mCompositeSubscription.isUnsubscribed()){
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
            isUpdateStarted = false;
        }
    }

    /**
     * Deletes the selected items of list in one request. The list is filtered on the computation
     * scheduler, and the ids of the selected items are gathered into an array that is passed to
     * chatModel.deleteChat. For example, three chats of which only those with ids 7 and 9 are
     * selected yield the array {7, 9}. The view's progress indicator is started first and is
     * stopped on either outcome.
     */
    @Override
    public void deleteItems(final List<BusinessChat> list) {
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeSubscription();
        iBusinessChatFragment.startProgressDeleteChats();
        mCompositeSubscription.add(Observable.from(list)
                .subscribeOn(Schedulers.computation())
                .filter(new Func1<BusinessChat, Boolean>() {
                    @Override
                    public Boolean call(BusinessChat businessChat) {
                        return businessChat.isSelected();
                    }
                })
                .toList()
                .map(new Func1<List<BusinessChat>, long[]>() {
                    @Override
                    public long[] call(List<BusinessChat> businessChats) {
                        long[] ids = new long[businessChats.size()];
                        for (int i = 0; i < businessChats.size(); i++) {
                            ids[i] = businessChats.get(i).getId();
                        }
                        return ids;
                    }
                })
                .flatMap(new Func1<long[], Observable<?>>() {
                    @Override
                    public Observable<?> call(long[] ids) {
                        // An empty selection becomes an IllegalArgumentException, which ends the
                        // chain without a delete call; onError treats it as silent.
                        if (ids == null || ids.length == 0) {
                            throw new IllegalArgumentException();
                        } else {
                            return chatModel.deleteChat(ids)
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        iBusinessChatFragment.stopProgressDeleteChats();
                        // nothing selected: no error to report
                        if (!(e instanceof IllegalArgumentException)) {
                            processError(e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        iBusinessChatFragment.stopProgressDeleteChats();
                        // The value from deleteChat is cast to Boolean: true shows the success
                        // message, false the error message.
                        if ((Boolean) o) {
                            iBusinessChatFragment.showSuccessDeleteChats();
                        } else {
                            iBusinessChatFragment.showErrorDeleteChats();
                        }
                    }
                }));
    }

    /**
     * On a chat click, asks chatModel whether the group may be opened. True opens the chat screen
     * with id, typeChat and name; false shows the access notification for id; errors go to
     * processCheckChatAccessError. It does nothing while the composite is null, as after onPause.
     */
    @Override
    public void clickByItem(final long id, final TypeChat typeChat, final String name) {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.add(chatModel.checkGroupAccess(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }
                        @Override
                        public void onError(Throwable e) {
                            processCheckChatAccessError(e, id, typeChat, name);
                        }
                        @Override
                        public void onNext(Boolean isAllow) {
                            if (isAllow) {
                                iBusinessChatFragment.goToChatActivity(id, typeChat, name);
                            } else {
                                iBusinessChatFragment.showAccessNotification(id);
                            }
                        }
                    }));
        }
    }

    /**
     * Requests access to group id with a progress indicator. The emitted flag is not inspected:
     * any value stops the progress and shows success, while an error shows the access error before
     * the general error mapping runs.
     */
    @Override
    public void getAccess(final long id) {
        if (mCompositeSubscription != null) {
            iBusinessChatFragment.startProgressGetAccessChats();
            mCompositeSubscription.add(chatModel.getGroupAccess(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                            unsubscribe();
                        }
                        @Override
                        public void onError(Throwable e) {
                            iBusinessChatFragment.stopProgressGetAccessChats();
                            iBusinessChatFragment.showErrorGetAccess();
                            processError(e);
                        }
                        @Override
                        public void onNext(Boolean isAllow) {
                            iBusinessChatFragment.stopProgressGetAccessChats();
                            iBusinessChatFragment.showSuccessGetAccess();
                        }
                    }));
        }
    }

    /**
     * Maps a failure to a view message. No internet shows a snackbar, unauthorized refreshes the
     * permission UI, a blocked user gets the ban alert, and a server problem gets the generic
     * server error. Any other error type, or a detached view, shows nothing.
     */
    private void processError(Throwable e) {
        if (iBusinessChatFragment == null) {
            return;
        } else if (e instanceof NoInternetException) {
            iBusinessChatFragment.showSnackBarNoInternet();
            return;
        } else if (e instanceof UnauthorizedException) {
            iBusinessChatFragment.updateUIWithCurrentPermissions();
            return;
        } else if (e instanceof UserIsBlockedException) {
            iBusinessChatFragment.showAlertUserIsBanned();
            return;
        } else if (e instanceof ServerProblemException) {
            iBusinessChatFragment.showSnackBarOtherServerError();
        }
    }

    /**
     * Works like processError for the access check, with two differences: an UnauthorizedException
     * opens the chat instead of refreshing permissions, and a PermissionDeniedException shows the
     * access notification for id.
     */
    private void processCheckChatAccessError(Throwable e, long id, TypeChat typeChat, String name) {
        if (iBusinessChatFragment == null) {
            return;
        } else if (e instanceof NoInternetException) {
            iBusinessChatFragment.showSnackBarNoInternet();
            return;
        } else if (e instanceof UnauthorizedException) {
            iBusinessChatFragment.goToChatActivity(id, typeChat, name);
            return;
        } else if (e instanceof UserIsBlockedException) {
            iBusinessChatFragment.showAlertUserIsBanned();
            return;
        } else if (e instanceof ServerProblemException) {
            iBusinessChatFragment.showSnackBarOtherServerError();
        }
        // Reached for error types not handled above and for ServerProblemException, which has no
        // early return.
        if (e instanceof PermissionDeniedException) {
            iBusinessChatFragment.showAccessNotification(id);
            return;
        }
    }
}
