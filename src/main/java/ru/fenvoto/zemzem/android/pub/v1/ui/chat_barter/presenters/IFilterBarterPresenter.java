/*
 * Declares the two filter actions a barter filter presenter adds to the base Presenter lifecycle:
 * saving a filter's fields for a chat type, and turning that chat type's filter on or off.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

interface IFilterBarterPresenter extends Presenter {
    void saveFilter(String keyword, Period period, String country, String city, TypeChat typeChat);

    void changeFilterStatus(boolean isFilterSet, TypeChat typeChat);

}
