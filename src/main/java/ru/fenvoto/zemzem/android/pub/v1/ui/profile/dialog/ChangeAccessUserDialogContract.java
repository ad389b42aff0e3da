/*
 * Contract between the access dialog and its presenter: the presenter loads chats and saves one
 * user's chat selection, and the view offers paired progress, result and error calls, one set for
 * loading and one for saving.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChatText;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface ChangeAccessUserDialogContract {

    interface ChangeAccessUserDialogPresenter extends Presenter<ChangeAccessUserDialogView> {
        void loadChats();

        void saveAccess(long userId, List<BusinessChatText> businessChatTexts);
    }

    interface ChangeAccessUserDialogView extends ViewContract{
        void showProgressLoadChats();
        void hideProgressLoadChats();
        void showChats(List<BusinessChatText> chats);
        void showErrorLoadChats();

        void showProgressSaveAccess();
        void hideProgressSaveAccess();
        void showSuccessSaveAccess();
        void showErrorSaveAccess();
    }
}
