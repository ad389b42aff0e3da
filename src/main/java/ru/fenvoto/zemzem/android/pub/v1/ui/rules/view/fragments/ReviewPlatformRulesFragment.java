/*
 * Shows the platform rules read-only and records a screen-view analytics event whenever the view
 * is created. On every resume it asks the presenter for the rules. setRules then shows the text in
 * a scroll view, or an empty-state message when there is none. Progress, error and no-internet
 * handling match the editable fragment, but only for loading. The hosting activity must implement
 * OnReviewPlatformRulesListener.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.NoInternetAlertDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.fragments.BaseFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.presenter.IReviewPlatformRulesPresenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.viewContract.IReviewPlatformRulesView;
import ru.fenvoto.zemzem.android.pub.v1.util.AnalyticsUtil;

/**
 * The read-only counterpart of EditPlatformRulesFragment; PlatformRulesActivity places it in
 * view_container when initReviewMode runs.
 */
public class ReviewPlatformRulesFragment extends BaseFragment implements IReviewPlatformRulesView {

    /** Interface for communication with the activity */
    private OnReviewPlatformRulesListener mCallback;
    /** Implemented presenter */
    @Inject IReviewPlatformRulesPresenter reviewPlatformRulesPresenter;
    /** Progress dialog for get data */
    private ProgressDialogCustom progressDialog;
    /** Text view platform rules*/
    @BindView(R.id.text_platform_rules) TextView reviewTextPlatformRules;
    /** Scroll view with the rules text*/
    @BindView(R.id.scroll_text) View scrollView;
    /** Text view for empty state*/
    @BindView(R.id.text_empty_state) TextView emptyStateTextView;
    /**
     * Layout root used as the Snackbar anchor; set in onCreateView.
     */
    private View globalView;
    /**
     * Obtained in onCreateView; it is used only to log the screen event there.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which attaches the view to the injected presenter.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Any host without the listener is rejected at attach time, with its name in the
            // exception message.
            mCallback = (OnReviewPlatformRulesListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnReviewPlatformRulesListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        globalView = inflater.inflate(R.layout.fragment_view_platform_rules, container, false);
        ButterKnife.bind(this, globalView);
        // Attached each time the view is created and detached only in onDestroy.
        reviewPlatformRulesPresenter.attachView(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // The event is logged only when an analytics instance is returned.
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // The content type is a fixed string literal kept as written.
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "\u042d\u043a\u0440\u0430\u043d");
            // The item id is the enum constant's name, so renaming RULES changes the logged value.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, AnalyticsUtil.SELECT_CONTENT_PAGE_NAME.RULES.name());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
        return globalView;
    }

    @Override
    public void onStart() {
        super.onStart();
        reviewPlatformRulesPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        reviewPlatformRulesPresenter.onResume();
        // Asks for the rules again on every resume, including returns from the background.
        reviewPlatformRulesPresenter.getRules();
    }

    @Override
    public void onPause() {
        super.onPause();
        reviewPlatformRulesPresenter.onPause();
        // Only load progress exists on this screen, so only that dialog is closed on pause.
        stopGetDataProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        reviewPlatformRulesPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reviewPlatformRulesPresenter.detachView();
    }

    @Override
    public void showErrorGetRules() {
        // The message is anchored to globalView and uses the same string as the editable fragment.
        Snackbar
                .make(globalView, R.string.platform_rules_screen_snackbar_get_text_error, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void setRules(String text) {
        // A null or empty string counts as no rules.
        if (TextUtils.isEmpty(text)) {
            // This branch hides the scroll view and writes the empty message into the empty-state
            // view, which it shows.
            scrollView.setVisibility(View.GONE);
            emptyStateTextView.setText(R.string.platform_rules_screen_review_mode_empty_text);
            emptyStateTextView.setVisibility(View.VISIBLE);
        }
        else {
            // This branch fills the text, hides the empty-state view and shows the scroll view.
            reviewTextPlatformRules.setText(text);
            emptyStateTextView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /** Start progress dialog for get data */
    @Override
    public void startGetDataProgress() {
        if (progressDialog == null) {
            // Reuses the loading text resource of the editable screen.
            String progressText = getString(R.string.platform_rules_screen_edit_mode_progress_dialog_get_text);
            progressDialog = new ProgressDialogCustom(getActivity(), progressText);
            progressDialog.showProgress(true);
        }
    }

    /** Stop progress dialog for get data */
    @Override
    public void stopGetDataProgress() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }

    /**
     * When no internet, show the no internet dialog; closing it finishes the activity
     */
    @Override
    public void showNoInternetDialog() {
        NoInternetAlertDialog noInternetAlertDialog =
                new NoInternetAlertDialog(getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Dismissing the dialog closes the whole activity.
                        getActivity().finish();
                    }
                });

        noInternetAlertDialog.showDialog();
    }

    @Override
    public void updateUIWithCurrentPermissions() {
        // Forwarded to PlatformRulesActivity, which asks its presenter to choose the mode again.
        mCallback.updateUIWithCurrentPermissions();
    }

    /**
     * Interface for communication between the platform rules fragment in the view only mode
     * with the parent activity
     */
    public interface OnReviewPlatformRulesListener {
        /** Update UI with current permission. View or edit rules */
        void updateUIWithCurrentPermissions();
    }
}
