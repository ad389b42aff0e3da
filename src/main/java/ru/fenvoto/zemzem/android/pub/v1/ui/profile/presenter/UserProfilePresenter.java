/*
 * Connects a user-profile screen to the user and image models. Each operation shows a progress
 * indicator on the view and subscribes to an RxJava Observable observed on the Android main
 * thread. The callbacks then hide the progress and either report success or pass the error to
 * processError, which maps it to a view message. loadUserProfile stores its result in loadedUser,
 * and updateUserProfile, deleteUserProfile and deleteUserLogotype depend on it, so without a
 * loaded profile they report an error or do nothing. loadFragment instead fetches the current
 * session user and picks the fragment and edit mode from that user's role and the requested id.
 * The load, update, delete and add subscribers are kept in fields so that cancelSubs, which
 * onPause calls, can stop them and hide their indicators.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.presenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Image;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ValidateErrorException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.IUserProfileView;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment.EditUserProfileFragment;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Имплементация презентера для информации об аккаунте пользователя
 */

public class UserProfilePresenter implements IUserProfilePresenter {

    /**
     * Set by attachView and cleared by detachView. The loadFragment callbacks and processError
     * check it for null. The other operations call it directly, so it must be attached before they
     * start.
     */
    private IUserProfileView userProfileView;
    private final UserModel userModel;
    private final ImageModel imageModel;

    /**
     * There is one field per operation, so cancelSubs can find any request still in flight.
     * Starting the same operation again overwrites the field with the new subscriber.
     */
    private Subscriber<User> loadUserSub;
    private Subscriber<Boolean> updateUserSub;
    private Subscriber<Boolean> deleteUserSub;
    private Subscriber<Boolean> addUserSub;

    /**
     * The last value delivered by loadUserProfile, or null before that. Updates are built from it,
     * deletion takes its id, and deleteUserLogotype takes its logo.
     */
    private User loadedUser;

    @Inject
    public UserProfilePresenter(UserModel userModel, ImageModel imageModel) {
        this.userModel = userModel;
        this.imageModel = imageModel;
    }

    /**
     * Привязать UI к презентеру
     *
     * @param userProfileView UI, реализующий IUserProfileView
     */
    @Override
    public void attachView(IUserProfileView userProfileView) {
        this.userProfileView = userProfileView;
    }

    /**
     * Отвязать UI
     */
    @Override
    public void detachView() {
        this.userProfileView = null;
    }

    @Override
    public void onResume() {
    }

