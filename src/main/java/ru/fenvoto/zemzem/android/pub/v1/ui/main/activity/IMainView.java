package ru.fenvoto.zemzem.android.pub.v1.ui.main.activity;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * View contract for the main screen: the subscription and purchase messages, the options menu by
 * role, and the floating button by tab and role.
 */
public interface IMainView extends ViewContract {

    void showAccessOrderWarningDialog();

    void showErrorBuySubscription();

    void showErrorConfirmBuying();

    void showSuccessBuySubscription();

    void startProgressConfirmBuying();

    void stopProgressConfirmBuying();

    /**
     * True shows the items for a signed-in user, false the guest's.
     */
    void updateOptionMenu(boolean isShow);

    void configFAB();

    void updateDataInFragment();

    void goToMyProfile(long id);

    void configFABForBusinessChat();

    void configFABForForum();

    void disableFAB();

    void setFABOnClickListenerAdmin();

    void setFABOnClickListenerOtherUsers();
}
