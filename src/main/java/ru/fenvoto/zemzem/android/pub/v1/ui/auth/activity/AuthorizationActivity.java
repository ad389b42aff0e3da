/*
 * Entry screen that sends the user either to phone confirmation (sign-in) or to the access-order
 * flow (registration), and closes itself once either flow reports success. onCreate injects
 * dependencies, inflates the layout, binds the click handlers and logs one select-content
 * analytics event naming this screen. Both buttons launch their screen with the same request code,
 * and onActivityResult ignores that code. So a RESULT_OK from either child finishes this activity,
 * while any other result leaves it on screen. The back key and the action-bar home arrow both just
 * finish it.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.auth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view.AccessOrderActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity.PhoneConfirmationActivity;
import ru.fenvoto.zemzem.android.pub.v1.util.AnalyticsUtil;

/**
 * Экран авторизации. Показывает кнопку "авторизации" и кнопку "регистрации".
 * Все переводы на другие экраны идут отсюда.
 */

public class AuthorizationActivity extends BaseActivity implements ViewContract {
    //константы
    private static final int FINISH_ACTIVITY = 1;  //код запроса для startActivityForResult
    /**
     * Used only for the single screen event logged in onCreate.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout is set, and ButterKnife.bind must come after
        // setContentView. Binding looks up button_auth and button_access in the inflated layout
        // and fails if either is absent.
        getActivityComponent().inject(this);

        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);
        // The Up arrow is enabled only when the theme provides an action bar; the null check
        // avoids a crash when there is none.
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Экран");
            // The item id is the enum constant's name, for example "AUTH", so analytics groups the
            // event under that screen name.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, AnalyticsUtil.SELECT_CONTENT_PAGE_NAME.AUTH.name());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    /**
     * Обработчик нажатия на кнопку "авторизация"
     */

    @OnClick(R.id.button_auth)
    public void authButtonClick(View view) {
        Intent intent = new Intent(this, PhoneConfirmationActivity.class);
        // The registration button uses the same request code, so onActivityResult cannot tell
        // which child returned.
        startActivityForResult(intent, FINISH_ACTIVITY);
    }

    /**
     * Обработчик нажатия на кнопку "регистрация"
     */

    @OnClick(R.id.button_access)
    public void accessButtonClick(View view) {
        Intent intent = new Intent(this, AccessOrderActivity.class);
        startActivityForResult(intent, FINISH_ACTIVITY);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow is routed to onBackPressed, which finishes the activity; the super call
        // still runs and its result is returned.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always finishes this screen, and the home arrow takes the same path.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK matters here; a cancel from the child keeps this screen so the user can
        // choose again, and requestCode and data are not read.
        if (resultCode == RESULT_OK) { // если все успешно завершилось
            finish(); //то этот экран больше не нужен
        }
    }
}
