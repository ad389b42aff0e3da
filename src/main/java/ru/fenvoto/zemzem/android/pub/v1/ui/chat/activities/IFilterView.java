/*
 * Declares what a filter screen exposes: a filter flag and error notices.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IFilterView extends ViewContract {

    void setFilter(boolean flagFilter);

    void showErrorFromServer();
    void showErrorNoInternet();
    void showUnknownError();
    void showErrorConnectionServer();
    /**
     * A failed save has its own notice, apart from the general error kinds.
     */
    void showSavingFilterError();

}
