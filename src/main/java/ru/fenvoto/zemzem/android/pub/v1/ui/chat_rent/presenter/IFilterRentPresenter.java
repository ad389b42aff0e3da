/*
 * Declares the filter screen's presenter calls: marking whether the filter changed, and saving the
 * search text, room count, period and age bounds.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

public interface IFilterRentPresenter extends Presenter {

    void changeFilterStatus(boolean isUpdated);

    void saveFilter(String searchText, int roomCount, Period period, String ageMin, String ageMax);

}
