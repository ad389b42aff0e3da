/*
 * Declares the calls the forum presenter makes on its view, implemented by ForumFragment. These
 * cover list updates, refresh indicator control, auth and admin flags for items, the add dialog,
 * error and ban relays, and paired start and stop progress plus a success or error outcome for
 * deleting forums.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Forum;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IForumFragment extends ViewContract {

    void setListOfForum(List<Forum> listOfForum);

    void configItemClick(boolean isRegisteredUser, boolean isAdmin);

    void stopRefreshing();

    void startRefreshing();

    void showAddForumAlert();

    void updateDataForums();

    void showSnackBarOtherServerError();

    void showSnackBarNoInternet();

    void showAlertUserIsBanned();

    void updateUIWithCurrentPermissions();

    void startProgressDeleteForums();

    void stopProgressDeleteForums();

    void showSuccessDeleteForums();

    void showErrorDeleteForums();

    void closeActionModeIfExists();

}
