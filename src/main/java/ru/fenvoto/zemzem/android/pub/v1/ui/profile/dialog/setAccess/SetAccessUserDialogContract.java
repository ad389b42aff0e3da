/*
 * Contract between the chat-access dialog and its presenter: the presenter loads chats, and the
 * view shows progress, the list or a load error.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChatText;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface SetAccessUserDialogContract {
    interface SetAccessUserDialogContractView extends ViewContract {
        void showProgressLoadChats();
        void hideProgressLoadChats();
        void showChats(List<BusinessChatText> chatTexts);
        void showErrorLoadChats();
    }

    interface SetAccessUserDialogContractPresenter extends Presenter<SetAccessUserDialogContractView> {
        void loadChats();
    }
}
