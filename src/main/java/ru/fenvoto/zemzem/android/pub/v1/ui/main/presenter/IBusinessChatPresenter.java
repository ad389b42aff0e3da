/*
 * Contract for the business chat screen's presenter. It adds polling, one-off refresh,
 * cancellation, deletion and group access operations to the Presenter lifecycle methods, and
 * BusinessChatPresenter implements it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.IBusinessChatFragment;

public interface IBusinessChatPresenter extends Presenter<IBusinessChatFragment> {

    /**
     * startInterval is the delay in seconds before the first poll.
     */
    void startIntervalSubscription(int startInterval);

    void updateItems();

    void cancelSubscriptions();

    void deleteItems(List<BusinessChat> list);

    void clickByItem(long id, TypeChat typeChat, String name);

    void getAccess(long id);

}
