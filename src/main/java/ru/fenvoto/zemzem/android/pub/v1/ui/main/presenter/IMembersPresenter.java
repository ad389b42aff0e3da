/*
 * Presenter contract bound to an IMembersFragment: a member lookup that takes a search string,
 * plus item-click setup and subscription cancellation.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.IMembersFragment;

public interface IMembersPresenter extends Presenter<IMembersFragment> {

    void getMembers(String searchString);

    void configItemClick();

    void cancelSubscriptions();

}
