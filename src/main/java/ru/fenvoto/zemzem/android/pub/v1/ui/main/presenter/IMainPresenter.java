/*
 * Operations that a presenter bound to an IMainView offers on top of the Presenter lifecycle
 * methods. onActivityResult takes the same request code, result code and Intent that Android
 * passes to an Activity's onActivityResult.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import android.content.Intent;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.IMainView;

public interface IMainPresenter extends Presenter<IMainView> {

    void updateUIWithCurrentPermissions();

    void configFABForForum();

    void configFABForBusinessChats();

    void configFABForMembers();

    void buySubscriptionFromMarket();

    void finishBuyProcess();

    void getUserAndGoToProfile();

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
