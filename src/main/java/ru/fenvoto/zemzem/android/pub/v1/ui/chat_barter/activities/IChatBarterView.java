/*
 * Declares what a chat-barter screen must offer to whatever drives it. This covers navigation to
 * other screens; sharing, deleting, editing and reviewing barters; filling the barter list; and
 * showing progress, errors, role and button visibility. It extends ViewContract, so implementers
 * also owe that contract's members. No call order is enforced here. The progress members come as
 * start and stop pairs.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Ad;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface IChatBarterView extends ViewContract {

  void updateAdapter();

  void goToBarterReviewActivity(long barterId);

  void shareBarter(Barter barter);

  void sendEmail();

  void deleteBarter(Barter barter);

  void goToProfileActivity(long userId);

  void goToAdminAd(Ad ad);

  void setFirstPage(List<Barter> barters);

  void addData(List<Barter> barters);

  void goToFilter();

  void goToInvite();

  void goToNewBarter();

  void goToBarterEditingActivity(long barterId);

  void goToRules();

  void startProgressGetData();

  void stopProgressGetData();

  void updateItemInAdapter(Barter barter);

  void startProgressDialogDeleteBarter();

  void stopProgressDialogDeleteBarter();

  void startProgressSavingPrices();

  void stopProgressSavingPrices();

  void startProgressDialogLoading();

  void stopProgressDialogLoading();

  void startProgressDialogSearching();

  void stopProgressDialogSearching();

  void startProgressDialogSetWarning();

  void stopProgressDialogSetWarning();

  void stopRefreshing();

  /**
   * The boolean both shows and hides, so one method covers both states. The same pattern holds for
   * the show...Btn and showAlertNewBarter methods below.
   */
  void showEmptyState(boolean visible);

  /**
   * Both prices arrive as ready-made strings, so any formatting is done by the caller.
   */
  void showDialogPrices(String priceFull, String priceAccount);

  void showErrorFromServer();

  void showUnknownError();

  void showErrorConnectionServer();

  void showErrorNoInternet();

  void setRole(UserRole role);

  void showCreateAdminAdBtn(boolean visible);

  void showCreateBarterBtn(boolean visible);

  void showAlertNewBarter(boolean visible);

  void goToAuthorization();

  void goToMainActivity();
}
