/*
 * Sets the presenter field of an exchange-rates dialog, taking the value from a Dagger provider
 * each time injectMembers runs.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeRatesDialog_MembersInjector implements MembersInjector<ExchangeRatesDialog> {
  private final Provider<ExchangeRatesContract.ExchangeRatesPresenter> exchangeRatesPresenterProvider;

  public ExchangeRatesDialog_MembersInjector(Provider<ExchangeRatesContract.ExchangeRatesPresenter> exchangeRatesPresenterProvider) {
    this.exchangeRatesPresenterProvider = exchangeRatesPresenterProvider;
  }

  public static MembersInjector<ExchangeRatesDialog> create(Provider<ExchangeRatesContract.ExchangeRatesPresenter> exchangeRatesPresenterProvider) {
    return new ExchangeRatesDialog_MembersInjector(exchangeRatesPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeRatesDialog instance) {
    // A new provider.get() is made per injection, so whether instances are shared depends on how
    // the provider is scoped.
    injectExchangeRatesPresenter(instance, exchangeRatesPresenterProvider.get());
  }

  /**
   * Static so the component can pass an already built presenter without going through a provider.
   */
  public static void injectExchangeRatesPresenter(
      ExchangeRatesDialog instance, ExchangeRatesContract.ExchangeRatesPresenter exchangeRatesPresenter) {
    instance.exchangeRatesPresenter = exchangeRatesPresenter;
  }
}
