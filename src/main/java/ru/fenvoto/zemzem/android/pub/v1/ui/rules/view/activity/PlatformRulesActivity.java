/*
 * Hosts the platform rules screen and shows either the read-only or the editable rules fragment in
 * view_container. initReviewMode and initEditMode are the IPlatformRulesView callbacks that swap
 * the matching fragment in. Both fragments report back through updateUIWithCurrentPermissions,
 * which asks the presenter to run initPlatformRulesMode again. Every lifecycle step is forwarded
 * to the presenter, and the view is detached in onDestroy.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments.EditPlatformRulesFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments.ReviewPlatformRulesFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IPlatformRulesView;

/**
 * The activity of a ready-made or editable rules of use of the platform
 */
public class PlatformRulesActivity extends BaseActivity implements IPlatformRulesView,
        ReviewPlatformRulesFragment.OnReviewPlatformRulesListener,
        EditPlatformRulesFragment.OnEditPlatformRulesListener {

    /** Implemented presenter */
    @Inject IPlatformRulesPresenter platformRulesPresenter;
    /**
     * Bound by PlatformRulesActivity_ViewBinding to the same container that the fragments are
     * placed into.
     */
    @BindView(R.id.view_container) View globalView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before attachView below, because platformRulesPresenter stays null
        // until it does.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_platform_rules);
        // Binding has to follow setContentView, since R.id.view_container exists only after the
        // layout is inflated.
        ButterKnife.bind(this);
        // Attached once here and detached only in onDestroy, so the presenter keeps this view
        // across start, stop, pause and resume.
        platformRulesPresenter.attachView(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        platformRulesPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platformRulesPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        platformRulesPresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        platformRulesPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        platformRulesPresenter.detachView();
    }

    @Override
    public void initReviewMode() {
        ReviewPlatformRulesFragment reviewFragment = new ReviewPlatformRulesFragment();
        // replace removes whatever fragment is in view_container, so only one mode fragment is
        // shown at a time, and switching modes discards the previous one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.view_container, reviewFragment)
                .commit();
    }

    @Override
    public void initEditMode() {
        EditPlatformRulesFragment editFragment = new EditPlatformRulesFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.view_container, editFragment)
                .commit();
    }

    @Override
    public void updateUIWithCurrentPermissions() {
        // Both fragment listener interfaces land here, so a fragment that learns of a permission
        // change triggers a fresh mode decision in the presenter.
        platformRulesPresenter.initPlatformRulesMode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes through onBackPressed, and the result of super is still returned, not
        // true.
        if (item.getItemId() == android.R.id.home) {
            // Up button in the action bar
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
