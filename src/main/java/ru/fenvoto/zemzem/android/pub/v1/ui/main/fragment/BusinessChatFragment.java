/*
 * Fragment that lists business chats, driven by an injected IBusinessChatPresenter. It forwards
 * app-wide events to the host activity through OnBusinessChatListener. The presenter is injected
 * and attached in onCreate, and the fragment passes its lifecycle callbacks on to it. The
 * presenter pushes chat lists, progress, success and error states back through the
 * IBusinessChatFragment methods. When the adapter reports selection, the fragment starts an action
 * mode in which chats can be deleted after a confirmation dialog, and leaving that mode restarts
 * interval refreshing with an argument of 30. The host must be a MainActivity that implements
 * OnBusinessChatListener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.ICancelSubscription;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities.ChatActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities.ChatBarterActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity.ChatRentActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.adapter.BusinessChatsAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat.AddChatDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IBusinessChatPresenter;

public class BusinessChatFragment extends BaseFragment
    implements IBusinessChatFragment, ICancelSubscription {

  @Inject
  IBusinessChatPresenter businessChatPresenter;

  @BindView(R.id.root_view)
  RelativeLayout relativeLayout;

  @BindView(R.id.business_chat_rv)
  RecyclerView businessChatRecyclerView;

  /**
   * Non-null only while the access progress dialog is shown; startProgressGetAccessChats checks it
   * so a second dialog is never stacked on the first.
   */
  private ProgressDialogCustom getAccessProgressDialog;
  /**
   * Kept so the access success and error handlers can dismiss it; only showAccessNotification
   * assigns it.
   */
  private AlertDialog accessErrorDialog;
  /**
   * Host activity, set in onAttach and cleared in onDetach; the forwarding methods use it without
   * a null check, so they may run only while the fragment is attached.
   */
  private OnBusinessChatListener mCallback;
  private BusinessChatsAdapter businessChatsAdapter;
  private ProgressDialogCustom progressDialog;
  /**
   * Last action mode started by startActionModeForChats; closeActionModeIfExists finishes it.
   */
  private ActionMode deleteChatActionMode;

  /**
   * Takes no arguments; all state comes from injection and the presenter.
   */
  public static BusinessChatFragment newInstance() {
    return new BusinessChatFragment();
  }

  public BusinessChatFragment() {
  }

  /**
   * Adapter callbacks: entering selection mode stops refreshing and disables the action button,
   * then starts the action mode; a chat click goes to the presenter in delete mode and otherwise
   * opens the chat screen.
   */
  private BusinessChatsAdapter.OnActionModeClicked onActionModeClicked = new BusinessChatsAdapter.OnActionModeClicked() {
    @Override
    public void startActionMode() {
      // setListOfBusinessChats finishes any open action mode, so subscriptions that could deliver
      // a new list are cancelled before the mode starts.
      businessChatPresenter.cancelSubscriptions();
      ((MainActivity) getActivity()).disableFAB();
      startActionModeForChats();
    }

    @Override
    public void clickByChat(long id, TypeChat typeChat, String title, boolean isDeleteMode) {
      if (isDeleteMode) {
        businessChatPresenter.clickByItem(id, typeChat, title);
      } else {
        goToChatActivity(id, typeChat, title);
      }
    }
  };

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast fails at attach time with a message naming the host if it does not implement
    // OnBusinessChatListener.
    try {
      mCallback = (OnBusinessChatListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
          + " must implement OnBusinessChatListener");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before attachView, because businessChatPresenter stays null until it
    // runs.
    getFragmentComponent().inject(this);
    businessChatPresenter.attachView(this);
    setUserVisibleHint(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View viewCurrent = inflater.inflate(R.layout.fragment_main_business_chats, container, false);
    ButterKnife.bind(this, viewCurrent);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    businessChatRecyclerView.setLayoutManager(linearLayoutManager);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(businessChatRecyclerView.getContext(),
        linearLayoutManager.getOrientation());
    businessChatRecyclerView.addItemDecoration(dividerItemDecoration);
    // Starts with an empty list; the presenter fills it through setListOfBusinessChats.
    businessChatsAdapter = new BusinessChatsAdapter(new ArrayList<BusinessChat>(), onActionModeClicked);
    businessChatRecyclerView.setAdapter(businessChatsAdapter);
    return viewCurrent;
  }

  @Override
  public void setListOfBusinessChats(List<BusinessChat> listOfBusinessChats) {
    // A fresh list also ends any delete selection and hides the banned-user alert.
    businessChatsAdapter.updateData(listOfBusinessChats);
    closeActionModeIfExists();
    mCallback.hideAlertUserIsBanned();
  }

  @Override
  public void showSnackBarOtherServerError() {
    mCallback.onShowSnackBarOtherServerError();
  }

  @Override
  public void showSnackBarNoInternet() {
    mCallback.onShowSnackBarNoInternet();
  }

  @Override
  public void updateUIWithCurrentPermissions() {
    mCallback.updateUIWithCurrentPermissions();
  }

  @Override
  public void showAlertUserIsBanned() {
    mCallback.showAlertUserIsBanned();
  }

  @Override
  public void onResume() {
    super.onResume();
    businessChatPresenter.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    businessChatPresenter.onPause();
  }

  @Override
  public void onStart() {
    super.onStart();
    businessChatPresenter.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    businessChatPresenter.onStop();
  }

  @Override
  public void unsubscribe() {
    // The guard covers calls made before onCreate has injected the presenter.
    if (businessChatPresenter != null) {
      businessChatPresenter.cancelSubscriptions();
    }
  }

  @Override
  public void setMenuVisibility(boolean visible) {
    super.setMenuVisibility(visible);
    // Refreshing starts, with argument 0, only when the menu becomes visible while the fragment is
    // already resumed and injected, as when a pager switches to this page.
    if (visible && isResumed() && businessChatPresenter != null) {
      businessChatPresenter.startIntervalSubscription(0);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mCallback = null;
  }

  @Override
  public void showAddChatAlert() {
    // Skips the dialog when the fragment is not attached, since the fragment manager comes from
    // getActivity.
    if (isAdded()) {
      AddChatDialog modalAddChat = new AddChatDialog();
      modalAddChat.show(getActivity().getSupportFragmentManager(), AddChatDialog.class.getSimpleName());
    }
  }

  @Override
  public void showAccessNotification(final long groupId) {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
    alertDialogBuilder.setTitle(R.string.chat_screen_dialog_access_error_title);
    alertDialogBuilder.setMessage(R.string.chat_screen_dialog_access_error_text);
    // Not cancelable, so the user has to pick one of the two buttons.
    alertDialogBuilder.setCancelable(false);

    // set positive button: Yes message
    alertDialogBuilder.setPositiveButton(R.string.chat_screen_dialog_access_error_positive_button, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // The result comes back through showSuccessGetAccess or showErrorGetAccess, and both of
        // those dismiss accessErrorDialog.
        businessChatPresenter.getAccess(groupId);
      }
    });
    // set negative button: No message
    alertDialogBuilder.setNegativeButton(R.string.chat_screen_dialog_access_error_negative_button, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
      }
    });

    accessErrorDialog = alertDialogBuilder.create();
    accessErrorDialog.show();
  }

  @Override
  public void startProgressGetAccessChats() {
    // Repeated starts are ignored until stopProgressGetAccessChats shows the dialog as finished
    // and clears the field.
    if (getAccessProgressDialog == null) {
      String progressMessage = getString(R.string.chat_screen_dialog_progress_get_access_text);
      getAccessProgressDialog = new ProgressDialogCustom(getActivity(), progressMessage);
      getAccessProgressDialog.showProgress(true);
    }
  }

  @Override
  public void stopProgressGetAccessChats() {
    if (getAccessProgressDialog != null) {
      getAccessProgressDialog.showProgress(false);
      getAccessProgressDialog = null;
    }
  }

  @Override
  public void showSuccessGetAccess() {
    Snackbar.make(relativeLayout, R.string.chat_screen_dialog_snackbar_get_access_success_text, Snackbar.LENGTH_LONG).show();
    // accessErrorDialog is set only in showAccessNotification, so this handler relies on that
    // dialog having been shown first.
    accessErrorDialog.dismiss();
  }

  @Override
  public void showErrorGetAccess() {
    Snackbar.make(relativeLayout, R.string.chat_screen_dialog_snackbar_get_access_error_text, Snackbar.LENGTH_LONG).show();
    accessErrorDialog.dismiss();
  }

  @Override
  public void updateDataChats() {
    businessChatPresenter.updateItems();
  }

  @Override
  public void updateDataChatsByInterval() {
    // Restarts interval refreshing with argument 0, while leaving the action mode uses 30.
    businessChatPresenter.startIntervalSubscription(0);
  }

  /**
   * BUY_SELL and LOGISTIC open ChatActivity, BARTER and SERVICES open ChatBarterActivity, RENT
   * opens ChatRentActivity, and any other type opens nothing. Only LOGISTIC and SERVICES also send
   * type_id, which is the enum ordinal, so reordering TypeChat changes the value the chat screen
   * receives.
   */
  @Override
  public void goToChatActivity(long id, TypeChat typeChat, String titleChat) {
    switch (typeChat) {
      case BUY_SELL: {
        Intent i = new Intent(getActivity(), ChatActivity.class);
        i.putExtra("group_id", id);
        i.putExtra("title_chat_key", titleChat);
        startActivity(i);
        break;
      }
      case LOGISTIC: {
        Intent i = new Intent(getActivity(), ChatActivity.class);
        i.putExtra("group_id", id);
        i.putExtra("type_id", typeChat.ordinal());
        i.putExtra("title_chat_key", titleChat);
        startActivity(i);
        break;
      }
      case BARTER: {
        Intent i = new Intent(getActivity(), ChatBarterActivity.class);
        i.putExtra("group_id", id);
        i.putExtra("title_chat_key", titleChat);
        startActivity(i);
        break;
      }
      case SERVICES: {
        Intent i = new Intent(getActivity(), ChatBarterActivity.class);
        i.putExtra("group_id", id);
        i.putExtra("title_chat_key", titleChat);
        i.putExtra("type_id", typeChat.ordinal());
        startActivity(i);
        break;
      }
      case RENT: {
        Intent i = new Intent(getActivity(), ChatRentActivity.class);
        i.putExtra("group_id", id);
        i.putExtra("title_chat_key", titleChat);
        startActivity(i);
        break;
      }
    }
  }

  private void startActionModeForChats() {
    deleteChatActionMode = getActivity().startActionMode(new ActionMode.Callback() {

      @Override
      public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.setTitle(R.string.app_name);
        mode.getMenuInflater().inflate(R.menu.activity_main_action_mode, menu);
        return true;
      }

      @Override
      public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
      }

      @Override
      public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
          case R.id.action_delete_forum: {
            // With an empty list no dialog is shown, yet the click is still consumed below.
            if (!businessChatsAdapter.getItems().isEmpty()) {
              new AlertDialog.Builder(getActivity())
                  .setTitle(R.string.main_screen_chat_dialog_confirm_delete_chats_title)
                  .setMessage(R.string.main_screen_chat_dialog_confirm_delete_chat_desc)
                  .setPositiveButton(R.string.main_screen_dialog_confirm_delete_button_positive,
                      new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                          dialog.dismiss();
                          // The adapter's items go to the presenter, which performs the deletion;
                          // finishing the mode afterwards triggers onDestroyActionMode.
                          businessChatPresenter.deleteItems(businessChatsAdapter.getItems());
                          mode.finish();
                        }
                      })
                  .setNegativeButton(R.string.main_screen_dialog_confirm_delete_button_negative, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                    }
                  })
                  .setCancelable(false)
                  .create()
                  .show();
            }
            return true;
          }
        }
        return false;
      }

      @Override
      public void onDestroyActionMode(ActionMode mode) {
        // However the mode ends, the adapter leaves delete mode and refreshing restarts with
        // argument 30.
        businessChatsAdapter.closeDeleteModeWithUpdate();
        businessChatPresenter.startIntervalSubscription(30);
      }
    });
  }

  @Override
  public void startProgressDeleteChats() {
    // Same single-dialog guard as for the access progress dialog: a second start does nothing
    // until stopProgressDeleteChats clears the field.
    if (progressDialog == null) {
      String progressMessage = getString(R.string.main_screen_forum_dialog_delete_forums_title);
      progressDialog = new ProgressDialogCustom(getActivity(), progressMessage);
      progressDialog.showProgress(true);
    }
  }

  @Override
  public void stopProgressDeleteChats() {
    if (progressDialog != null) {
      progressDialog.showProgress(false);
      progressDialog = null;
    }
  }

  @Override
  public void showSuccessDeleteChats() {
    // Reloads the chats so deleted ones disappear before the success message shows.
    updateDataChats();
    Snackbar.make(relativeLayout, R.string.main_screen_chat_snackbar_success_delete_chat_title, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void showErrorDeleteChats() {
    Snackbar.make(relativeLayout, R.string.main_screen_chat_snackbar_error_delete_chat_title, Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void updateUserRole(UserRole userRole) {
    // The adapter is null before onCreateView, and a role update is ignored then. ADMIN gets the
    // business-chat action button; every other role has it disabled.
    if (businessChatsAdapter != null) {
      businessChatsAdapter.setUserRole(userRole);
      if (userRole.equals(UserRole.ADMIN)) {
        ((MainActivity) getActivity()).configFABForBusinessChat();
      } else {
        ((MainActivity) getActivity()).disableFAB();
      }
    }
  }

  @Override
  public void closeActionModeIfExists() {
    // Finishing the mode runs onDestroyActionMode, which leaves delete mode and restarts
    // refreshing.
    if (deleteChatActionMode != null) {
      deleteChatActionMode.finish();
    }
  }

  /**
   * Contract the host activity implements; the fragment forwards permission updates, banned-user
   * alerts and network error snackbars through it.
   */
  public interface OnBusinessChatListener {
    void updateUIWithCurrentPermissions();

    void showAlertUserIsBanned();

    void hideAlertUserIsBanned();

    void onShowSnackBarNoInternet();

    void onShowSnackBarOtherServerError();
  }
}
