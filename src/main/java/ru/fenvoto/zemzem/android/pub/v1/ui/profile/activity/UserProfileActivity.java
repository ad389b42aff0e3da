/*
 * Hosts a user profile screen that swaps between a read-only fragment and an editable fragment in
 * one container, and hands all loading, saving, adding and deleting to an injected presenter that
 * reports back through the view methods here. onCreate injects, binds views, attaches itself to
 * the presenter and asks it to pick a fragment for the user id from the intent. The presenter then
 * calls showUserProfileFragment or showUserEditProfileFragment, and later sendUserToShow, which
 * stores the user and routes it to whichever fragment is current. Fragment callbacks are forwarded
 * to the presenter. All progress show/hide pairs share one progressDialog field. The stored
 * userToView drives the call, share and email actions of the floating menu.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Group;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.ProgressDialogCustom;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.utils.Util;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment.EditUserProfileFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment.ShowUserProfileFragment;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.presenter.IUserProfilePresenter;
import ru.fenvoto.zemzem.android.pub.v1.util.AnalyticsUtil;

/**
 * User profile activity. Shows, edits, adds and deletes a user profile.
 */
public class UserProfileActivity extends BaseActivity
        implements IUserProfileView, ShowUserProfileFragment.OnShowProfileUserListener,
        EditUserProfileFragment.OnEditProfileUserListener {

    /**
     * Extra key field of user id.
     */
    public static final String USER_ID_EXTRAS = "USER_ID_EXTRAS";
    /**
     * Progress dialog.
     */
    private ProgressDialogCustom progressDialog;
    /**
     * User profile presenter field for business logic user profile.
     */
    @Inject IUserProfilePresenter userProfilePresenter;

    /**
     * User id field of profile.
     */
    private long userId;


    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null until that call.
     */
    @BindView(R.id.layout_container)    FrameLayout container;
    @BindView(R.id.fab_menu)            FloatingActionMenu fabMenu;

    /**
     * Shown or hidden by showSubscriptionExpiredDate.
     */
    @BindView(R.id.text_subs_expired_date)  TextView textViewSubsExpiredDate;

    /**
     * Firebase analytics.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * User to view his profile.
     */
    private User userToView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. Injection fills userProfilePresenter, so attachView before
        // inject would dereference null. ButterKnife.bind must come before any presenter callback
        // touches fabMenu or the text view.
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        // The view is attached before loadFragment, so the presenter can call back into this
        // activity from that call.
        userProfilePresenter.attachView(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // -1 is used when the starting intent has no USER_ID_EXTRAS. The value is passed on
        // unchanged to loadFragment and later to loadUserProfile.
        userId = getIntent().getLongExtra(USER_ID_EXTRAS, -1L);


        /**
         * Loading fragment into this activity container.
         */
        userProfilePresenter.loadFragment(userId);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs a select-content event for opening this screen, with a fixed content-type string
        // and the PROFILE page name as item id.
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "\u042d\u043a\u0440\u0430\u043d");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, AnalyticsUtil.SELECT_CONTENT_PAGE_NAME.PROFILE.name());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }

        /**
         * Image loader library configuration init.
         */
        Util.initImageLoader(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow, enabled in both fragment-showing methods, acts exactly like the
        // back button. Other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume. Each call makes a new animator set and replaces the one the
        // menu holds.
        createFabCustomAnimation();
        userProfilePresenter.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        userProfilePresenter.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        userProfilePresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        userProfilePresenter.onStop();
    }

    /**
     * Start send intent for sharing user profile text.
     *
     * @param shareMessage Text to share.
     */
    private void startShareIntent(String shareMessage) {
        // Implicit text/plain send intent, so the system lets the user pick any app that accepts
        // shared text.
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SEND);
        mIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        mIntent.setType("text/plain");
        startActivity(mIntent);
    }

    /**
     * Open phone dialer with the number.
     *
     * @param phone User phone.
     */
    private void startPhoneDialIntent(String phone) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        // The phone is inserted into a string resource to build the URI. ACTION_DIAL only opens
        // the dialer with the number filled in and does not place the call.
        intent.setData(Uri.parse(getString(R.string.common_intent_phone_data, phone)));
        startActivity(intent);

    }

    /**
     * Open email app for the address, or offer a call if the address is empty.
     *
     * @param email User email.
     */
    private void startEmailIntent(String email) {

        // Null or empty email skips the email app and asks whether to call instead. sendEmail maps
        // a null email to "" so that it reaches this branch.
        if (!TextUtils.isEmpty(email)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(getString(R.string.common_intent_email_data, email)));
            startActivity(intent);
        } else {
            // Closes the floating menu with animation before the dialog is shown.
            fabMenu.close(true);
            new AlertDialog.Builder(this)
                    .setMessage(R.string.profile_screen_alert_error_email_intent_dialog_desc)
                    .setPositiveButton(
                            R.string.profile_screen_alert_error_email_intent_dialog_button_positive,
                            new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming runs call(), which dials only when userToView is set and
                            // otherwise does nothing.
                            call();
                        }
                    })
                    .setNegativeButton(
                            R.string.profile_screen_alert_error_email_intent_dialog_button_negative,
                            new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create().show();
        }
    }

    @Override
    public void showErrorServerCommunicationError() {
        // Non-cancelable, so the only way out is the button, which ends the activity. The same
        // pattern recurs in most error and success dialogs below.
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_screen_alert_server_problem_dialog_title)
            .setMessage(R.string.profile_screen_alert_server_problem_dialog_desc)
            .setPositiveButton(R.string.profile_screen_alert_server_problem_dialog_button,
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            })
            .setCancelable(false)
            .create().show();
    }

    @Override
    public void showErrorInternetConnection() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_screen_alert_no_internet_dialog_title)
            .setMessage(R.string.profile_screen_alert_no_internet_dialog_desc)
            .setPositiveButton(R.string.profile_screen_alert_no_internet_dialog_button,
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            })
            .setCancelable(false)
            .create().show();
    }

    @Override
    public void showErrorSessionExpired() {
        // Same outcome as the other blocking dialogs, but cancelable is set on the created dialog
        // instead of on the builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.profile_screen_alert_dialog_title);
        builder.setMessage(R.string.profile_screen_alert_dialog_desc);
        builder.setPositiveButton(
            R.string.profile_screen_alert_dialog_positive_button_title,
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            });
        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void showSubscriptionExpiredDate(String subsExpiredDate) {
        // A non-empty date is shown through a prefix format resource. Null or empty hides the view
        // with INVISIBLE, which keeps its layout space so nearby views do not shift.
        if (subsExpiredDate != null && !TextUtils.isEmpty(subsExpiredDate)) {
            textViewSubsExpiredDate.setVisibility(View.VISIBLE);
            textViewSubsExpiredDate.setText(
                    getString(R.string.profile_screen_expiry_date_prefix, subsExpiredDate)
            );
        } else {
            textViewSubsExpiredDate.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showUserProfileFragment() {
        // The action bar can be null if no support action bar is set. Title and up arrow are then
        // skipped, but the fragment still loads.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.profile_screen_show_profile_title));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The floating menu is visible only in show mode. showUserEditProfileFragment hides it.
        fabMenu.setVisibility(View.VISIBLE);

        final ShowUserProfileFragment fragment = ShowUserProfileFragment.newInstance();
        // replace removes whatever fragment is in the container. sendUserToShow later finds the
        // fragment there by id and type. commit is scheduled rather than run at once, so the
        // lookup sees the new fragment only after the transaction executes.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_container, fragment)
                .commit();

        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            // Item id is the user id as text, and the item name is a fixed text followed by the
            // same id. For example, id 42 gives "42" and the fixed text ending in 42.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(userId));
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,
                    "\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u043f\u0440\u043e\u0444\u0438\u043b\u044f \u0441 \u0438\u0434: "
                    + userId);
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, AnalyticsUtil.VIEW_ITEM_CATEGORY.PROFILE.name());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        }
    }

    /**
     * Floating action button menu animation creating.
     */
    private void createFabCustomAnimation() {
        // Toggle animation for the menu icon. It shrinks from scale 1.0 to 0.2 over 50 ms, swaps
        // the image, then grows back from 0.2 to 1.0 over 150 ms, about 200 ms in total.
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX",
                1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY",
                1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleX",
                0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(fabMenu.getMenuIconView(), "scaleY",
                0.2f, 1.0f);

        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);
        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The image is swapped when the scale-in starts, while the icon is at its smallest, so the
        // change is barely visible.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Reads the menu state when the scale-in begins. An open menu shows ic_close and a
                // closed one shows ic_share_main.
                if (fabMenu.isOpened()) {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.ic_close);
                } else {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.ic_share_main);
                }
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // The scale-in pair starts after scaleOutX ends. scaleOutY runs alongside it with the same
        // 50 ms duration, so both axes finish together.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // The interpolator set on the AnimatorSet applies to all four child animators, so both
        // phases overshoot with tension 2.
        set.setInterpolator(new OvershootInterpolator(2));

        // The menu uses this set when its icon toggles. The menu is also set to close on a touch
        // outside it.
        fabMenu.setIconToggleAnimatorSet(set);
        fabMenu.setClosedOnTouchOutside(true);
    }


    @Override
    public void showUserEditProfileFragment(final EditUserProfileFragment.Mode mode) {

        if (getSupportActionBar() != null) {
            // mode must not be null, or equals throws. Both edit modes get the my-profile title,
            // ADMIN_ADD_USER gets the add title, and any other mode falls back to the show-profile
            // title.
            if (mode.equals(EditUserProfileFragment.Mode.ADMIN_EDIT)
                    || mode.equals(EditUserProfileFragment.Mode.USER_EDIT)) {
                getSupportActionBar().setTitle(getString(R.string.profile_screen_show_my_profile_title));
            } else if (mode.equals(EditUserProfileFragment.Mode.ADMIN_ADD_USER)) {
                getSupportActionBar().setTitle(getString(R.string.profile_screen_add_profile_title));
            } else {
                getSupportActionBar().setTitle(getString(R.string.profile_screen_show_profile_title));
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Hidden in every edit mode so the call, share and email actions are unavailable while
        // editing.
        fabMenu.setVisibility(View.INVISIBLE);

        // Replaces the show fragment if one is present. The edit fragment then receives data
        // through fillFields in sendUserToShow.
        EditUserProfileFragment fragment = EditUserProfileFragment.newInstance(mode);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_container, fragment)
                .commit();
    }

    @Override
    public void showErrorCantLoadUser() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_screen_alert_can_not_load_user_dialog_title)
            .setMessage(R.string.profile_screen_alert_can_not_load_user_dialog_desc)
            .setPositiveButton(R.string.profile_screen_alert_can_not_load_user_dialog_button,
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            })
            .setCancelable(false)
            .create().show();
    }

    @Override
    public void showErrorInsufficientPermissionsToAddUser() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_screen_alert_insufficient_permissions_dialog_title)
            .setMessage(R.string.profile_screen_alert_insufficient_permissions_dialog_desc)
            .setPositiveButton(R.string.profile_screen_alert_insufficient_permissions_dialog_button,
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            })
            .setCancelable(false)
            .create().show();
    }

    @Override
    public void showErrorLoadUser() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.profile_screen_alert_error_user_dialog_title)
                .setMessage(R.string.profile_screen_alert_error_user_dialog_desc)
                .setPositiveButton(R.string.profile_screen_alert_error_user_dialog_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        })
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void sendUserToShow(User userToView) {
        // Stored before routing, so call, share and sendEmail can use this user even when the
        // container holds neither fragment type.
        this.userToView = userToView;
        // Routes by the type of the fragment now in the container. The show fragment gets
        // showUserInfo and the edit fragment gets fillFields. An empty container or any other type
        // only stores the user.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (f instanceof ShowUserProfileFragment) {
            ShowUserProfileFragment fragment = (ShowUserProfileFragment)f;
            fragment.showUserInfo(userToView);
        } else if (f instanceof EditUserProfileFragment) {
            EditUserProfileFragment fragment = (EditUserProfileFragment)f;
            fragment.fillFields(userToView);
        }
    }

    @Override
    public void showProgressLoadUser() {
        // progressDialog is shared by the load, update, delete and add flows. A show is ignored
        // while any progress dialog is up, and any hide method closes whichever one is showing.
        if (progressDialog == null) {
            final String progressMsg = getString(R.string.profile_screen_progress_load_user_profile_desc);
            progressDialog = new ProgressDialogCustom(this, progressMsg);
            progressDialog.showProgress(true);
        }
    }

    @Override
    public void hideProgressLoadUser() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            // Cleared so the next show call builds a fresh dialog with its own message.
            progressDialog = null;
        }
    }

    /**
     * Load user profile.
     */
    @Override
    public void loadUserProfile() {
        // Uses the id read in onCreate, which is -1 when the intent carried none.
        userProfilePresenter.loadUserProfile(userId);
    }

    /**
     * Update user profile.
     *
     * @param user User object.
     */
    @Override
    public void updateUserProfile(User user) {
        // Called by the edit fragment. The presenter reports back through the update progress,
        // success and error methods.
        userProfilePresenter.updateUserProfile(user);
    }

    @Override
    public void emailTextClick(String email) {
        // Called from the show fragment when the email text is tapped. An empty address leads to
        // the offer-to-call dialog.
        startEmailIntent(email);
    }

    @Override
    public void phoneTextClick(String phone) {
        startPhoneDialIntent(getString(R.string.common_plus) + phone);
    }

    /**
     * Call phone number.
     */
    @OnClick(R.id.fab_call)
    public void call() {
        if (userToView != null) {
            // Prepends the common_plus resource to the stored phone before it is formatted into
            // the dial URI. For example, phone "123" becomes that resource followed by 123.
            // Nothing happens if no user has been delivered yet.
            startPhoneDialIntent(getString(R.string.common_plus) + userToView.getPhone());
        }
    }

    /**
     * Share user info.
     */
    @OnClick(R.id.fab_share)
    public void share() {
        if (userToView != null) {
            // Builds the share text line by line from non-empty fields. Every field after the name
            // is preceded by a newline, so an empty name makes the text start with a newline.
            StringBuilder stringBuilder = new StringBuilder();
            if (userToView != null) {
                if (!TextUtils.isEmpty(userToView.getName())) {
                    stringBuilder.append(getString(R.string.profile_screen_email_intent_text_name, userToView.getName()));
                }

                if (!TextUtils.isEmpty(userToView.getCompany())) {
                    stringBuilder.append("\n");
                    stringBuilder.append(getString(R.string.profile_screen_email_intent_text_company, userToView.getCompany()));
                }

                if (!TextUtils.isEmpty(userToView.getPhone())) {
                    stringBuilder.append("\n");
                    stringBuilder.append(getString(R.string.profile_screen_email_intent_text_phone, userToView.getPhone()));
                }

                if (!TextUtils.isEmpty(userToView.getPhoneWhatsApp())) {
                    stringBuilder.append("\n");
                    stringBuilder.append(getString(R.string.profile_screen_email_intent_text_phone_whatsapp, userToView.getPhoneWhatsApp()));
                }

                if (!TextUtils.isEmpty(userToView.getEmail())) {
                    stringBuilder.append("\n");
                    stringBuilder.append(getString(R.string.profile_screen_email_intent_text_email, userToView.getEmail()));
                }

                if (!TextUtils.isEmpty(userToView.getAbout())) {
                    stringBuilder.append("\n");
                    stringBuilder.append(getString(R.string.profile_screen_email_intent_text_about_yourself, userToView.getAbout()));
                }

                // The groups line is added whenever the list is non-null, even if it is empty. For
                // example, groups A and B join to "A, B", and an empty list gives the label with
                // nothing after it.
                if (userToView.getGroupList() != null) {
                    List<String> userGroupNames = new ArrayList<>();
                    for (Group group: userToView.getGroupList()) {
                        userGroupNames.add(group.getName());
                    }
                    String userGroups = TextUtils.join(", ", userGroupNames);
                    stringBuilder.append("\n");
                    stringBuilder.append(getString(R.string.profile_screen_email_intent_text_groups, userGroups));
                }
            }
            // The text is shared even if every field was empty, giving an empty message.
            startShareIntent(stringBuilder.toString());
        }
    }

    /**
     * Email to user.
     */
    @OnClick(R.id.fab_mail)
    public void sendEmail() {
        if (userToView != null) {
            // A null email becomes "", which sends startEmailIntent into its dialog branch instead
            // of the email app.
            startEmailIntent(userToView.getEmail() != null ? userToView.getEmail() : "");
        }
    }

    @Override
    public void showProgressUpdateUser() {
        if (progressDialog == null) {
            final String progressMsg = getString(R.string.profile_screen_progress_update_user_profile_desc);
            progressDialog = new ProgressDialogCustom(this, progressMsg);
            progressDialog.showProgress(true);
        }
    }

    @Override
    public void hideProgressUpdateUser() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }

    @Override
    public void showSuccessUpdateUser() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_screen_alert_update_user_success_title)
            .setMessage(R.string.profile_screen_alert_update_user_success_desc)
            .setPositiveButton(R.string.profile_screen_alert_update_user_success_button_ok,
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            })
            .setCancelable(false)
            .create().show();
    }

    @Override
    public void showErrorUpdateUser() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_screen_alert_update_user_error_title)
            .setMessage(R.string.profile_screen_alert_update_user_error_desc)
            .setPositiveButton(R.string.profile_screen_alert_update_user_error_button_ok,
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            })
            .setCancelable(false)
            .create().show();
    }

    @Override
    public void showErrorUpdateUserNotUniqueEmail() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_screen_alert_update_user_error_unique_title)
            .setMessage(R.string.profile_screen_alert_update_user_error_unique_desc)
            .setPositiveButton(R.string.profile_screen_alert_update_user_error_unique_button_ok,
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            })
            .setCancelable(false)
            .create().show();
    }

    @Override
    public void deleteUserProfile() {

        new AlertDialog.Builder(this)
                .setTitle(R.string.profile_screen_alert_delete_user_title)
                .setMessage(R.string.profile_screen_alert_delete_user_desc)
                .setPositiveButton(
                        R.string.profile_screen_alert_delete_user_positive,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();

                                // The presenter is called after cancel. Progress and result come
                                // back through the delete progress, success and error methods.
                                userProfilePresenter.deleteUserProfile();
                            }
                        })
                .setNegativeButton(R.string.profile_screen_alert_delete_user_negative,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void showProgressDeleteUser() {
        if (progressDialog == null) {
            final String progressMsg = getString(R.string.profile_screen_progress_delete_user_profile_desc);
            progressDialog = new ProgressDialogCustom(this, progressMsg);
            progressDialog.showProgress(true);
        }
    }

    @Override
    public void hideProgressDeleteUser() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }

    @Override
    public void showSuccessDeleteUser() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_screen_alert_delete_success_title)
            .setMessage(R.string.profile_screen_alert_delete_success_desc)
            .setPositiveButton(R.string.profile_screen_alert_delete_success_button_ok,
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            })
            .setCancelable(false)
            .create().show();
    }

    @Override
    public void showErrorDeleteUser() {
        new AlertDialog.Builder(this)
            .setTitle(R.string.profile_screen_alert_delete_error_title)
            .setMessage(R.string.profile_screen_alert_delete_error_desc)
            .setPositiveButton(R.string.profile_screen_alert_delete_error_button_ok,
                    new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    finish();
                }
            })
            .setCancelable(false)
            .create().show();
    }

    @Override
    public void deleteUserLogotype() {
        // Forwarded directly to the presenter with no confirmation dialog, unlike profile
        // deletion.
        userProfilePresenter.deleteUserLogotype();
    }

    @Override
    public void createUserProfile(User user) {
        // Creating a profile maps to the presenter's addUserProfile. Its progress and result come
        // back through the add methods below.
        userProfilePresenter.addUserProfile(user);
    }

    @Override
    public void showProgressAddUser() {
        if (progressDialog == null) {
            final String progressMsg = getString(R.string.profile_screen_progress_add_user_profile_desc);
            progressDialog = new ProgressDialogCustom(this, progressMsg);
            progressDialog.showProgress(true);
        }
    }

    @Override
    public void hideProgressAddUser() {
        if (progressDialog != null) {
            progressDialog.showProgress(false);
            progressDialog = null;
        }
    }

    @Override
    public void showSuccessAddUser() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.profile_screen_alert_add_success_title)
                .setMessage(R.string.profile_screen_alert_add_success_desc)
                .setPositiveButton(R.string.profile_screen_alert_add_success_button_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        })
                .setCancelable(false)
                .create().show();
    }

    @Override
    public void showErrorAddUser() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.profile_screen_alert_add_error_title)
                .setMessage(R.string.profile_screen_alert_add_error_desc)
                .setPositiveButton(R.string.profile_screen_alert_add_error_button_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                .setCancelable(false)
                .create().show();
    }

}
