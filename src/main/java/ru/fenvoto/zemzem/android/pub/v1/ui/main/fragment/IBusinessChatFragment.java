/*
 * Declares the calls a business chat list view accepts from its presenter. These cover showing the
 * chats, paired start and stop progress calls for getting access and for deleting chats, with a
 * success and an error notice for each. They also cover plain and interval-driven reloads, role
 * and permission updates, and opening a chat by category id, chat type and name.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IBusinessChatFragment extends ViewContract {

    void setListOfBusinessChats(List<BusinessChat> list);

    void showSnackBarOtherServerError();

    void showSnackBarNoInternet();

    void showSuccessGetAccess();

    void showErrorGetAccess();

    void startProgressGetAccessChats();

    void stopProgressGetAccessChats();

    void startProgressDeleteChats();

    void stopProgressDeleteChats();

    void showSuccessDeleteChats();

    void showErrorDeleteChats();

    void closeActionModeIfExists();

    void showAccessNotification(long idCategory);

    void showAddChatAlert();

    void updateDataChats();

    void updateDataChatsByInterval();

    void updateUserRole(UserRole role);

    void showAlertUserIsBanned();

    void updateUIWithCurrentPermissions();

    void goToChatActivity(long categoryId, TypeChat typeChat, String categoryName);
}
