/*
 * Contract for the rent filter screen: setFilter reports whether any filters are set, and four
 * methods report errors.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IFilterRentView extends ViewContract {

    void setFilter(boolean hasFilters);

    void showUnknownError();

    void showErrorFromServer();

    void showErrorNoInternet();

    void showErrorConnectionServer();
}
