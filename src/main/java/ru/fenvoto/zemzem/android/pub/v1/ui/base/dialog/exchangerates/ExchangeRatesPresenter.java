/*
 * Loads exchange rates from the model and passes progress and results to an attached view.
 * getExchangeRates shows progress, replaces the stored RxJava subscriber and subscribes to the
 * model's observable on the Android main thread; the subscriber hides progress on result or error
 * and hands the list to the view. onStop cancels the current subscriber and hides progress; the
 * other lifecycle hooks do nothing.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Currency;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ExchangeRatesModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ExchangeRatesPresenter implements ExchangeRatesContract.ExchangeRatesPresenter
{
    /**
     * The subscriber of the latest load, shared between getExchangeRates and onStop.
     */
    private Subscriber<List<Currency>> exchangeRatesSubsCriber;

    private final ExchangeRatesModel exchangeRatesModel;

    private ExchangeRatesContract.ExchangeRatesView view;

    @Inject
    public ExchangeRatesPresenter(ExchangeRatesModel exchangeRatesModel)
    {
        this.exchangeRatesModel = exchangeRatesModel;
    }

    @Override
    public void attachView(ExchangeRatesContract.ExchangeRatesView view)
    {
        this.view = view;
    }

    @Override
    public void detachView()
    {
        view = null;
    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onStop()
    {
        // Cancelling stops results from reaching the view after the dialog stops; a later resume
        // starts a new load.
        if (exchangeRatesSubsCriber != null && !exchangeRatesSubsCriber.isUnsubscribed())
            exchangeRatesSubsCriber.unsubscribe();

        if (view != null)
            view.hideProgressGettingExchangeRatesInfo();
    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void getExchangeRates()
    {
        // Requires attachView first, since view is dereferenced without a check.
        view.showProgressGettingExchangeRatesInfo();
        // Each call cancels and replaces the stored subscriber, so onStop cancels any pending load.
        if (exchangeRatesSubsCriber != null && !exchangeRatesSubsCriber.isUnsubscribed())
            exchangeRatesSubsCriber.unsubscribe();
        exchangeRatesSubsCriber = new Subscriber<List<Currency>>()
        {
            @Override
            public void onCompleted()
            {
                // Releases the subscription once the stream finishes.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e)
            {
                // Errors only end the progress state; the list stays hidden content-wise and no
                // message is shown.
                view.hideProgressGettingExchangeRatesInfo();
            }

            @Override
            public void onNext(List<Currency> currencies)
            {
                view.hideProgressGettingExchangeRatesInfo();
                view.setExchangeRates(currencies);
            }
        };
        // observeOn moves the callbacks to the main thread, because they touch views.
        exchangeRatesModel.getExchangeRates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exchangeRatesSubsCriber);
    }
}
