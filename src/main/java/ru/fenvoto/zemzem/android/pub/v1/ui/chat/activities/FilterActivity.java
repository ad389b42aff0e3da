/*
 * Lets the user build a search filter for a chat (keyword, operation type, period, country and
 * city) and saves it through FilterPresenter. onCreate reads the chat type from the intent, fills
 * the type and period choice lists, restores any filter saved for that chat type, and wires up the
 * pickers. Choices made in the dialogs update adType and periodEnum, and the Find button sends
 * these to the presenter along with the text fields. The presenter answers through IFilterView:
 * the error methods show a snackbar, and setFilter stores the flag, sets the activity result and
 * finishes.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Period;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeAd;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat.presenter.FilterPresenter;
import ru.fenvoto.zemzem.android.pub.v1.util.AnalyticsUtil;

public class FilterActivity extends BaseActivity implements IFilterView {

    /**
     * These labels feed the type dialog, and a label's index is the dialog's which value; for
     * buy/sell chats that index is also the adType.
     */
    private List<String> types = new ArrayList<>();

    /**
     * The period labels are stored in the fixed order ALL, THREE_DAYS, TODAY, which the switch in
     * the period dialog depends on.
     */
    private List<String> periods = new ArrayList<>();

    private Period periodEnum;
    private int typeChatId;
    /** The chat type of typeChatId, which the filter is saved and flagged under. */
    private TypeChat typeChat;
    /**
     * Holds the chosen ad type as a number: a TypeAd ordinal for logistic chats, or the dialog
     * index for buy/sell chats.
     */
    private int adType;

    // whether a filter was set before it was cleared from the menu
    private boolean isFilterSet = false;

    @Inject
    FilterPresenter filterPresenter;
    @Inject
    FilterPreferencesHelper filterPreferencesHelper;

    @BindView(R.id.activity_filter_global)
    View globalView;
    @BindView(R.id.activity_filter_editText)
    EditText keyWordEditText;
    @BindView(R.id.activity_filter_rent_editText_country)
    EditText countryEditText;
    @BindView(R.id.activity_filter_rent_editText_city)
    EditText cityEditText;
    @BindView(R.id.activity_textView_period)
    TextView txtPeriod;
    @BindView(R.id.activity_filter_textView_type)
    TextView textViewType;
    @BindView(R.id.activity_btn_bind)
    Button btnFind;

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection happens before super.onCreate and before attachView, so filterPresenter and
        // filterPreferencesHelper are already set when they are used below.
        getActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        filterPresenter.attachView(this);
        // The bind call comes after setContentView because it looks views up in the inflated
        // layout, and btnFind is null until it has run.
        ButterKnife.bind(this);

        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text fields are read at click time. periodEnum is never null here, because
                // onCreate sets it to Period.ALL before any click can arrive.
                filterPresenter.saveFilter(keyWordEditText.getText().toString(), adType, periodEnum, countryEditText.getText().toString(),
                        cityEditText.getText().toString(), typeChat);
                // The search term joins the keyword, the ad type number and the period name with
                // semicolons; for example, keyword rice with adType 1 and period TODAY gives
                // "rice;1;TODAY".
                String searchTerm = keyWordEditText.getText().toString() + ";" + adType + ";" + periodEnum.name();
                if (mFirebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
                }
            }
        });

        // getInt returns 0 when the "type_id" key is absent, but the extras bundle itself must be
        // present.
        typeChatId = getIntent().getExtras().getInt("type_id");
        typeChat = TypeChat.values()[typeChatId];
        // For logistic chats, dialog index 0 stands for the CUSTOMS ordinal and index 1 for
        // TRANSPORT, while other chats show buy/sell labels. In both cases the starting adType
        // matches the first label shown.
        if (typeChatId == TypeChat.LOGISTIC.ordinal()) {
            types.add(getString(R.string.chat_logistic_btn_customs));
            types.add(getString(R.string.chat_logistic_btn_transport));
            adType = TypeAd.CUSTOMS.ordinal();
        } else {
            types.add(getString(R.string.filter_screen_operation_type_buy));
            types.add(getString(R.string.filter_screen_operation_type_sell));
            adType = TypeAd.BUY.ordinal();
        }
        textViewType.setText(types.get(0));

        textViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectItemDialogType(FilterActivity.this);
            }
        });


        periodEnum = Period.ALL;


        periods = new ArrayList<>();
        periods.add(getString(R.string.screen_filter_textView_all_time));
        periods.add(getString(R.string.screen_filter_dialog_textView_three_days));
        periods.add(getString(R.string.screen_filter_dialog_textView_today));
        periodEnum = Period.ALL;
        txtPeriod.setText(periods.get(0));
        txtPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectItemDialogPeriod(FilterActivity.this);
            }
        });


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // When a filter was saved for this chat type, its stored period and type values pick
        // labels from the lists built above, and the period and type found are kept so that Find
        // saves them again. In a logistic chat the stored type is the CUSTOMS or TRANSPORT
        // ordinal, so the list index is its offset from CUSTOMS.
        if (typeChatId == TypeChat.LOGISTIC.ordinal()) {
            if (filterPreferencesHelper.isFilterSet(TypeChat.LOGISTIC)) {
                txtPeriod.setText(periods.get(filterPreferencesHelper.getCode(TypeChat.LOGISTIC)));
                periodEnum = Period.values()[filterPreferencesHelper.getCode(TypeChat.LOGISTIC)];
                textViewType.setText(types.get(filterPreferencesHelper.getType(TypeChat.LOGISTIC) - TypeAd.CUSTOMS.ordinal()));
                keyWordEditText.setText(filterPreferencesHelper.getKeyWordData(TypeChat.LOGISTIC));
                countryEditText.setText(filterPreferencesHelper.getCountry(TypeChat.LOGISTIC));
                cityEditText.setText(filterPreferencesHelper.getCity(TypeChat.LOGISTIC));
                adType = filterPreferencesHelper.getType(TypeChat.LOGISTIC);
            }
        } else if (filterPreferencesHelper.isFilterSet(TypeChat.BUY_SELL)) {
            txtPeriod.setText(periods.get(filterPreferencesHelper.getCode(TypeChat.BUY_SELL)));
            periodEnum = Period.values()[filterPreferencesHelper.getCode(TypeChat.BUY_SELL)];
            textViewType.setText(types.get(filterPreferencesHelper.getType(TypeChat.BUY_SELL)));
            keyWordEditText.setText(filterPreferencesHelper.getKeyWordData(TypeChat.BUY_SELL));
            countryEditText.setText(filterPreferencesHelper.getCountry(TypeChat.BUY_SELL));
            cityEditText.setText(filterPreferencesHelper.getCity(TypeChat.BUY_SELL));
            adType = filterPreferencesHelper.getType(TypeChat.BUY_SELL);
        }

        // Logs one select-content event naming the chat filter screen each time onCreate runs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (mFirebaseAnalytics != null) {
            Bundle bundleVisitMainPage = new Bundle();
            bundleVisitMainPage.putString(FirebaseAnalytics.Param.CONTENT_TYPE,
                    "\u042d\u043a\u0440\u0430\u043d");
            bundleVisitMainPage.putString(FirebaseAnalytics.Param.ITEM_ID,
                    AnalyticsUtil.SELECT_CONTENT_PAGE_NAME.CHAT_FILTER.name());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundleVisitMainPage);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            // Clearing resets the fields, with the period and type they show, to their first labels
            // and to empty text. It records whether a filter for this chat type existed before,
            // which setFilter later uses to pick the result, and then passes false to the
            // presenter's changeFilterStatus.
            case R.id.menu_close_filter:
                txtPeriod.setText(periods.get(0));
                periodEnum = Period.ALL;
                textViewType.setText(types.get(0));
                adType = typeChat == TypeChat.LOGISTIC ? TypeAd.CUSTOMS.ordinal() : TypeAd.BUY.ordinal();
                keyWordEditText.setText("");
                countryEditText.setText("");
                cityEditText.setText("");
                isFilterSet = filterPreferencesHelper.isFilterSet(typeChat);
                filterPresenter.changeFilterStatus(false, typeChat);
                break;
        }
        // Both handled items still go on to the superclass handler.
        return super.onOptionsItemSelected(item);
    }


    private void showSelectItemDialogType(final Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.filter_screen_textView_operation_type)
                .setItems(types.toArray(new CharSequence[types.size()]),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                textViewType.setText(types.get(which));
                                // For example, in a logistic chat which=1 gives the TRANSPORT
                                // ordinal, while in a buy/sell chat which=1 gives adType 1.
                                if (typeChatId == TypeChat.LOGISTIC.ordinal()) {
                                    if (which == 0) {
                                        adType = TypeAd.CUSTOMS.ordinal();
                                    } else {
                                        adType = TypeAd.TRANSPORT.ordinal();
                                    }
                                } else {
                                    adType = which;
                                }
                            }
                        });
        builder.create().show();
    }


    private void showSelectItemDialogPeriod(final Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.filter_screen_textView_period)
                .setItems(periods.toArray(new CharSequence[periods.size()]),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                txtPeriod.setText(periods.get(which));
                                // Each index maps to a Period in the order the periods list was
                                // filled. With three items, which is always 0, 1 or 2.
                                switch (which) {
                                    case 0:
                                        periodEnum = Period.ALL;
                                        break;
                                    case 1:
                                        periodEnum = Period.THREE_DAYS;
                                        break;
                                    case 2:
                                        periodEnum = Period.TODAY;

                                }
                            }
                        });
        builder.create().show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        filterPresenter.detachView();
        super.onDestroy();
    }


    /**
     * The error callbacks each show a long snackbar anchored to globalView and leave the screen
     * open.
     */
    @Override
    public void showSavingFilterError() {
        Snackbar.make(globalView, R.string.common_error_saving_filter, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorNoInternet() {
        Snackbar.make(globalView, R.string.common_error_no_internet_connection, Snackbar.LENGTH_LONG).show();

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

    /**
     * The saved state is stored under the chat type before finishing. The caller gets
     * RESULT_CANCELED only when no filter existed before and none is set now, for example when an
     * already empty filter is cleared; otherwise it gets RESULT_OK.
     */
    @Override
    public void setFilter(boolean isSet) {
        filterPreferencesHelper.setFilterFlag(isSet, typeChat);
        Intent returnIntent = new Intent();
        if (!isFilterSet && !isSet) {
            setResult(Activity.RESULT_CANCELED, returnIntent);
        } else {
            setResult(Activity.RESULT_OK, returnIntent);
        }
        finish();
    }


}
