/*
 * Shows the member list in a pull-to-refresh RecyclerView and acts as the view for an injected
 * presenter. The presenter is attached in onCreate. It is asked for members on resume, on a
 * refresh gesture and on every search change, and it pushes results, errors and permission state
 * back through the IMembersFragment methods. The current search string is the one piece of shared
 * state: every reload passes it, so a refresh keeps the active filter, and collapsing the search
 * resets it to empty. Snackbars, the banned alert and toolbar hiding are forwarded to the host
 * activity, which must implement OnMembersListListener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Member;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.ICancelSubscription;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.widget.RecyclerViewFastScroller;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.adapter.MembersListAdapter;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IMembersPresenter;

public class MembersFragment extends BaseFragment implements IMembersFragment,
        ICancelSubscription, SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener,
        MenuItemCompat.OnActionExpandListener {

    /**
     * Assigned by the fragment component in onCreate and null before that, which is why
     * unsubscribe checks it.
     */
    @Inject
    IMembersPresenter iMembersPresenter;

    @BindView(R.id.rv_members)
    RecyclerView membersRecyclerView;

    @BindView(R.id.layout_members_pull_to_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.text_empty_state)
    TextView emptyStateTextView;

    @BindView(R.id.view_fast_scroller)
    RecyclerViewFastScroller fastScroller;

    /**
     * Created empty in onCreateView and refilled by setMemberList; the custom layout manager reads
     * its item count to decide whether the fast scroller shows.
     */
    private MembersListAdapter membersListAdapter;

    /**
     * Host activity, set in onAttach and cleared in onDetach; the forwarding methods dereference
     * it, so they rely on the fragment being attached.
     */
    private OnMembersListListener mCallback;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Active filter text; starting empty means the first load on resume asks for members with no
     * filter.
     */
    private String currentSearchString = "";

    public static MembersFragment newInstance() {
        return new MembersFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here at attach time, with a message
        // naming the required interface.
        try {
            mCallback = (OnMembersListListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnMembersListListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView because iMembersPresenter is null until the
        // component fills it.
        getFragmentComponent().inject(this);
        iMembersPresenter.attachView(this);
        // Without this the fragment's onCreateOptionsMenu is not called and the search item never
        // appears.
        setHasOptionsMenu(true);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main_members, container, false);
        // Binding must happen before any of the @BindView fields below are touched.
        ButterKnife.bind(this, rootView);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        membersRecyclerView.setLayoutManager(llm);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                membersRecyclerView.getContext(), llm.getOrientation());
        membersRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with no rows; members arrive later through setMemberList.
        membersListAdapter = new MembersListAdapter(new ArrayList<>());
        membersRecyclerView.setAdapter(membersListAdapter);

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Starts in list mode so the swipe layout is visible and usable before the first result
        // arrives.
        hideEmptyState();

        // Show the fast scroller only when the list doesn't fit on the screen
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler,
                                         RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                // Decided after every layout pass, so it follows changes in adapter size. With row
                // 0 first on screen, for example rows 0 to 9 visible, visibleItemCount is 10: 25
                // items shows the scroller and 8 hides it. With nothing laid out it is hidden, and
                // when the list is scrolled past the top the previous choice is kept.
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                switch (firstVisibleItemPosition) {
                    case 0:
                        int lastVisibleItemPosition = findLastVisibleItemPosition();
                        final int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                        fastScroller.setVisibility(membersListAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                        break;
                    case RecyclerView.NO_POSITION:
                        fastScroller.setVisibility(View.GONE);
                        break;
                }
            }
        };

        // From here on the RecyclerView lays out with this manager, which carries the fast
        // scroller visibility check.
        membersRecyclerView.setLayoutManager(mLayoutManager);
        fastScroller.setRecyclerView(membersRecyclerView);

        // Arguments are the scroller layout, the id of its bubble text and the id of its handle
        // image.
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                R.id.text_fast_scroller_bubble, R.id.image_fast_scroller_handle);

        // Scroll direction reported by the fast scroller is turned into toolbar hide/show calls on
        // the host.
        fastScroller.setOnScrollInterfaceListener(new RecyclerViewFastScroller.OnScrollInterface() {
            @Override
            public void onScrollDown() {
                mCallback.hideToolbar();
            }

            @Override
            public void onScrollUp() {
                mCallback.showToolbar();
            }
        });

        return rootView;
    }

    @Override
    public void setMemberList(List<Member> memberList) {
        // A null or empty list only switches to the empty-state text; the adapter is not updated,
        // so it keeps its previous rows behind the hidden swipe layout.
        if(memberList == null || memberList.size() <= 0) {
            showEmptyState();
        } else {
            hideEmptyState();
            membersListAdapter.updateData(memberList);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the text's layout space; the scroller made visible here may
     * be hidden again by the layout manager on the next layout pass.
     */
    private void hideEmptyState() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        emptyStateTextView.setVisibility(View.INVISIBLE);
        fastScroller.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        swipeRefreshLayout.setVisibility(View.INVISIBLE);
        emptyStateTextView.setVisibility(View.VISIBLE);
        fastScroller.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSnackBarOtherServerError() {
        // Error paths also stop the spinner so a failed load does not leave it running.
        mCallback.onShowSnackBarOtherServerError();
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showSnackBarNoInternet() {
        mCallback.onShowSnackBarNoInternet();
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateUIWithCurrentPermissions() {
        // After the host updates, the presenter recomputes click behaviour, which comes back
        // through configItemClick.
        mCallback.updateUIWithCurrentPermissions();
        iMembersPresenter.configItemClick();
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void configItemClick(boolean authUser) {
        // The auth flag is handed to the adapter, which decides what item clicks do.
        membersListAdapter.setAuthUser(authUser);
    }

    @Override
    public void showAlertUserIsBanned() {
        mCallback.showAlertUserIsBanned();
    }


    @Override
    public void startRefreshing() {
        // The isRefreshing guards here and in stopRefreshing make repeated calls harmless.
        if(!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopRefreshing() {
        if(swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter resume, click configuration, then a load with the current filter, so coming
        // back to the screen restores the last search results.
        iMembersPresenter.onResume();
        iMembersPresenter.configItemClick();
        iMembersPresenter.getMembers(currentSearchString);
    }

    @Override
    public void onPause() {
        super.onPause();
        iMembersPresenter.onPause();
        // The null check covers the case where the views are not bound.
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        iMembersPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        iMembersPresenter.onStop();
    }


    @Override
    public void unsubscribe() {
        // Both fields are checked because this can be called when the presenter is not yet
        // injected or the view is not bound.
        if(iMembersPresenter != null) {
            iMembersPresenter.cancelSubscriptions();
        }
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void onRefresh() {
        // A swipe reloads with the current filter rather than the unfiltered list.
        iMembersPresenter.getMembers(currentSearchString);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting "ann" stores it, reloads with it and logs one search event; an empty
        // submission reloads but logs nothing.
        currentSearchString = query;
        iMembersPresenter.getMembers(currentSearchString);

        if (mFirebaseAnalytics != null && !TextUtils.isEmpty(query)) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every keystroke triggers a reload; clearing the text brings back the unfiltered list.
        // Each non-empty change is logged, so typing "ann" logs three search events.
        if (newText.equals("")) {
            currentSearchString = "";
            iMembersPresenter.getMembers(currentSearchString);
        }else {
            currentSearchString = newText;
            iMembersPresenter.getMembers(currentSearchString);
        }

        if (mFirebaseAnalytics != null && !TextUtils.isEmpty(newText)) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SEARCH_TERM, newText);
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, params);
        }
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        // Expanding the search changes nothing; returning true lets it expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Collapsing the search drops the filter and reloads the unfiltered list.
        currentSearchString = "";
        iMembersPresenter.getMembers(currentSearchString);
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.activity_main_members, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The menu's search view reports text changes and expand/collapse back to this fragment.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        MenuItemCompat.setOnActionExpandListener(searchItem, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallback = null;
    }

    /**
     * Host contract, enforced by the cast in onAttach.
     */
    public interface OnMembersListListener {
        void updateUIWithCurrentPermissions();
        void onShowSnackBarNoInternet();
        void onShowSnackBarOtherServerError();
        void showAlertUserIsBanned();
        void hideToolbar();
        void showToolbar();
    }
}
