/*
 * Hosts the comment list for one forum topic and carries data between its presenter, the list
 * adapter and the host activity. On attach the host must implement ForumCommentsListener, on
 * create the presenter is injected, on view creation the presenter is attached and the adapter is
 * built empty, and on view destruction the presenter is detached. loadForumComments stores the
 * topic id that later warning, delete and retry actions reuse. Presenter callbacks choose which of
 * the list, spinner or error panel is visible. Success results go to the adapter by comment id,
 * and failures go to the host's snackbar.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.ForumComment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;

public class ForumCommentsFragment extends BaseFragment implements ForumCommentsContract.ForumCommentsView {

    @Inject ForumCommentsContract.ForumCommentsPresenter presenter;

    @BindView(R.id.recycler_view_forum_comments) RecyclerView recyclerViewForumComments;
    @BindView(R.id.progress_forum_progress) ProgressBar progressBar;
    @BindView(R.id.error_comments) RelativeLayout errorComments;
    @BindView(R.id.text_topic_error) TextView textTopicError;

    private ForumCommentsAdapter adapter;
    /**
     * The host activity, set in onAttach; used for session expiry and snackbar errors.
     */
    private ForumCommentsListener mCallback;
    /**
     * Non-null only while a blocking dialog is showing, which keeps repeated showProgress calls
     * from stacking dialogs.
     */
    private ProgressDialogCustom progressDialog;
    /**
     * Topic whose comments are shown. It is 0 until loadForumComments runs, and row actions and
     * the retry button reuse it.
     */
    private long forumId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails fast, with a clearer message, when the host activity does not
            // implement the listener.
            mCallback = (ForumCommentsFragment.ForumCommentsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ForumCommentsListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_comments, container, false);
        ButterKnife.bind(this, view);
        // The presenter is attached before the adapter below is created, which is why
        // configAdapterPermission checks for a null adapter.
        presenter.attachView(this);
        setDefaultUIState();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewForumComments.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerViewForumComments.getContext(),
                linearLayoutManager.getOrientation());
        recyclerViewForumComments.addItemDecoration(dividerItemDecoration);
        // Starts empty; rows arrive through setForumComments. Each callback adds the stored
        // forumId, because rows know only their comment id.
        adapter = new ForumCommentsAdapter(Collections.emptyList(), new ForumCommentsAdapter.InteractionWithPresenter() {
            @Override
            public void setFavoriteComment(long commentId, boolean isFavoriteComment) {
                if (presenter != null)
                    presenter.setFavoriteComment(commentId, isFavoriteComment);
            }

            @Override
            public void setWarning(long commentId, int adapterPosition) {
                if (presenter != null)
                    presenter.setWarning(forumId, commentId, adapterPosition);
            }

            @Override
            public void deleteComment(long commentId, int adapterPosition) {
                if (presenter != null)
                    presenter.deleteComment(forumId, commentId, adapterPosition);
            }
        });
        recyclerViewForumComments.setAdapter(adapter);
        recyclerViewForumComments.setNestedScrollingEnabled(false);

        // Row binding uses the shared image loader, and rows bind during a later layout pass,
        // after this initialization.
        Util.initImageLoader(getActivity());

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, which uses the presenter field immediately.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with attachView in onCreateView; each new view creation attaches the presenter
        // again.
        presenter.detachView();
        super.onDestroyView();
    }

    private void setDefaultUIState() {
        recyclerViewForumComments.setVisibility(View.GONE);
        errorComments.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public void loadForumComments(long forumId) {
        this.forumId = forumId;
        presenter.loadForumComments(forumId);
        // The list and the permission are requested together. Permission only changes how rows
        // bind, so if it arrives after the list it applies as rows are rebound.
        presenter.configAdapterPermission();
    }

    @Override
    public void showProgressLoadComments() {
        recyclerViewForumComments.setVisibility(View.GONE);
        errorComments.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressLoadComments() {
        // Hides all three states; the list appears only once setForumComments follows, or the
        // error panel once an error method does.
        recyclerViewForumComments.setVisibility(View.GONE);
        errorComments.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setForumComments(List<ForumComment> forumComments) {
        recyclerViewForumComments.setVisibility(View.VISIBLE);
        errorComments.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        adapter.updateData(forumComments);
    }

    private void showErrorState() {
        recyclerViewForumComments.setVisibility(View.GONE);
        errorComments.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void sendErrorInternetConnection() {
        showErrorState();
        textTopicError.setText(R.string.forum_screen_error_internet_connection_desc);
    }

    /**
     * Session expiry is handed to the host instead of being shown in this fragment's error panel.
     */
    @Override
    public void sendErrorSessionExpired() {
        mCallback.showErrorSessionExpired();
    }

    @Override
    public void sendErrorServerCommunicationError() {
        showErrorState();
        textTopicError.setText(R.string.forum_screen_error_server_communication_desc);
    }

    @Override
    public void configAdapterPermission(boolean isAdmin) {
        if (adapter != null) adapter.setIsAdmin(isAdmin);
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogCustom(getActivity(), getString(R.string.forum_screen_fragment_comment_send_request));
            progressDialog.showProgress(true);
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }

    @Override
    public void showSuccessWarningComment(long commentId, int position) {
        if (adapter != null) adapter.setWarning(commentId);
    }

    @Override
    public void showErrorWarningComment() {
        if (mCallback != null)
            mCallback.showCustomSnackbarError(R.string.forum_screen_error_warning_comment);
    }

    @Override
    public void showSuccessDeleteComment(long commentId, int position) {
        if (adapter != null) adapter.deleteComment(commentId);
    }

    @Override
    public void showErrorDeleteComment() {
        if (mCallback != null)
            mCallback.showCustomSnackbarError(R.string.forum_screen_error_delete_comment);
    }

    @OnClick(R.id.button_update_forum_comments)
    public void onUpdateForumClick(View view) {
        // Retry clears the error panel first, then reloads the last stored topic id.
        setDefaultUIState();
        loadForumComments(forumId);
    }

    public interface ForumCommentsListener {
        void showErrorSessionExpired();

        /**
         * Takes a string resource id, which is widened to long.
         */
        void showCustomSnackbarError(long messageResource);
    }
}
