/*
 * Shows the forum list in a RecyclerView with pull-to-refresh and acts as the view for an injected
 * IForumPresenter, which loads forums and reports back through the IForumFragment methods. The
 * presenter is attached in onCreate after injection, detached in onDetach, and receives every
 * start, resume, pause and stop event. Each resume first asks the presenter for the current user
 * flags and then reloads the list. When the adapter enters delete mode, a contextual action mode
 * opens; confirming passes the adapter's items to the presenter's deleteItems, and progress,
 * success or error come back as calls. Errors, bans and permission changes are relayed to the host
 * activity, which must implement OnForumListener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Forum;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.ICancelSubscription;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.activity.MainActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.adapter.ForumListAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_forum.AddForumDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IForumPresenter;

public class ForumFragment extends BaseFragment implements IForumFragment,
        ICancelSubscription, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until onCreate runs the fragment component's inject, so nothing may use it before that.
     */
    @Inject
    IForumPresenter forumPresenter;

    @BindView(R.id.forum_rv)
    RecyclerView forumRecyclerView;

    @BindView(R.id.layout_forums_pull_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.root_view)
    RelativeLayout relativeLayout;

    /**
     * Non-null only while a delete is running; null also serves as the "not shown" flag, so
     * repeated start calls show one dialog.
     */
    private ProgressDialogCustom progressDialog;
    private ForumListAdapter forumAdapter;
    /**
     * Host activity, set in onAttach and cleared in onDetach; the relay methods below dereference
     * it directly and so expect the fragment to be attached.
     */
    private OnForumListener mCallback;
    /**
     * Last action mode started for deleting; kept so setListOfForum and closeActionModeIfExists
     * can finish it.
     */
    private ActionMode deleteForumActionMode;

    /**
     * The adapter calls this when it switches into delete mode; the FAB disabled here is restored
     * by configFAB in onDestroyActionMode, and the cast requires the host to be MainActivity.
     */
    private ForumListAdapter.OnDeleteModeClicked onDeleteModeClicked = new ForumListAdapter.OnDeleteModeClicked() {
        @Override
        public void startActionMode() {
            startActionModeForForums();
            ((MainActivity) getActivity()).disableFAB();
        }
    };

    public ForumFragment() {
    }

    public static ForumFragment newInstance() {
        return new ForumFragment();
    }

    public interface OnForumListener {
        void onShowSnackBarNoInternet();

        void onShowSnackBarOtherServerError();

        void showAlertUserIsBanned();

        void updateUIWithCurrentPermissions();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a message naming the host when it does not implement OnForumListener.
        try {
            mCallback = (OnForumListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnForumListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, since forumPresenter is null until inject fills
        // it.
        getFragmentComponent().inject(this);
        forumPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_forum, container, false);
        // Fills the three @BindView fields from the inflated layout; every view access below
        // depends on this.
        ButterKnife.bind(this, view);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        forumRecyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(forumRecyclerView.getContext(),
                layoutManager.getOrientation());
        forumRecyclerView.addItemDecoration(dividerItemDecoration);


        // Initialises the shared ImageLoader singleton only when no earlier code has done so.
        if (!ImageLoader.getInstance().isInited()) {
            Util.initImageLoader(getActivity());
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Starts with an empty list; real data arrives later through setListOfForum after the
        // presenter's getForums.
        forumAdapter = new ForumListAdapter(Collections.<Forum>emptyList(), onDeleteModeClicked);
        forumRecyclerView.setAdapter(forumAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flags first, then the load, so the adapter has the auth and admin state before items
        // arrive; every resume reloads the list.
        forumPresenter.onResume();
        forumPresenter.configItemClick();
        forumPresenter.getForums();
    }

    @Override
    public void onPause() {
        super.onPause();
        forumPresenter.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        forumPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        forumPresenter.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        forumPresenter.detachView();
        mCallback = null;
    }

    @Override
    public void setListOfForum(List<Forum> listOfForum) {
        // Replacing the data also finishes any open delete action mode, which through
        // onDestroyActionMode closes the adapter's delete mode and restores the FAB.
        forumAdapter.updateData(listOfForum);
        closeActionModeIfExists();
    }

    @Override
    public void configItemClick(boolean isAuthorizedUser, boolean isAdmin) {
        // The adapter exists only after onCreateView, so a call arriving earlier is ignored.
        if (forumAdapter != null) {
            this.forumAdapter.setAuthUser(isAuthorizedUser);
            this.forumAdapter.setIsAdmin(isAdmin);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe gesture uses the same load request as onResume.
        forumPresenter.getForums();
    }

    @Override
    public void stopRefreshing() {
        // Changes the indicator only when needed; startRefreshing below mirrors this.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void startRefreshing() {
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void showAddForumAlert() {
        // Shown through the activity's fragment manager, tagged with the dialog's simple class
        // name.
        new AddForumDialog().show(getActivity()
                .getSupportFragmentManager(), AddForumDialog.class.getSimpleName());
    }

    @Override
    public void updateDataForums() {
        // Re-reads permissions before reloading; showSuccessDeleteForums uses this after a delete.
        forumPresenter.configItemClick();
        forumPresenter.getForums();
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
        // Refreshes the adapter's flags, then lets the activity update its own UI.
        this.forumPresenter.configItemClick();
        mCallback.updateUIWithCurrentPermissions();
    }

    @Override
    public void showAlertUserIsBanned() {
        mCallback.showAlertUserIsBanned();
    }

    @Override
    public void unsubscribe() {
        // Null check covers a call that arrives before injection.
        if (forumPresenter != null) {
            forumPresenter.cancelSubscriptions();
        }
    }

    private void startActionModeForForums() {
        // The callback builds the delete menu, handles the delete item, and on any finish closes
        // delete mode and reconfigures the FAB.
        deleteForumActionMode = getActivity().startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.setTitle(R.string.app_name);
                mode.getMenuInflater().inflate(R.menu.activity_main_action_mode, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
                // The delete item is consumed even when the list is empty and no dialog appears;
                // other items are left to the framework.
                if (item.getItemId() == R.id.action_delete_forum) {
                    if (!forumAdapter.getItems().isEmpty()) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle(R.string.main_screen_forum_dialog_confirm_delete_forums_title)
                                .setMessage(R.string.main_screen_forum_dialog_confirm_delete_forums_desc)
                                .setPositiveButton(R.string.main_screen_dialog_confirm_delete_button_positive,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Finishing the mode after handing over the items
                                                // triggers onDestroyActionMode; the presenter then
                                                // reports progress and outcome.
                                                forumPresenter.deleteItems(forumAdapter.getItems());
                                                mode.finish();
                                            }
                                        })
                                .setNegativeButton(R.string.main_screen_dialog_confirm_delete_button_negative,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .setCancelable(false)
                                .create().show();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Runs for a confirmed delete, the back gesture, or closeActionModeIfExists alike.
                forumAdapter.closeDeleteMode();
                ((MainActivity) getActivity()).configFAB();
            }
        });
    }

    @Override
    public void startProgressDeleteForums() {
        // The null check turns a second start into a no-op while a dialog is already showing.
        if (progressDialog == null) {
            String message = getString(R.string.main_screen_forum_dialog_delete_forums_title);
            progressDialog = new ProgressDialogCustom(getActivity(),
                    message);
            progressDialog.showProgress(true);
        }
    }

    @Override
    public void stopProgressDeleteForums() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            // Dropping the reference lets the next start create a fresh dialog.
            progressDialog = null;
        }
    }

    @Override
    public void showSuccessDeleteForums() {
        // Closes delete mode, reloads with fresh permissions, then confirms with a snackbar on the
        // root layout.
        forumAdapter.closeDeleteMode();
        updateDataForums();
        Snackbar.make(relativeLayout, R.string.main_screen_forum_snackbar_success_delete_forum_title,
                Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void showErrorDeleteForums() {
        Snackbar.make(relativeLayout, R.string.main_screen_forum_snackbar_error_delete_forum_title,
                Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void closeActionModeIfExists() {
        // Calling finish on a mode that has already ended is harmless here, since the reference is
        // never cleared.
        if (deleteForumActionMode != null) {
            deleteForumActionMode.finish();
        }
    }

}
