/*
 * Dialog fragment that loads the business chats through its injected presenter and lets the user
 * tick the ones to grant, returning the list through a callback. newInstance stores the ids of
 * already checked chats in the arguments, and onCreate reads them back. onCreateDialog binds the
 * views and injects and attaches the presenter, then onResume starts the load. The presenter
 * drives the progress, list and error methods, which also enable or disable the positive button.
 * That button's click handler is attached on show, so it can keep the dialog open until a list has
 * been shown.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChatText;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.DaggerFragmentComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule;

public class SetAccessUserDialog extends DialogFragment implements SetAccessUserDialogContract.SetAccessUserDialogContractView {
    private static final String GROUPS_ARRAY = "groupsArray";
    private static final int SECOND_IN_MILLS = 1000;
    /**
     * Time the load error stays visible before the dialog closes itself: 5 * 1000 / 2 = 2500 ms.
     */
    private static final int SHOW_RESULT_TIME = 5*SECOND_IN_MILLS/2;

    @Inject
    SetAccessUserDialogContract.SetAccessUserDialogContractPresenter changeAccessUserDialogPresenter;
    @BindView(R.id.recycler_view_chats)
    RecyclerView recyclerViewChats;
    @BindView(R.id.progress_bar_common)
    ProgressBar progressBar;
    @BindView(R.id.image_result)
    ImageView imageResult;
    private SetAccessUserDialogCallback changeAccessUserDialogCallback;
    private long[] groupsIds;
    /**
     * True from onCreate until showChats runs, so onResume requests the chats only while no list
     * has been shown yet.
     */
    private boolean isLoading = false;

    public interface SetAccessUserDialogCallback {
        void onAccessChoosed(List<BusinessChatText> businessChatText);
    }

    public SetAccessUserDialog() {

    }

    /**
     * Builds the dialog for chatTexts, where null means no chats. Only the checked chats' ids are
     * carried over, to be checked again when the loaded list arrives.
     */
    public static SetAccessUserDialog newInstance(List<BusinessChatText> chatTexts) {

        if(chatTexts == null) chatTexts = new ArrayList<>();

        // There is one slot per input chat, so the index matches the list. Slots of unchecked
        // chats keep the default long value.
        long[] groupsIds = new long[chatTexts.size()];
        for(int i = 0; i < chatTexts.size(); i++){
            if(chatTexts.get(i).isChecked())
                groupsIds[i] = chatTexts.get(i).getId();
        }

        SetAccessUserDialog fragment = new SetAccessUserDialog();
        Bundle args = new Bundle();
        args.putLongArray(GROUPS_ARRAY, groupsIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required because groupsIds comes only from them; a fragment built without
        // newInstance fails here.
        if (getArguments() == null)
            throw new IllegalArgumentException();

        groupsIds = getArguments().getLongArray(GROUPS_ARRAY);
        isLoading = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogContent = inflater.inflate(R.layout.dialog_change_user_access, null);

        // Binding comes first because the visibility calls below use the bound fields.
        ButterKnife.bind(this, dialogContent);

        DaggerFragmentComponent
                .builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(ZemZemApplication.get(getActivity()).getComponent())
                .build()
                .inject(this);

        // The view stays attached until onDestroyView calls detachView.
        changeAccessUserDialogPresenter.attachView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewChats.setLayoutManager(layoutManager);
        // Everything starts hidden; showProgressLoadChats reveals the progress bar once the load
        // begins.
        recyclerViewChats.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        imageResult.setVisibility(View.GONE);

        // The positive button gets no listener here, because a builder listener would close the
        // dialog on every click. onShowListener installs its own handler instead.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_set_access_title)
                .setView(dialogContent)
                .setPositiveButton(R.string.dialog_set_access_button_create, null)
                .setNegativeButton(R.string.dialog_set_access_button_back, backButtonClick)
                .create();

        dialog.setOnShowListener(onShowListener);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        changeAccessUserDialogPresenter.onResume();
        // Reloads only while isLoading is set, so returning to a dialog that already shows chats
        // keeps the user's ticks.
        if (isLoading) {
            changeAccessUserDialogPresenter.loadChats();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        changeAccessUserDialogPresenter.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        changeAccessUserDialogPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        changeAccessUserDialogPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        changeAccessUserDialogPresenter.detachView();
    }

    @Override
    public void showProgressLoadChats() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerViewChats.setVisibility(View.GONE);
        imageResult.setVisibility(View.GONE);

        // The button is only reachable through the dialog, so the call is skipped when there is no
        // dialog.
        if(getDialog() != null){
            ((AlertDialog)getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    /**
     * Also hides the list. On success the presenter calls showChats right after this, which makes
     * the list visible again.
     */
    @Override
    public void hideProgressLoadChats() {
        progressBar.setVisibility(View.GONE);
        recyclerViewChats.setVisibility(View.GONE);
        imageResult.setVisibility(View.GONE);

        if(getDialog() != null){
            ((AlertDialog)getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }
    }

    @Override
    public void showChats(List<BusinessChatText> businessChatTexts) {
        isLoading = false;
        recyclerViewChats.setVisibility(View.VISIBLE);
        // A new adapter is built on each call, and it checks the chats whose ids are in groupsIds.
        SetAccessUserAdapter chatAdapter = new SetAccessUserAdapter(businessChatTexts, groupsIds);
        recyclerViewChats.setAdapter(chatAdapter);

        if(getDialog() != null){
            ((AlertDialog)getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        }
    }

    /**
     * Shows the error icon and a toast, then closes the dialog after SHOW_RESULT_TIME; the
     * one-second ticks do nothing.
     */
    @Override
    public void showErrorLoadChats() {
        imageResult.setVisibility(View.VISIBLE);
        imageResult.setImageResource(R.drawable.ic_clear);
        Toast.makeText(getActivity(), R.string.dialog_set_access_toast_error_load_chat, Toast.LENGTH_LONG).show();

        if(getDialog() != null){
            ((AlertDialog)getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }

        new CountDownTimer(SHOW_RESULT_TIME, SECOND_IN_MILLS){
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (isAdded()) dismissAllowingStateLoss();
            }
        }.start();
    }

    private final DialogInterface.OnShowListener onShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            Button okButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);

            if (okButton != null) {
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks do nothing until showChats has set an adapter, so the dialog
                        // stays open while loading and after a load error.
                        if (recyclerViewChats.getAdapter() != null) {

                            List<BusinessChatText> businessChatTexts =
                                    ((SetAccessUserAdapter)recyclerViewChats.getAdapter()).getBusinessChatTexts();
                            // setChangeAccessUserDialogCallback must have been called before the
                            // user confirms. The callback receives the whole list with each chat's
                            // isChecked flag, not only the ticked chats.
                            changeAccessUserDialogCallback.onAccessChoosed(businessChatTexts);
                            dismiss();
                        }
                    }
                });
            }

        }
    };

    private final DialogInterface.OnClickListener backButtonClick = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Cancelling rather than dismissing also runs the dialog's cancel handling.
            dialogInterface.cancel();
        }
    };

    public void setChangeAccessUserDialogCallback(SetAccessUserDialogCallback changeAccessUserDialogCallback) {
        this.changeAccessUserDialogCallback = changeAccessUserDialogCallback;
    }
}
