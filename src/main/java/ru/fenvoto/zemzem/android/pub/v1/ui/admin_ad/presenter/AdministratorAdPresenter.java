/*
 * Chooses which mode the admin ad screen opens in, based on the current user's role. Attaching a
 * view subscribes to the user model's current-user stream, and each emitted user is mapped to a
 * call on the view: review mode for USER and PARTNER, edit mode for ADMIN, and nothing for GUEST.
 * The view reference is the only state: attachView sets it and detachView clears it, and the
 * lifecycle hooks do nothing here.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.activity.IAdministratorAdView;

import android.util.Log;

import rx.Subscriber;

public class AdministratorAdPresenter implements IAdministratorAdPresenter {

    private IAdministratorAdView administratorAdView;
    private final UserModel userModel;


    @Inject
    public AdministratorAdPresenter(UserModel userModel) {
        this.userModel = userModel;
    }

    @Override
    public void attachView(IAdministratorAdView view) {
        administratorAdView = view;
        // The view is stored before subscribing because onNext calls it. If the stream emits
        // during subscribe, the field would otherwise still be null.
        initAdministratorAdMode();
    }

    private void initAdministratorAdMode(){
        userModel.getCurrentUser().subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, and the view gets no mode call.
                Log.e("AdministratorAdPresenter", "Failed to load current user", e);
            }

            @Override
            public void onNext(User user) {
                // A GUEST user leaves the view as it was. Any role outside the four listed throws
                // IllegalArgumentException.
                switch (user.getUserRole()) {
                    case USER:
                    case PARTNER:
                        administratorAdView.initReviewMode();
                        break;
                    case ADMIN:
                        administratorAdView.initEditMode();
                        break;
                    case GUEST:
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
            }
        });
    }

    @Override
    public void detachView() {
        administratorAdView = null;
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
