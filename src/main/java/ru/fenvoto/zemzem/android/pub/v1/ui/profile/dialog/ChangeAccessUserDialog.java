/*
 * Dialog that loads chats, lets the user tick which of them a given user may access, and saves
 * that choice through an injected presenter. The arguments carry the user id and the ids to
 * pre-tick. onCreate reads them and marks a load as pending, onCreateDialog binds the views and
 * injects and attaches the presenter, and onResume asks for the chats while that mark stands. The
 * presenter then drives the view through the contract's show and hide calls, which swap between
 * the progress bar, the list and the result icon and enable the save button only while the list is
 * shown. After a successful save, a timer hands the ticked list to the callback and closes the
 * dialog.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog;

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
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.DaggerFragmentComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule;

public class ChangeAccessUserDialog extends DialogFragment implements
        ChangeAccessUserDialogContract.ChangeAccessUserDialogView{

    /**
     * Argument keys shared by both newInstance methods and by onCreate.
     */
    private static final String USER_ID = "userID";
    private static final String GROUPS_ARRAY = "groupsArray";

    @Inject
    ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter changeAccessUserDialogPresenter;


    public interface ChangeAccessUserDialogCallback{
        void onSuccessUpdateAccess(long userId, List<BusinessChatText> businessChatTexts);
    }
    /**
     * Optional: when it is null, a successful save still closes the dialog but reports the result
     * to no one.
     */
    private ChangeAccessUserDialogCallback changeAccessUserDialogCallback;

    private static final int SHOW_RESULT_TIME = 2500; // 2.5 секунды, сколько времени показывать результат
    /**
     * Tick interval of the result timers; their onTick does nothing, so only SHOW_RESULT_TIME
     * affects behaviour.
     */
    private static final int SECOND_IN_MILLS = 1000;
    private long userId;
    /**
     * Passed to the adapter so that chats with matching ids start ticked.
     */
    private long[] groupsIds;

    /**
     * Set in onCreate and cleared only in showChats, so every onResume reloads the chats until one
     * load has succeeded.
     */
    private boolean isLoading = false;

    // лист
    @BindView(R.id.recycler_view_chats)
    RecyclerView recyclerViewChats;
    @BindView(R.id.progress_bar_common)
    ProgressBar progressBar;
    @BindView(R.id.image_result)
    ImageView imageResult;

    /**
     * Runs once the dialog is on screen, because AlertDialog creates its buttons only then.
     * Replacing the positive button's click listener keeps the dialog open while saving, instead
     * of the default close on click.
     */
    private final DialogInterface.OnShowListener onShowListener =
            new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button save = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
                    if (save != null) {
                        save.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // сохраняем данные
                                if(recyclerViewChats.getAdapter()!=null){
                                    // Nothing is sent until showChats has installed the adapter;
                                    // the presenter receives the very list whose ticks the
                                    // checkboxes have been editing.
                                    List<BusinessChatText> businessChatTexts =
                                            ((ChangeAccessUserAdapter)recyclerViewChats.getAdapter())
                                                    .getBusinessChatTexts();
                                    changeAccessUserDialogPresenter
                                            .saveAccess(userId, businessChatTexts);
                                }
                            }
                        });
                    }
                }
            };

    /**
     * Closes through cancel, so the DialogFragment's own cancel handling runs as well.
     */
    private final DialogInterface.OnClickListener backButtonClick =
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            };

    public static ChangeAccessUserDialog newInstance(List<BusinessChatText> chats, long userId){

        // One slot per chat, aligned by index: checked chats put their id there, and unchecked
        // slots keep Java's default 0. For example, chats [id 3 checked, id 7 unchecked] give [3,
        // 0].
        long[] groupsIdsInstance = new long[chats.size()];
        for(int i = 0; i< chats.size(); i++){
            if(chats.get(i).isChecked()) {
                groupsIdsInstance[i] = chats.get(i).getId();
            }
        }

        ChangeAccessUserDialog changeAccessUserDialog = new ChangeAccessUserDialog();

        Bundle bundle = new Bundle();
        bundle.putLong(USER_ID, userId);
        bundle.putLongArray(GROUPS_ARRAY, groupsIdsInstance);

        changeAccessUserDialog.setArguments(bundle);

        return changeAccessUserDialog;
    }

    public static ChangeAccessUserDialog newInstance(long userId, List<Group> groups){

        // A null group list is treated as empty, which gives an empty id array and no pre-ticked
        // chats.
        if(groups == null)
            groups = new ArrayList<>();

        long[] groupsIdsInstance = new long[groups.size()];
        for(int i = 0; i < groups.size(); i++){
            // Every group's id is taken, so all listed groups become pre-ticked.
            groupsIdsInstance[i] = groups.get(i).getId();
        }

        ChangeAccessUserDialog changeAccessUserDialog = new ChangeAccessUserDialog();

        Bundle bundle = new Bundle();
        bundle.putLong(USER_ID, userId);
        bundle.putLongArray(GROUPS_ARRAY, groupsIdsInstance);

        changeAccessUserDialog.setArguments(bundle);

        return changeAccessUserDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required: a dialog built without newInstance fails here with
        // IllegalArgumentException, and a missing user id reads as 0.
        if(getArguments() != null) {
            userId = getArguments().getLong(USER_ID, 0L);
            groupsIds = getArguments().getLongArray(GROUPS_ARRAY);
            isLoading = true;
        }else throw new IllegalArgumentException();
    }


    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog supplies the container through setView.
        View view = inflater.inflate(R.layout.dialog_change_user_access, null);
        ButterKnife.bind(this,view);
        // di
        DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(ZemZemApplication.get(getActivity()).getComponent())
                .build()
                .inject(this);

        // Must come after injection, since the presenter field is null until inject runs; the view
        // is detached again in onDestroyView.
        changeAccessUserDialogPresenter.attachView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewChats.setLayoutManager(layoutManager);
        // All three panes start hidden, and the presenter's first show call decides which one
        // appears.
        recyclerViewChats.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        imageResult.setVisibility(View.GONE);

        // The positive button gets a null listener here; the real one is set in onShowListener.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_change_access_title)
                .setView(view)
                .setPositiveButton(R.string.dialog_change_access_button_create, null)
                .setNegativeButton(R.string.dialog_change_access_button_back, backButtonClick)
                .create();

        alertDialog.setOnShowListener(onShowListener);

        return alertDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        changeAccessUserDialogPresenter.onResume();
        // Because this runs on every resume while isLoading is true, coming back to the screen
        // after a failed load tries it again.
        if(isLoading)
            changeAccessUserDialogPresenter.loadChats();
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
        // Pairs with attachView in onCreateDialog, so the presenter drops this view when the
        // dialog's views go away.
        changeAccessUserDialogPresenter.detachView();
    }

    @Override
    public void showProgressLoadChats() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerViewChats.setVisibility(View.GONE);
        imageResult.setVisibility(View.GONE);
        // The save button stays disabled while the chats load.
        if(getDialog() != null)
            ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    public void hideProgressLoadChats() {
        progressBar.setVisibility(View.GONE);
        recyclerViewChats.setVisibility(View.GONE);
        imageResult.setVisibility(View.GONE);
        if(getDialog() != null)
            ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    public void showChats(List<BusinessChatText> businessChatTexts) {
        // Clearing isLoading stops later onResume calls from reloading the list and replacing the
        // ticks the user has made.
        isLoading = false;
        recyclerViewChats.setVisibility(View.VISIBLE);
        // A fresh adapter each time, pre-ticking the chats whose ids are in groupsIds.
        ChangeAccessUserAdapter changeAccessUserAdapter =
                new ChangeAccessUserAdapter(businessChatTexts, groupsIds);
        recyclerViewChats.setAdapter(changeAccessUserAdapter);
        if(getDialog() != null)
            ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
    }

    @Override
    public void showErrorLoadChats() {
        imageResult.setVisibility(View.VISIBLE);
        imageResult.setImageResource(R.drawable.ic_clear);
        Toast.makeText(getActivity(), R.string.dialog_change_access_toast_error_load_chat,
                Toast.LENGTH_LONG).show();
        if(getDialog() != null)
            ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

        // After a load error the dialog closes itself once the 2.5 s result time has passed,
        // unless its screen has let it go meanwhile.
        CountDownTimer timer = new CountDownTimer(SHOW_RESULT_TIME, SECOND_IN_MILLS) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // dismissAllowingStateLoss lets the close go through even after the activity has
                // saved its state.
                if (isAdded()) dismissAllowingStateLoss();
            }
        };
        timer.start();
    }

    @Override
    public void showProgressSaveAccess() {
        // Hides the list during saving, so the ticks cannot change while the request runs.
        progressBar.setVisibility(View.VISIBLE);
        recyclerViewChats.setVisibility(View.GONE);
        imageResult.setVisibility(View.GONE);
        if(getDialog() != null)
            ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    public void hideProgressSaveAccess() {
        progressBar.setVisibility(View.GONE);
        recyclerViewChats.setVisibility(View.GONE);
        imageResult.setVisibility(View.GONE);
        if(getDialog() != null)
            ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    @Override
    public void showSuccessSaveAccess() {
        imageResult.setVisibility(View.VISIBLE);
        imageResult.setImageResource(R.drawable.ic_done);
        if(getDialog() != null)
            ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        // On success the callback receives the adapter's items, already carrying the user's ticks,
        // and then the dialog closes, unless its screen has let it go meanwhile.
        CountDownTimer timer = new CountDownTimer(SHOW_RESULT_TIME, SECOND_IN_MILLS) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Stops here once the fragment is no longer added, so nothing is reported or
                // dismissed for a dialog that has already gone.
                if (!isAdded()) return;
                if(changeAccessUserDialogCallback != null && recyclerViewChats.getAdapter()!=null){
                    List<BusinessChatText> businessChatTexts =
                            ((ChangeAccessUserAdapter)recyclerViewChats.getAdapter())
                                    .getBusinessChatTexts();
                    // The adapter's items are the same objects that were sent to saveAccess, so
                    // the callback sees the ticks that were saved.
                    changeAccessUserDialogCallback.onSuccessUpdateAccess(userId, businessChatTexts);
                }
                imageResult.setVisibility(View.GONE);
                dismissAllowingStateLoss();
            }
        };
        timer.start();
    }

    @Override
    public void showErrorSaveAccess() {
        imageResult.setVisibility(View.VISIBLE);
        imageResult.setImageResource(R.drawable.ic_clear);
        Toast.makeText(getActivity(), R.string.dialog_change_access_toast_error_save_access,
                Toast.LENGTH_LONG).show();
        if(getDialog() != null)
            ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

        // After a save error, the cross icon stays up for the result time, and then the list and
        // the save button come back so the user can try again.
        CountDownTimer timer = new CountDownTimer(SHOW_RESULT_TIME, SECOND_IN_MILLS) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                imageResult.setVisibility(View.GONE);
                recyclerViewChats.setVisibility(View.VISIBLE);
                if(getDialog() != null)
                    ((AlertDialog)getDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
                            .setEnabled(true);
            }
        };
        timer.start();
    }

    /**
     * The host must set this before a save finishes in order to get the result; it lives only in
     * this field, so a recreated dialog starts without it.
     */
    public void setChangeAccessUserDialogCallback(ChangeAccessUserDialogCallback changeAccessUserDialogCallback) {
        this.changeAccessUserDialogCallback = changeAccessUserDialogCallback;
    }
}
