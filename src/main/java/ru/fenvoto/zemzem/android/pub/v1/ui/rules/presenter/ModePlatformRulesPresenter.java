/*
 * Loads the platform rules and hands their text to any view that extends IReviewPlatformRulesView.
 * It is also the base of the edit presenter, which uses platformRulesViewWK and platformRulesModel
 * through package access. The view is held through a WeakReference, so a pending request does not
 * keep the screen alive. attachView must run before getRules, since getRules reads the reference
 * at once. One load subscription is kept, and onPause cancels it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.PlatformRules;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NotFoundException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IReviewPlatformRulesView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Реализация общих методов IModePlatformRulesPresenter, которые требуются
 * в любом состоянии отображения правил платформы
 */

public class ModePlatformRulesPresenter<V extends IReviewPlatformRulesView> implements IModePlatformRulesPresenter<V> {

    /**
     * Package-private so that subclasses in this package can read it. It is null before attachView
     * and after detachView, and the garbage collector may clear its target at any time.
     */
    WeakReference<V> platformRulesViewWK;
    final PlatformRulesModel platformRulesModel;

    private Subscriber<PlatformRules> platformRulesSub = null;

    @Inject
    ModePlatformRulesPresenter(PlatformRulesModel platformRulesModel) {
        this.platformRulesModel = platformRulesModel;
    }

    /**
     * Привязать UI к презентеру
     *
     * @param platformRulesView UI, реализующий IReviewPlatformRulesView
     */
    @Override
    public void attachView(V platformRulesView) {
        // Each attach makes a new weak reference that replaces any earlier one.
        this.platformRulesViewWK = new WeakReference<>(platformRulesView);
    }

    /**
     * Отвязать UI
     */
    @Override
    public void detachView() {
        this.platformRulesViewWK = null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        cancelGetPlatformRulesSubscriptions();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Отменить все подписки на получение данных правил платформы
     */
    private void cancelGetPlatformRulesSubscriptions() {
        if (platformRulesSub != null && !platformRulesSub.isUnsubscribed()) {
            platformRulesSub.unsubscribe();
        }
    }


    @Override
    public void getRules() {
        // If the view is already gone, no progress is shown and no request is made.
        final IReviewPlatformRulesView platformRulesView = platformRulesViewWK.get();
        if (platformRulesView == null) {
            return;
        }
        platformRulesView.startGetDataProgress();
        // The subscriber is kept in platformRulesSub so that onPause can cancel a load still in
        // progress.
        platformRulesSub = new Subscriber<PlatformRules>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                platformRulesViewWK.get().stopGetDataProgress();
                processError(e);
            }

            @Override
            public void onNext(PlatformRules rules) {
                platformRulesViewWK.get().stopGetDataProgress();
                // The view receives only the text of the PlatformRules entity.
                platformRulesViewWK.get().setRules(rules.getText());

            }
        };

        platformRulesModel.getPlatformRules()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(platformRulesSub);
    }


    /**
     * Оповестить UI о типе ошибки, возникшей во время выполнения операции
     *
     * @param e ошибка
     */
    private void processError(Throwable e) {
        final IReviewPlatformRulesView platformRulesView = platformRulesViewWK.get();
        if (platformRulesView == null) {
            return;
        }
        // No connection shows a dialog, and unauthorized makes the view refresh its
        // permission-dependent UI. Any other unmatched error shows a load failure.
        if (e instanceof NoInternetException) {
            platformRulesView.showNoInternetDialog();
            return;
        }
        // Not found means no rules exist yet. The view gets null text rather than an error
        // message.
        if (e instanceof NotFoundException) {
            //правила не созданы
            platformRulesView.setRules(null);
            return;
        }
        if (e instanceof UnauthorizedException) {
            platformRulesView.updateUIWithCurrentPermissions();
            return;
        }
        platformRulesView.showErrorGetRules();
    }
}
