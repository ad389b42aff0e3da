package ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * View contract for the access order (registration) screen, as AccessOrderPresenter calls it.
 */
public interface IAccessOrderView extends ViewContract {

    void startProgressCreateUser();

    void stopProgressCreateUser();

    void startProgressGetGroups();

    void stopProgressGetGroups();

    void startProgressConfirmBuying();

    void stopProgressConfirmBuying();

    /**
     * The business chats the applicant may choose from.
     */
    void setGroupName(List<Group> groups);

    void showGetGroupsError();

    void showErrorNoInternet();

    /**
     * The server refused the applicant's data (for example a phone that is already registered).
     */
    void showWrongUserError();

    void showErrorCreateUser();

    /**
     * The application was accepted.
     */
    void showSuccessBuySubscription();

    void showErrorBuySubscription();

    void showErrorConfirmBuying();
}
