/*
 * Declares a filter screen presenter's two requests: saving the filter fields for one chat type,
 * and switching that chat type's filter on or off.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

public interface IFilterPresenter extends Presenter {
    void saveFilter(String keyWord,int code, Period period,String country,String city, TypeChat typeChat);
    void changeFilterStatus(boolean status, TypeChat typeChat);
}
