/*
 * Pairs the forum screen's view and presenter. The presenter's two actions load data
 * asynchronously and answer through the view, either with a navigation or dialog call or with one
 * of four error reports.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface ForumContract {

    interface ForumView extends ViewContract {

        void goToMyProfile(long id);

        void showDialogPrices(String title, String text);

        void showErrorNoInternet();

        void showErrorConnectionServer();

        void showErrorFromServer();

        void showUnknownError();

    }

    interface ForumPresenter extends Presenter<ForumView> {

        void getUserAndGoToProfile();

        void getPricesAndShowDialog();

    }
}
