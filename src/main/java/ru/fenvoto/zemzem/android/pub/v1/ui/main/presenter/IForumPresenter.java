/*
 * Contract for the forum screen's presenter. It adds list loading, item-click setup, cancellation
 * and deletion of selected forums to the Presenter lifecycle methods, and ForumPresenter
 * implements it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Forum;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.IForumFragment;

public interface IForumPresenter extends Presenter<IForumFragment> {

    void getForums();

    void configItemClick();

    void cancelSubscriptions();

    void deleteItems(List<Forum> list);

}
