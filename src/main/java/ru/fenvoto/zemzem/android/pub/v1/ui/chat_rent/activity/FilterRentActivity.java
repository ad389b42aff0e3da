/*
 * Screen where the user sets the rent chat filter: keyword, operation type (rent on or rent off),
 * period, country and city. On creation it fills the controls with defaults, then overwrites them
 * with any filter saved in FilterPreferencesHelper for TypeChat.RENT. The Find button sends the
 * values to FilterRentPresenter and logs a search event. The close-filter menu item resets the
 * controls and asks the presenter to turn the filter off. The presenter answers through setFilter,
 * which stores the flag, sets the activity result and finishes.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.activity;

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
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_rent.presenter.FilterRentPresenter;
import ru.fenvoto.zemzem.android.pub.v1.util.AnalyticsUtil;

public class FilterRentActivity extends BaseActivity implements IFilterRentView {

    @BindView(R.id.activity_filter_rent_global)
    View globalView;
    @BindView(R.id.activity_filter_rent_editText)
    EditText keyWordEditText;
    @BindView(R.id.activity_filter_rent_textView_type)
    TextView textViewType;
    @BindView(R.id.activity_filter_rent_textView_period)
    TextView txtPeriod;
    @BindView(R.id.activity_filter_rent_editText_country)
    EditText countryEditText;
    @BindView(R.id.activity_filter_rent_editText_city)
    EditText cityEditText;
    @BindView(R.id.activity_filter_rent_btn_find)
    Button btnFind;
    @Inject
    FilterRentPresenter filterPresenter;
    @Inject
    FilterPreferencesHelper filterPreferencesHelper;
    /**
     * Labels for the type dialog. Index 0 is rent on and index 1 is rent off, which matches the
     * mapping in showSelectItemDialogType.
     */
    private List<String> types = new ArrayList<>();
    /**
     * Held as a TypeAd ordinal, the form passed to saveFilter and compared with the saved type.
     */
    private int adType;
    /**
     * Period labels by position: 0 is all time, 1 is three days and 2 is today.
     */
    private List<String> periods = new ArrayList<>();
    private Period periodEnum;
    /**
     * Filter state read just before clearing. setFilter uses it to choose the result code.
     */
    private boolean isFilterSet = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate and attachView, so filterPresenter and
        // filterPreferencesHelper are set before they are used below.
        getActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_rent);
        filterPresenter.attachView(this);
        // Binding follows setContentView so the layout's views already exist.
        ButterKnife.bind(this);
        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current control values. adType and periodEnum hold whatever the
                // dialogs or the restored preferences last set.
                filterPresenter.saveFilter(keyWordEditText.getText().toString(), adType, periodEnum, countryEditText.getText().toString(), cityEditText.getText().toString());

                String search_query;
                // Joins the keyword, the type ordinal and the period name with semicolons. For
                // example, keyword "flat", adType 1 and THREE_DAYS give "flat;1;THREE_DAYS".
                search_query = keyWordEditText.getText().toString() + ";" + adType + ";" + periodEnum.name();

                // mFirebaseAnalytics is assigned at the end of onCreate, which finishes before any
                // click is handled.
                if (mFirebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, search_query);
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
                }
            }
        });
        //слушатели для выбора типа операции
        types.add(getString(R.string.filter_rent_screen_operation_type_rent_on));
        types.add(getString(R.string.filter_rent_screen_operation_type_rent_off));
        // The defaults match index 0 of types until a saved filter or a dialog choice changes
        // them.
        adType = TypeAd.RENT_ON.ordinal();
        textViewType.setText(types.get(0));
        textViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectItemDialogType(FilterRentActivity.this);
            }
        });

        //слушатели для выбора периода актуальности
        periodEnum = Period.ALL;
        periods = new ArrayList<>();
        periods.add(getString(R.string.filter_rent_screen_textView_all_time));
        periods.add(getString(R.string.filter_rent_screen_dialog_textView_three_days));
        periods.add(getString(R.string.filter_rent_screen_dialog_textView_today));
        periodEnum = Period.ALL;
        txtPeriod.setText(periods.get(0));
        txtPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectItemDialogPeriod(FilterRentActivity.this);
            }
        });
        // The back arrow is enabled only when the activity has an action bar.
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //Устанавливаем значения фильтра
        if (filterPreferencesHelper.isFilterSet(TypeChat.RENT)) {
            // The saved code is used as an index into both periods and Period.values(), so both
            // must list periods in the same order for the shown text to match the value.
            txtPeriod.setText(periods.get(filterPreferencesHelper.getCode(TypeChat.RENT)));
            periodEnum = Period.values()[filterPreferencesHelper.getCode(TypeChat.RENT)];
            // Any saved type other than the RENT_ON ordinal shows the rent-off label.
            if (filterPreferencesHelper.getType(TypeChat.RENT) == TypeAd.RENT_ON.ordinal()) {
                textViewType.setText(types.get(0));
            } else textViewType.setText(types.get(1));
            keyWordEditText.setText(filterPreferencesHelper.getKeyWordData(TypeChat.RENT));
            // Country and city are written only when the saved text is non-null and non-empty.
            // Otherwise the field keeps its current text.
            if (filterPreferencesHelper.getCountry(TypeChat.RENT) != null
                    && !filterPreferencesHelper.getCountry(TypeChat.RENT).isEmpty())
                countryEditText.setText(filterPreferencesHelper.getCountry(TypeChat.RENT));
            if (filterPreferencesHelper.getCity(TypeChat.RENT) != null
                    && !filterPreferencesHelper.getCity(TypeChat.RENT).isEmpty())
                cityEditText.setText(filterPreferencesHelper.getCity(TypeChat.RENT));
            // adType is restored last, from the same saved type that chose the label.
            adType = filterPreferencesHelper.getType(TypeChat.RENT);
        }

        // Logs the opening of this screen as a select-content event.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Экран");
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, AnalyticsUtil.SELECT_CONTENT_PAGE_NAME.CHAT_FILTER.name());
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // получим идентификатор выбранного пункта меню
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // действие для кнопки назад
                onBackPressed();
                break;
            // Resets every control to the onCreate defaults. The activity stays open until the
            // presenter's answer reaches setFilter.
            case R.id.menu_close_filter:
                txtPeriod.setText(periods.get(0));
                periodEnum = Period.ALL;
                textViewType.setText(types.get(0));
                adType = TypeAd.RENT_ON.ordinal();
                keyWordEditText.setText("");
                countryEditText.setText("");
                cityEditText.setText("");
                // Read before changeFilterStatus(false), so setFilter can still tell that a filter
                // was active before clearing.
                isFilterSet = filterPreferencesHelper.isFilterSet(TypeChat.RENT);
                filterPresenter.changeFilterStatus(false);
                break;
            default:
                break;
        }
        // Every item, including the ones handled above, is also passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void showSelectItemDialogType(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.filter_rent_screen_textView_operation_type)
                .setItems(types.toArray(new CharSequence[types.size()]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the tapped position in types. Position 0 gives RENT_ON
                                // and any other position gives RENT_OFF.
                                textViewType.setText(types.get(which));
                                if (which == 0)
                                    adType = TypeAd.RENT_ON.ordinal();
                                else
                                    adType = TypeAd.RENT_OFF.ordinal();
                            }
                        });
        builder.create().show();
    }

    private void showSelectItemDialogPeriod(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.filter_rent_screen_textView_period)
                .setItems(periods.toArray(new CharSequence[periods.size()]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                txtPeriod.setText(periods.get(which));
                                // Maps each position to a Period explicitly. A position outside 0
                                // to 2 would leave periodEnum unchanged, but the list has only
                                // three items.
                                switch (which) {
                                    case 0:
                                        periodEnum = Period.ALL;
                                        break;
                                    case 1:
                                        periodEnum = Period.THREE_DAYS;
                                        break;
                                    case 2:
                                        periodEnum = Period.TODAY;
                                        break;
                                }
                            }
                        });
        builder.create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_filter_rent, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each error method shows a long snackbar on the root view, differing only in the message
     * string.
     */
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

    @Override
    public void setFilter(boolean isFilterSet) {
        // Stores the flag for the rent chat before choosing the result.
        filterPreferencesHelper.setFilterFlag(isFilterSet, TypeChat.RENT);
        Intent intent = new Intent();
        // The result is OK when the filter was active before a clear or is active now. For
        // example, clearing an active filter passes false here while this.isFilterSet is true, so
        // OK is still returned. A filter that was never set and is not set now gives
        // RESULT_CANCELED.
        if (this.isFilterSet || isFilterSet) setResult(RESULT_OK, intent);
        else
            setResult(RESULT_CANCELED, intent);
        // The activity finishes in both cases, so every presenter answer closes the screen.
        finish();
    }
}
