/*
 * Adds saving to the shared rules presenter, which already loads and shows the rules. saveRules
 * sends the text through the inherited PlatformRulesModel. It reports progress, success or errors
 * to the view held in the inherited weak reference, reading that reference again in every
 * callback. Only the latest save subscription is kept. A new save cancels the previous one, and
 * onPause cancels both the save and the inherited load.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.PlatformRulesModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IEditPlatformRulesView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Имплементация презентера IEditPlatformRulesPresenter
 */

public class EditPlatformRulesPresenter extends ModePlatformRulesPresenter<IEditPlatformRulesView> implements IEditPlatformRulesPresenter {

    /**
     * Null until the first save. Afterwards it holds only the most recent save's subscriber.
     */
    private Subscriber<Boolean> editPlatformRulesSub = null;

    @Inject
    public EditPlatformRulesPresenter(PlatformRulesModel platformRulesModel) {
        super(platformRulesModel);
    }


    /**
     * Сохранить правила платформы
     *
     * @param rules правила платформы
     */
    @Override
    public void saveRules(String rules) {
        // If the view has already been collected, no request is made. platformRulesViewWK must
        // have been set by attachView, because get is called on it directly.
        final IEditPlatformRulesView platformRulesView = platformRulesViewWK.get();
        if (platformRulesView == null) {
            return;
        }
        platformRulesView.startSavingRulesProgress();
        // The earlier save is cancelled before the new subscriber is assigned. Otherwise its
        // callbacks could stop this save's progress or report success for stale text.
        cancelSavePlatformRulesSubscriptions();
        editPlatformRulesSub = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // The callbacks read the weak reference again, since the view may be gone by now.
                final IEditPlatformRulesView view = platformRulesViewWK.get();
                if (view != null) {
                    view.stopSavingRulesProgress();
                }
                processError(e);
            }

            @Override
            public void onNext(Boolean result) {
                final IEditPlatformRulesView view = platformRulesViewWK.get();
                if (view == null) {
                    return;
                }
                view.stopSavingRulesProgress();
                view.showSuccessSavingRules();
            }
        };

        platformRulesModel.savePlatformRules(rules)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(editPlatformRulesSub);
    }


    @Override
    public void onPause() {
        // super.onPause cancels the rules load, and this line cancels the save as well.
        super.onPause();
        cancelSavePlatformRulesSubscriptions();
    }

    /**
     * Отменить все подписки на изменения данных правил платформы
     */
    private void cancelSavePlatformRulesSubscriptions() {
        if (editPlatformRulesSub != null && !editPlatformRulesSub.isUnsubscribed()) {
            editPlatformRulesSub.unsubscribe();
        }
    }

    /**
     * Оповестить UI о типе ошибки, возникшей во время выполнения операции
     *
     * @param e ошибка
     */
    private void processError(Throwable e) {
        final IEditPlatformRulesView platformRulesView = platformRulesViewWK.get();
        if (platformRulesView == null) {
            return;
        }
        // No connection shows a dialog, and an unauthorized reply makes the view re-check
        // permissions. Every other error, with no not-found case here, shows a generic save
        // failure.
        if (e instanceof NoInternetException) {
            platformRulesView.showNoInternetDialog();
            return;
        }
        if (e instanceof UnauthorizedException) {
            platformRulesView.updateUIWithCurrentPermissions();
            return;
        }
        platformRulesView.showErrorSavingRules();
    }
}
