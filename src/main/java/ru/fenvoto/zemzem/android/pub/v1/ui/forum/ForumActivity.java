/*
 * Shows one forum topic by hosting a topic fragment, a comments fragment and an add-comment
 * fragment, and giving each the forum id read from the launching intent. The injected presenter
 * handles the menu's profile and prices actions and answers through the ForumView methods here,
 * which open the profile, show the prices dialog or report errors. Every refresh goes through
 * onUpdateForumClick, which runs once at creation and again from the retry button; it restores the
 * content layout and asks each fragment it finds to reload. Some error methods swap in an error
 * panel with a message, while others only show a snackbar.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates.ExchangeRatesDialog;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.list_comments.ForumCommentsFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.new_comment.ForumAddCommentFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.topic.ForumTopicFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.invitation.activity.InvitationActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.UserProfileActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.rules.view.activity.PlatformRulesActivity;

public class ForumActivity extends BaseActivity implements ForumContract.ForumView,
        ForumTopicFragment.ForumTopicListener, ForumCommentsFragment.ForumCommentsListener,
        ForumAddCommentFragment.ForumAddCommentListener {

    /**
     * Intent extra key for the forum id. A missing or non-positive value makes onCreate call
     * finish.
     */
    public static final String FORUM_ID_EXTRAS = "FORUM_ID_EXTRAS";

    @Inject
    ForumContract.ForumPresenter presenter;

    /**
     * Root view used as the snackbar anchor and as the parent when inflating the prices dialog
     * layout.
     */
    @BindView(R.id.global_view)
    View globalView;

    /**
     * Error panel that showErrorState shows in place of the content; textTopicError holds its
     * message.
     */
    @BindView(R.id.error_topic)
    RelativeLayout errorTopic;

    @BindView(R.id.scroll_content)
    NestedScrollView scrollViewContent;

    @BindView(R.id.text_topic_error)
    TextView textTopicError;

    /**
     * Add-comment container, hidden together with the scroll content while the error panel is
     * shown.
     */
    @BindView(R.id.fragment_add_comment)
    FrameLayout contentAddComment;

    /**
     * Forum id taken from the intent and passed to every fragment load. It is 0 when the extra is
     * absent.
     */
    private long forumId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forum);

        // Binding needs the content view set just above; otherwise the required views are not
        // found and binding throws.
        ButterKnife.bind(this);

        // This must run before presenter.attachView, because the presenter field is only assigned
        // by this call.
        getActivityComponent().inject(this);

        presenter.attachView(this);

        // getLongExtra returns 0 when the extra is absent, so the check below catches a missing id
        // as well as an invalid one.
        forumId = getIntent().getLongExtra(FORUM_ID_EXTRAS, 0);
        if (forumId <= 0) {
            finish();
            return;
        }

        Util.initImageLoader(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Triggers the first load. A null argument is fine because onUpdateForumClick never reads
        // its view parameter.
        onUpdateForumClick(null);

    }

    /**
     * Content state: the topic scroll view and the add-comment area are visible and the error
     * panel is gone. showErrorState sets the exact opposite.
     */
    private void showContentState() {
        errorTopic.setVisibility(View.GONE);
        scrollViewContent.setVisibility(View.VISIBLE);
        contentAddComment.setVisibility(View.VISIBLE);
    }

    private void showErrorState() {
        errorTopic.setVisibility(View.VISIBLE);
        scrollViewContent.setVisibility(View.GONE);
        contentAddComment.setVisibility(View.GONE);
    }

    @SuppressWarnings("all")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_forum, menu);
        return true;
    }

    @SuppressWarnings("all")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled item returns true to consume the event. Profile and prices go through the
        // presenter, which answers later via goToMyProfile or showDialogPrices. The rules,
        // invitation and exchange-rate screens open directly.
        switch (item.getItemId()) {
            case R.id.action_my_profile:
                presenter.getUserAndGoToProfile();
                return true;

            case R.id.action_prices:
                presenter.getPricesAndShowDialog();
                return true;

            case R.id.action_platform_rules:
                startActivity(new Intent(this, PlatformRulesActivity.class));
                return true;

            case R.id.action_invite:
                startActivity(new Intent(this, InvitationActivity.class));
                return true;

            case R.id.action_exchange_rates:
                new ExchangeRatesDialog().show(getSupportFragmentManager(), "ExchangeRatesDialog");
                return true;

            // The up arrow enabled in onCreate behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public void goToMyProfile(long id) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra("USER_ID_EXTRAS", id);
        startActivity(intent);
    }

    @Override
    public void showDialogPrices(String title, final String text) {
        ScrollView dialogLayout = (ScrollView)
                getLayoutInflater().inflate(R.layout.dialog_prices_user, (ViewGroup) globalView, false);

        TextView editText = (TextView) dialogLayout.findViewById(R.id.dialog_user_text);
        // The typeface is read from the app assets on every call, and createFromAsset throws if
        // the file is not there.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");
        editText.setTypeface(typeface);
        editText.setText(text);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(title)
                .setCancelable(false)
                .setNegativeButton(getApplicationContext().getString(R.string.forum_screen_dialog_prices_user_back),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setPositiveButton(getApplicationContext().getString(R.string.forum_screen_dialog_prices_user_share),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent sharingIntent = new Intent();
                                sharingIntent.setAction(Intent.ACTION_SEND);
                                // The format arguments are the current date as dd.MM.yyyy followed
                                // by the price text, so the resource string needs two placeholders
                                // in that order.
                                sharingIntent.putExtra(Intent.EXTRA_TEXT,
                                        String.format(getResources().getString(R.string.forum_screen_dialog_prices_intent_share),
                                                getFormattedDate(Calendar.getInstance()), text));
                                sharingIntent.setType("text/plain");
                                startActivity(sharingIntent);
                            }
                        })
                .setView(dialogLayout);

        // The override must come after show(), because AlertDialog.getButton returns null until
        // the dialog is shown. It replaces the builder's listener, so Back dismisses the dialog
        // directly.
        final AlertDialog alert = dialogBuilder.create();
        alert.show();
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
            }
        });

    }

    /**
     * Formats as two-digit day, two-digit month and four-digit year using the device's default
     * locale. A new formatter is created on each call.
     */
    private String getFormattedDate(Calendar c) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return sdf.format(c.getTime());
    }

    /**
     * These four transient errors from the presenter go to snackbars on globalView and leave the
     * content visible, unlike the panel errors below.
     */
    @Override
    public void showErrorNoInternet() {
        Snackbar.make(globalView, R.string.error_no_internet, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorConnectionServer() {
        Snackbar.make(globalView, R.string.error_no_connection_server, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showUnknownError() {
        Snackbar.make(globalView, R.string.error_unknown_server, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorFromServer() {
        Snackbar.make(globalView, R.string.error_from_server, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setActionBarTitle(String topic) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(topic);
        }
    }

    /**
     * Panel errors switch to the error layout and then set its message. The update button later
     * restores the content through onUpdateForumClick.
     */
    @Override
    public void showErrorServerCommunicationError() {
        showErrorState();
        textTopicError.setText(R.string.forum_screen_error_server_communication_desc);
    }

    @Override
    public void showErrorInternetConnection() {
        showErrorState();
        textTopicError.setText(R.string.forum_screen_error_internet_connection_desc);
    }

    /**
     * Uses the same message as a server communication failure.
     */
    @Override
    public void showErrorLoadForumTopic() {
        showErrorState();
        textTopicError.setText(R.string.forum_screen_error_server_communication_desc);
    }

    /**
     * Reloads only the comments. The type check skips the call when the container holds nothing or
     * a fragment of another type.
     */
    @Override
    public void updateComments() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_topic_comments);
        if (fragment != null && fragment instanceof ForumCommentsFragment) {
            ((ForumCommentsFragment) fragment).loadForumComments(forumId);
        }
    }

    /**
     * Blocking dialog: setCancelable(false) stops a back press from dismissing it, and its only
     * button closes this activity.
     */
    @Override
    public void showErrorSessionExpired() {
        new AlertDialog.Builder(ForumActivity.this)
                .setTitle(R.string.forum_screen_error_session_expired_alert_title)
                .setMessage(R.string.forum_screen_error_session_expired_alert_desc)
                .setPositiveButton(R.string.forum_screen_error_session_expired_alert_button_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                        ForumActivity.this.finish();
                    }
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * The id arrives as a long and is narrowed to an int, so it must be a valid string resource
     * id.
     */
    @Override
    public void showCustomSnackbarError(long errorTextResId) {
        Snackbar.make(globalView, (int) errorTextResId, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Serves both the first load and retries. It shows the content first so an earlier error panel
     * goes away, then hands the forum id to each fragment that is present and of the expected
     * type. The topic and comments fragments load with it, while the add-comment fragment only
     * stores it.
     */
    @OnClick(R.id.button_update_forum)
    public void onUpdateForumClick(View view) {
        showContentState();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_topic);
        if (fragment != null && fragment instanceof ForumTopicFragment) {
            ((ForumTopicFragment) fragment).loadForumTopic(forumId);
        }

        fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_topic_comments);
        if (fragment != null && fragment instanceof ForumCommentsFragment) {
            ((ForumCommentsFragment) fragment).loadForumComments(forumId);
        }

        fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_topic_add_comment);
        if (fragment != null && fragment instanceof ForumAddCommentFragment) {
            ((ForumAddCommentFragment) fragment).setForumId(forumId);
        }
    }
}
