/*
 * Declares the two sides of the add-forum screen. The view shows progress, success, failure or the
 * plain form state. The presenter, once attached to that view, takes a completed AddForum through
 * save.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddForum;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface AddForumContract {
    interface AddForumView extends ViewContract {
        void showProgressAddingForum();

        void hideProgressAddingForum();

        void showSuccessAddingForum();

        void showErrorAddingForum();

        void showDefaultState();
    }

    interface AddForumPresenter extends Presenter<AddForumView> {
        void save(AddForum forum);

    }


}
