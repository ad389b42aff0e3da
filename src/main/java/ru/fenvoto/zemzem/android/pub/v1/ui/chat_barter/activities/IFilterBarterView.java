/*
 * Declares what the barter filter screen must expose: applying the filter, and reporting server,
 * connection, network, unknown or filter-saving errors.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IFilterBarterView extends ViewContract {

  void setFilter(boolean isNeedUpdate);

  void showErrorFromServer();

  void showUnknownError();

  void showErrorConnectionServer();

  void showErrorNoInternet();

  void showSavingFilterError();
}
