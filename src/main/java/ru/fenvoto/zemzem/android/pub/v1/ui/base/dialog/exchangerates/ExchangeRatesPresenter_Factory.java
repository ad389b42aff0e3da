/*
 * Builds a new exchange-rates presenter on each get, taking its model from a Dagger provider.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ExchangeRatesModel;

public final class ExchangeRatesPresenter_Factory implements Factory<ExchangeRatesPresenter> {
  private final Provider<ExchangeRatesModel> exchangeRatesModelProvider;

  public ExchangeRatesPresenter_Factory(Provider<ExchangeRatesModel> exchangeRatesModelProvider) {
    this.exchangeRatesModelProvider = exchangeRatesModelProvider;
  }

  @Override
  public ExchangeRatesPresenter get() {
    // No caching here: any sharing of presenters depends on scoping outside this factory.
    return new ExchangeRatesPresenter(exchangeRatesModelProvider.get());
  }

  public static ExchangeRatesPresenter_Factory create(Provider<ExchangeRatesModel> exchangeRatesModelProvider) {
    return new ExchangeRatesPresenter_Factory(exchangeRatesModelProvider);
  }
}
