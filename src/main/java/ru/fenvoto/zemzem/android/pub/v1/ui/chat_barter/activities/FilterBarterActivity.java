/*
 * Filter screen for the barter and services chats. The user enters a keyword, country and city and
 * picks one of three periods. The last saved values are restored from FilterPreferencesHelper, and
 * the fields are sent to FilterBarterPresenter when Find is tapped. Clearing from the menu resets
 * the fields and asks the presenter to switch the filter off. The presenter reports back through
 * setFilter, which stores the flag, sets the activity result for the caller and closes the screen.
 * typeChat, taken from the launching intent, picks which chat's preferences and requests are used.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.activities;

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
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.TypeChat;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.FilterPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.activity.BaseActivity;
import ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters.FilterBarterPresenter;
import ru.fenvoto.zemzem.android.pub.v1.util.AnalyticsUtil;

public class FilterBarterActivity extends BaseActivity implements IFilterBarterView {

    //flag, чтобы понять был ли установлен фильтр ранее
    private boolean isFilterSet;

    /**
     * Raw chat type ordinal from the intent extra, used only to choose typeChat.
     */
    private int type;

    private TypeChat typeChat;

    @BindView(R.id.filter_barter_screen_city_editText)
    EditText cityEditText;

    @Inject
    FilterBarterPresenter filterPresenter;

    @BindView(R.id.filter_barter_screen_editText)
    EditText keyWordEditText;

    @BindView(R.id.activity_filter_barter_global)
    View globalView;

    @BindView(R.id.filter_barter_screen_textView_period)
    TextView txtPeriod;

    /**
     * Period labels in dialog order: 0 is all time, 1 is three days and 2 is today. The same index
     * serves as the stored period code.
     */
    private List<String> periods = new ArrayList<>();

    /**
     * Period sent with the next save. It stays ALL until the dialog or the saved preferences
     * change it.
     */
    private Period periodEnum;

    @BindView(R.id.filter_barter_screen_country_editText)
    EditText countryEditText;

    @BindView(R.id.filter_barter_screen_btn_find)
    Button btnFind;

    @Inject
    FilterPreferencesHelper filterPreferencesHelper;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so filterPresenter and filterPreferencesHelper are
        // set before anything in this method uses them.
        getActivityComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_barter);
        filterPresenter.attachView(this);
        // Binding needs the content view set above. txtPeriod and the other bound views stay null
        // until this line runs.
        ButterKnife.bind(this);
        periodEnum = Period.ALL;

        periods = new ArrayList<>();
        periods.add(getString(R.string.screen_filter_barter_textView_all_time));
        periods.add(getString(R.string.screen_filter_barter_dialog_textView_three_days));
        periods.add(getString(R.string.screen_filter_barter_dialog_textView_today));
        periodEnum = Period.ALL;
        txtPeriod.setText(periods.get(0));
        txtPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectItemDialogPeriod(FilterBarterActivity.this);
            }
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The launching intent must carry extras. A missing type_id reads as 0, and any value
        // other than the SERVICES ordinal selects BARTER.
        type = this.getIntent().getExtras().getInt("type_id");

        if (type == TypeChat.SERVICES.ordinal()) {
            typeChat = TypeChat.SERVICES;
        } else {
            typeChat = TypeChat.BARTER;
        }

        btnFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The saved value is the period chosen in the dialog, or the one restored from the
                // saved filter.
                filterPresenter.saveFilter(keyWordEditText.getText().toString(), periodEnum
                        , countryEditText.getText().toString(), cityEditText.getText().toString(),typeChat);

                //сохраняем данные по событию фильтрации
                String searchTerm = keyWordEditText.getText().toString() + ";" + periodEnum.name();
                // The term joins the keyword and the period name, so the keyword apples with
                // THREE_DAYS gives apples;THREE_DAYS. The field is assigned only at the end of
                // onCreate, hence the null check.
                if (mFirebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
                }
            }
        });


        //Получаем ранее установленный фильтр из preference
        if (filterPreferencesHelper.isFilterSet(typeChat)) {
            // The stored code indexes both the label list and Period.values(), so it must be 0 to
            // 2, and the enum order must match the label order. A code above 2 throws here.
            txtPeriod.setText(periods.get(filterPreferencesHelper.getCode(typeChat)));
            periodEnum = Period.values()[filterPreferencesHelper.getCode(typeChat)];
            keyWordEditText.setText(filterPreferencesHelper.getKeyWordData(typeChat));

            // Country and city are filled only when the saved value is non-empty, so blank saved
            // values leave the fields as the layout set them.
            if (filterPreferencesHelper.getCountry(typeChat)!=null && !filterPreferencesHelper.getCountry(typeChat).isEmpty()) {
                countryEditText.setText(filterPreferencesHelper.getCountry(typeChat));
            }

            if (filterPreferencesHelper.getCity(typeChat)!=null && !filterPreferencesHelper.getCity(typeChat).isEmpty()) {
                cityEditText.setText(filterPreferencesHelper.getCity(typeChat));
            }
        }


        //аналитика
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
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_close_filter:
                //выбор в меню очистить фильтр
                txtPeriod.setText(periods.get(0));
                // periodEnum returns to ALL to match label 0. These resets are not stored here;
                // within this class, only setFilter writes the preference flag.
                periodEnum = Period.ALL;
                keyWordEditText.setText("");
                countryEditText.setText("");
                cityEditText.setText("");

                //проверяем был ли запущен ранее фильтр
                isFilterSet = filterPreferencesHelper.isFilterSet(typeChat);
                //передаем презентеру для подписки на ответ false
                filterPresenter.changeFilterStatus(false, typeChat);

                break;

        }
        // super is called for every item, including the two handled above, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a list dialog from the three labels. Choosing item i shows label i and sets the
     * matching period, while dismissing without a choice changes nothing.
     */
    private void showSelectItemDialogPeriod(Context context) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);

        builder.setTitle(R.string.filter_screen_textView_period)
                .setItems(periods.toArray(new CharSequence[periods.size()])
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                //Getting selected item name
                                txtPeriod.setText(periods.get(i));

                                // Positions follow the label order built in onCreate.
                                switch (i) {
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

        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showErrorNoInternet() {
        // Each error method shows a long Snackbar anchored to the root view and leaves the screen
        // open.
        Snackbar.make(globalView,
                R.string.common_error_no_internet_connection,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorConnectionServer() {
        Snackbar.make(globalView,
                R.string.error_no_connection_server,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showUnknownError() {
        Snackbar.make(globalView,
                R.string.error_unknown_server,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSavingFilterError() {
        Snackbar.make(globalView,
                R.string.common_error_saving_filter,
                Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showErrorFromServer() {
        Snackbar.make(globalView,
                R.string.error_from_server,
                Snackbar.LENGTH_LONG).show();
    }

    /**
     * Called with the presenter's outcome. It always writes the flag, then closes the screen with
     * a result the caller can use to decide whether to reload.
     */
    @Override
    public void setFilter(boolean isSet) {
        //пишем в preference данные по установке фильтра
        filterPreferencesHelper.setFilterFlag(isSet, typeChat);
        Intent intent = new Intent();

        // isFilterSet is true only after a clear on a chat whose filter was on, so clearing an
        // active filter returns RESULT_OK even when isSet is false. For example, filter on, clear
        // tapped and callback false gives OK, while filter off, clear tapped and callback false
        // gives CANCELED.
        if (isFilterSet || isSet) {
            //кнопка фильтра включена значит обновляем список
            setResult(Activity.RESULT_OK, intent);
        } else {
            //если кнопка фильтра отключена то ничего не делаем
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }

}
