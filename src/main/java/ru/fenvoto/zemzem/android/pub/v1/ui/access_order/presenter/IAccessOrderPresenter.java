/*
 * Actions the access-order view can ask of its presenter: registering a user, loading groups, and
 * forwarding activity results so in-app billing can finish.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.access_order.presenter;

import android.content.Intent;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.IAccessOrderView;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

public interface IAccessOrderPresenter extends Presenter<IAccessOrderView> {
    void registerClient(User user);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setGroups();
}
