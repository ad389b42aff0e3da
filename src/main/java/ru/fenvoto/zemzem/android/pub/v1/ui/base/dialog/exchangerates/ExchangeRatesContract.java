/*
 * Pairs the view and presenter roles of the exchange-rates screen: the presenter's
 * getExchangeRates drives the view's progress show and hide calls and finally hands it the
 * currency list.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Currency;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

public interface ExchangeRatesContract
{
    interface ExchangeRatesView extends ViewContract
    {
        void showProgressGettingExchangeRatesInfo();

        void hideProgressGettingExchangeRatesInfo();

        void setExchangeRates(List<Currency> currencies);
    }

    interface ExchangeRatesPresenter extends Presenter<ExchangeRatesView>
    {
        void getExchangeRates();
    }
}
