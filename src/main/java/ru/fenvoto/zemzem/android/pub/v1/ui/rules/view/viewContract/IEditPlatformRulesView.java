/*
 * Edit-mode contract: adds save progress and save-result feedback to the review contract's
 * callbacks.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract;

public interface IEditPlatformRulesView extends IReviewPlatformRulesView {
  void startSavingRulesProgress();

  void stopSavingRulesProgress();

  void showSuccessSavingRules();

  void showErrorSavingRules();

  @Override
  void updateUIWithCurrentPermissions();
}
