/*
 * Contract for a screen that switches between reviewing and editing the rules.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract;

import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IPlatformRulesView extends ViewContract {
  void initReviewMode();

  void initEditMode();
}
