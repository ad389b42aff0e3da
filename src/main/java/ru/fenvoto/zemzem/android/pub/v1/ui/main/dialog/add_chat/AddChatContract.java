/*
 * Defines the two sides of adding a chat. The view offers progress, success, error and default
 * states to show, and the presenter, attached to such a view, receives the chat to store through
 * save.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddChat;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface AddChatContract {

    interface AddChatView extends ViewContract {
        void showProgressAddingChat();

        void hideProgressAddingChat();

        void showSuccessAddingChat();

        void showErrorAddingChat();

        void showDefaultState();
    }

    interface AddChatPresenter extends Presenter<AddChatView> {
        void save(AddChat chat);
    }
}
