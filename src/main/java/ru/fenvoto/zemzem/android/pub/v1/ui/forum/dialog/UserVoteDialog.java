/*
 * Shows, in a dialog window, the users who voted for or against a forum topic. newInstance stores
 * the forum id and vote direction as arguments, and onCreateDialog reads them back into fields.
 * onCreateView binds the views, injects the presenter and picks the title from the direction, and
 * onResume widens the window and asks the presenter to load the list. The presenter then drives
 * the view through the progress and list methods. Each lifecycle step is forwarded to the
 * presenter, and the view is detached when the dialog's view is destroyed.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.DaggerFragmentComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule;

/**
 * Диалог отображения списка пользователей, лайкнувших/дислайкнувших
 */
public class UserVoteDialog extends DialogFragment implements UserVoteContract.UserVoteView {

    /**
     * Переменная хранения идентификатора форума
     */
    private static final String FORUM_ID = "FORUM_ID";
    /**
     * Переменная хранения лайка\дизлайка пользователя
     */
    private static final String IS_LIKE = "IS_LIKE";

    /**
     * Список пользователей, оценивших форум
     */
    @BindView(R.id.recycler_view_users)
    RecyclerView recyclerViewUsers;

    /**
     * Прогресс бар
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Тайтл диалога
     */
    @BindView(R.id.text_dialog_user_vote_title)
    TextView textDialogUserVoteTitle;
    /**
     * переменая хранения идентификатора форума
     */
    private long forumId;
    /**
     * Лайкнул/дислайкнул пользователь
     */
    private boolean isLike;

    /**
     * Presenter
     */
    @Inject
    UserVoteContract.UserVotePresenter presenter;

    /**
     * Arguments are used instead of constructor parameters because the framework recreates
     * fragments with the empty constructor and restores only the argument bundle. For example,
     * newInstance(42, true) yields a dialog listing the users who voted for forum 42.
     */
    public static UserVoteDialog newInstance(long forumId, boolean isLike) {
        UserVoteDialog fragment = new UserVoteDialog();
        Bundle ar = new Bundle();
        ar.putLong(FORUM_ID, forumId);
        ar.putBoolean(IS_LIKE, isLike);
        fragment.setArguments(ar);
        return fragment;
    }

    /**
     * The framework needs this public no-argument constructor to recreate the dialog.
     */
    public UserVoteDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_users_vote, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before attachView below, since presenter stays null until this build
        // runs.
        DaggerFragmentComponent.builder().fragmentModule(new FragmentModule(this))
                .applicationComponent(ZemZemApplication.get(getActivity()).getComponent()).build()
                .inject(this);
        presenter.attachView(this);

        recyclerViewUsers.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewUsers.setLayoutManager(layoutManager);

        // isLike was already set by onCreateDialog, which the dialog fragment calls before
        // creating its view.
        if (isLike) {
            textDialogUserVoteTitle.setText(R.string.forum_screen_fragment_dialog_title_yes);
        } else {
            textDialogUserVoteTitle.setText(R.string.forum_screen_fragment_dialog_title_no);
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without arguments the dialog cannot know which forum to query, so it fails at creation
        // instead of querying with default values.
        if (getArguments() != null) {
            forumId = getArguments().getLong(FORUM_ID);
            isLike = getArguments().getBoolean(IS_LIKE);
        } else {
            throw new IllegalArgumentException();
        }
        return dialog;
    }

    /**
     * Нажатие на кнопку "закрыть диалог"
     *
     * @param view View
     */
    @OnClick(R.id.button_back)
    public void onBackButtonClick(View view) {
        dismiss();
    }

    @Override
    public void showProgressGettingUserVotes() {
        recyclerViewUsers.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressGettingUserVotes() {
        recyclerViewUsers.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setUserVotes(List<User> userList) {
        UserVoteAdapter userVoteAdapter = new UserVoteAdapter(userList);
        recyclerViewUsers.setAdapter(userVoteAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the window to full width with height following the content; the null check
        // skips this when the dialog has no window.
        if (getDialog().getWindow() != null) {
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        }
        presenter.onResume();
        // The list is requested on every resume, so coming back after onStop, which cancels a
        // pending request, loads it again.
        presenter.getUserVote(forumId, isLike);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching clears the presenter's reference to this dialog once its views are gone.
        presenter.detachView();
    }
}
