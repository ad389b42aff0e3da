/*
 * Chooses whether the rules screen opens in review mode or edit mode, based on the current user's
 * role. Attaching a view immediately requests the current user. When the user arrives, USER, GUEST
 * and PARTNER get initReviewMode and ADMIN gets initEditMode. The subscription is kept so that
 * detachView can stop it before clearing the view.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IPlatformRulesView;

import rx.Subscriber;
import rx.Subscription;

/**
 * Имплементация презентера для работы с правилами платформы как для администратора
 * так и для пользователей
 */

public class PlatformRulesPresenter implements IPlatformRulesPresenter {

    private IPlatformRulesView platformRulesView;
    private final UserModel userModel;
    private Subscription userSubscription;

    @Inject
    public PlatformRulesPresenter(UserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * Привязать UI к презентеру
     *
     * @param platformRulesView UI, реализующий IPlatformRulesView
     */
    @Override
    public void attachView(IPlatformRulesView platformRulesView) {
        this.platformRulesView = platformRulesView;
        // The view is stored before the request starts because the reply, if delivered
        // synchronously, calls it right away.
        initPlatformRulesMode();
    }

    /**
     * Отметить UI, что можно установить режим просмотра
     * правил платформы, согласно роли пользователя
     */
    @Override
    public void initPlatformRulesMode() {
        // No observeOn is applied here, so the callbacks run on whatever thread getCurrentUser
        // emits on, not necessarily the main thread.
        userSubscription = userModel.getCurrentUser().subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(User user) {
                switch (user.getUserRole()) {
                    case USER:
                    case GUEST:
                    case PARTNER: {
                        platformRulesView.initReviewMode();
                        break;
                    }
                    case ADMIN: {
                        platformRulesView.initEditMode();
                        break;
                    }
                    // Any role beyond the four listed makes onNext throw IllegalArgumentException
                    // instead of choosing a mode.
                    default: {
                        throw new IllegalArgumentException();
                    }
                }
            }
        });
    }

    /**
     * Отвязать UI
     */
    @Override
    public void detachView() {
        // Unsubscribing before clearing the field and the view stops a later reply from reaching a
        // view that has been detached.
        if (userSubscription != null) {
            userSubscription.unsubscribe();
            userSubscription = null;
        }
        this.platformRulesView = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
