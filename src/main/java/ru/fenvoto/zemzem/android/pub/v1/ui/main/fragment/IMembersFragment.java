/*
 * Declares the calls a member list view accepts from its presenter: setting the list, a
 * registered-user flag for item clicks, refresh indicator control, error and ban notices, and
 * permission updates.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Member;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IMembersFragment extends ViewContract {

    void setMemberList(List<Member> list);

    void configItemClick(boolean isRegisteredUser);

    void stopRefreshing();

    void startRefreshing();

    void showSnackBarOtherServerError();

    void showSnackBarNoInternet();

    void updateUIWithCurrentPermissions();

    void showAlertUserIsBanned();
}
