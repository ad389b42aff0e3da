/*
 * Contract for showing loaded rules: progress around fetching, the rules as an HTML string via
 * setRules, fetch errors and lost connectivity.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IReviewPlatformRulesView extends ViewContract {
  void updateUIWithCurrentPermissions();

  void startGetDataProgress();

  void stopGetDataProgress();

  void setRules(String html);

  void showErrorGetRules();

  void showNoInternetDialog();
}