    /**
     * Cancelling on pause drops replies that arrive while the screen is not in the foreground, and
     * it also hides every indicator that was still showing.
     */
    @Override
    public void onPause() {
        cancelSubs();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * This subscriber is not stored in a field, so cancelSubs and onPause do not stop it. Both of
     * its callbacks check the view because the reply may come after detachView.
     */
    @Override
    public void loadFragment(long userId) {
        //Получаем данные об аккаунте
        userModel.getCurrentUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (userProfileView == null) {
                            return;
                        }
                        userProfileView.showErrorCantLoadUser();
                    }
                    @Override
                    public void onNext(User user) {
                        if (userProfileView == null) {
                            return;
                        }
                        // A null current user is treated as an expired session, not as a load
                        // error.
                        if (user == null) {
                            userProfileView.showErrorSessionExpired();
                            return;
                        }
                        // For a role other than ADMIN, a positive id of someone else opens the
                        // plain profile fragment, the user's own id opens USER_EDIT, and id 0 is
                        // refused. For ADMIN, another id gives ADMIN_EDIT_USER, the admin's own id
                        // gives ADMIN_EDIT and id 0 gives ADMIN_ADD_USER. A negative id is a load
                        // error for every role. Example: an admin with id 7 calling
                        // loadFragment(12) gets ADMIN_EDIT_USER.
                        if (!user.getUserRole().equals(UserRole.ADMIN)) {
                            if (userId > 0) {
                                if (user.getId() != userId){
                                    userProfileView.showUserProfileFragment();
                                }else{
                                    userProfileView.showUserEditProfileFragment(EditUserProfileFragment.Mode.USER_EDIT);
                                }
                            } else if (userId == 0) {
                                userProfileView.showErrorInsufficientPermissionsToAddUser();
                            } else {
                                userProfileView.showErrorCantLoadUser();
                            }
                        } else {
                            if (userId > 0) {
                                if (user.getId() != userId){
                                    userProfileView.showUserEditProfileFragment(EditUserProfileFragment.Mode.ADMIN_EDIT_USER);
                                }else{
                                    userProfileView.showUserEditProfileFragment(EditUserProfileFragment.Mode.ADMIN_EDIT);
                                }
                            } else if (userId == 0) {
                                userProfileView.showUserEditProfileFragment(EditUserProfileFragment.Mode.ADMIN_ADD_USER);
                            } else {
                                userProfileView.showErrorCantLoadUser();
                            }
                        }
                    }
                });
    }

    /**
     * Проверить возможность отображения даты окончания подписки и при
     * необходимости показать ее
     */
    private void canShowUserSubscriptionExpiredDate() {
        // Runs only after a non-null user is loaded. Any role other than USER, or a user with no
        // expiry date, skips the date without telling the view.
        if (loadedUser == null) {
            return;
        }
        if (loadedUser.getExpiryDate() == null) {
            return;
        }
        if (!loadedUser.getUserRole().equals(UserRole.USER)) {
            return;
        }
        // The pattern gives a two-digit day and month and a four-digit year separated by dots,
        // using the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        userProfileView.showSubscriptionExpiredDate(sdf.format(loadedUser.getExpiryDate()));
    }


    @Override
    public void loadUserProfile(long userId) {
        // The subscriber is stored in the field before subscribing so that cancelSubs can reach it
        // while the request is still pending.
        loadUserSub = new Subscriber<User>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                userProfileView.hideProgressLoadUser();
                processError(e);

            }

            @Override
            public void onNext(User user) {
                // loadedUser is overwritten even when the reply is null. In that case later update
                // and delete calls report their errors.
                loadedUser = user;
                userProfileView.hideProgressLoadUser();
                if (user != null) {
                    userProfileView.sendUserToShow(user);
                    canShowUserSubscriptionExpiredDate();
                } else {
                    userProfileView.showErrorLoadUser();
                }
            }
        };
        // The progress is shown before subscribing, so the hide call from even an immediate reply
        // comes after it.
        userProfileView.showProgressLoadUser();
        userModel.getUserById(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadUserSub);
    }

    /**
     * An operation is cancelled only if its subscriber exists and is still active, and then only
     * its own progress indicator is hidden. Subscribers that already finished unsubscribed
     * themselves in onCompleted, so they are skipped.
     */
    @Override
    public void cancelSubs() {
        if (loadUserSub != null && !loadUserSub.isUnsubscribed()) {
            loadUserSub.unsubscribe();
            userProfileView.hideProgressLoadUser();
        }
        if (updateUserSub != null && !updateUserSub.isUnsubscribed()) {
            updateUserSub.unsubscribe();
            userProfileView.hideProgressUpdateUser();
        }
        if (deleteUserSub != null && !deleteUserSub.isUnsubscribed()) {
            deleteUserSub.unsubscribe();
            userProfileView.hideProgressDeleteUser();
        }
        if (addUserSub != null && !addUserSub.isUnsubscribed()) {
            addUserSub.unsubscribe();
            userProfileView.hideProgressAddUser();
        }
    }

    @Override
    public void updateUserProfile(User user) {
        // An update needs both a loaded base profile and new data. If either is missing, it fails
        // before any request.
        if (loadedUser == null || user == null) {
            userProfileView.showErrorUpdateUser();
            return;
        }

        // The update object is built from loadedUser. The editable fields listed below are then
        // taken from the argument, null values included, so a null name in the form clears the
        // name.
        User updatedUser = new User(loadedUser);
        updatedUser.setName(user.getName());
        updatedUser.setCompany(user.getCompany());
        updatedUser.setPhone(user.getPhone());
        updatedUser.setPhoneWhatsApp(user.getPhoneWhatsApp());
        updatedUser.setAbout(user.getAbout());
        updatedUser.setEmail(user.getEmail());
        updatedUser.setCountry(user.getCountry());
        updatedUser.setCity(user.getCity());
        updatedUser.setBlocked(user.isBlocked());
        updatedUser.setLogo(user.getLogo());
        // The role is replaced only when the argument carries one. A null role keeps the loaded
        // role.
        if (user.getUserRole() != null) {
            updatedUser.setUserRole(user.getUserRole());
        }

        updateUserSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                userProfileView.hideProgressUpdateUser();
                processError(e);
            }

            @Override
            public void onNext(Boolean result) {
                userProfileView.hideProgressUpdateUser();
                userProfileView.showSuccessUpdateUser();
            }
        };
        // The progress appears after the subscriber is built but before the request starts.
        userProfileView.showProgressUpdateUser();
        userModel.updateUser(updatedUser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateUserSub);
    }

    @Override
    public void deleteUserProfile() {
        // Deletion targets the id of the loaded profile, never an id passed in.
        if (loadedUser == null) {
            userProfileView.showErrorDeleteUser();
            return;

        }
        userProfileView.showProgressDeleteUser();
        deleteUserSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                userProfileView.hideProgressDeleteUser();
                processError(e);
            }

            @Override
            public void onNext(Boolean result) {
                userProfileView.hideProgressDeleteUser();
                userProfileView.showSuccessDeleteUser();
            }
        };
        userModel.deleteUser(loadedUser.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteUserSub);

    }

    @Override
    public void addUserProfile(User user) {
        // Adding a user does not depend on loadedUser. Only a null argument is rejected.
        if (user == null) {
            userProfileView.showErrorAddUser();
            return;

        }
        userProfileView.showProgressAddUser();
        addUserSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                userProfileView.hideProgressAddUser();
                processError(e);
            }

            @Override
            public void onNext(Boolean result) {
                userProfileView.hideProgressAddUser();
                userProfileView.showSuccessAddUser();
            }
        };
        userModel.addUser(user)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addUserSub);

    }

    @Override
    public void deleteUserLogotype() {
        // Does nothing when no profile is loaded or it has no logo. The single logo is wrapped in
        // a list because deleteImages takes a list.
        if (loadedUser != null && loadedUser.getLogo() != null) {
            List<Image> images = new ArrayList<>();
            images.add(loadedUser.getLogo());
            // Fire-and-forget: the result is not observed, errors are only reported, and the
            // deletion cannot be cancelled by cancelSubs.
            imageModel.deleteImages(images)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object result) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                            // Errors go through the same mapping as the other operations, so a
                            // failed logo deletion shows the same messages.
                            processError(e);
                        }
                    });
        }
    }

    /**
     * Оповестить UI о типе ошибки, возникшей во время выполнения операции
     *
     * @param e ошибка
     */
    private void processError(Throwable e) {
        // A late error after detachView is dropped. The checks run in order and the first matching
        // exception type wins. Anything unmatched becomes a generic server-communication error.
        if (userProfileView == null) {
            return;
        }
        if (e instanceof NoInternetException) {
            userProfileView.showErrorInternetConnection();
            return;
        }
        if (e instanceof UnauthorizedException) {
            userProfileView.showErrorSessionExpired();
            return;
        }

        // Every ValidateErrorException is shown as a non-unique e-mail, whichever operation raised
        // it.
        if (e instanceof ValidateErrorException) {
            userProfileView.showErrorUpdateUserNotUniqueEmail();
            return;
        }
        //другая ошибка сервера
        userProfileView.showErrorServerCommunicationError();
    }


}
