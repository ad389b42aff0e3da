/*
 * Shows exchange rates in a titleless dialog whose list and progress bar swap visibility while the
 * presenter loads data. onCreateView binds the views, builds the Dagger component to inject the
 * presenter and attaches itself as the presenter's view; each lifecycle callback is then forwarded
 * to the presenter. Every onResume starts a fresh load, and setExchangeRates installs a new
 * adapter plus today's date once data arrives. The share button sends the adapter's text form
 * through a plain-text send intent.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.R;
import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Currency;
import ru.fenvoto.zemzem.android.pub.v1.injection.component.DaggerFragmentComponent;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.FragmentModule;

public class ExchangeRatesDialog extends DialogFragment implements ExchangeRatesContract.ExchangeRatesView
{
    /**
     * Filled by ButterKnife.bind in onCreateView and cleared by the generated unbinder.
     */
    @BindView(R.id.recycler_view_currencies)
    RecyclerView recyclerViewCurrencies;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.text_exchange_rates_date)
    TextView dateTV;

    /**
     * Set by the Dagger injection in onCreateView; null before it runs.
     */
    @Inject
    ExchangeRatesContract.ExchangeRatesPresenter exchangeRatesPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.exchange_rates, container, false);
        // Views are bound before attachView so the presenter's later calls find them set.
        ButterKnife.bind(this, view);

        DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(ZemZemApplication.get(getActivity()).getComponent())
                .build()
                .inject(this);
        // Must run before onResume, because getExchangeRates dereferences the attached view at
        // once.
        exchangeRatesPresenter.attachView(this);

        // Row height and count changes do not resize the list itself, so RecyclerView can skip
        // re-measuring it.
        recyclerViewCurrencies.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewCurrencies.setLayoutManager(linearLayoutManager);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before content is set, which is why it is done here
        // on the dialog just created by super.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @OnClick(R.id.button_back)
    public void onBackButtonClick(View view)
    {
        dismiss();
    }

    @OnClick(R.id.button_share)
    public void onShareButtonClick(View view)
    {
        // The adapter exists only after setExchangeRates ran, so sharing before data arrives does
        // nothing.
        ExchangeRatesAdapter adapter = (ExchangeRatesAdapter)recyclerViewCurrencies.getAdapter();
        if (adapter != null) {
            String message = adapter.itemsToString();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.setType("text/plain");
            startActivity(intent);
        }
    }

    @Override
    public void showProgressGettingExchangeRatesInfo()
    {
        // The list and the progress bar take turns; GONE also frees the list's space in the
        // layout.
        recyclerViewCurrencies.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressGettingExchangeRatesInfo()
    {
        recyclerViewCurrencies.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setExchangeRates(List<Currency> currencies)
    {
        // A new adapter replaces the previous one on every load rather than updating it.
        final ExchangeRatesAdapter adapter = new ExchangeRatesAdapter(currencies);
        recyclerViewCurrencies.setAdapter(adapter);
        if (dateTV != null) {
            // The date shown is the device's current day in day.month.year form, taken when the
            // data arrives, not a date carried by the data.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            dateTV.setText(simpleDateFormat.format(new Date()));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // getAttributes returns WindowManager.LayoutParams, so the cast back holds; the dialog is
        // stretched to full width while its height follows content.
        if (getDialog().getWindow() != null) {
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        }
        exchangeRatesPresenter.onResume();
        // Calling this on every resume reloads the rates each time the dialog returns to the
        // foreground.
        exchangeRatesPresenter.getExchangeRates();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        exchangeRatesPresenter.onPause();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        exchangeRatesPresenter.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // The presenter's onStop cancels a pending load and hides the progress bar.
        exchangeRatesPresenter.onStop();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the presenter's view reference once the views are gone.
        exchangeRatesPresenter.detachView();
    }
}
