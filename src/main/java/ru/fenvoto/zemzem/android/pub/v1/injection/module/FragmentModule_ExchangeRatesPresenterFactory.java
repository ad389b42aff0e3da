package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ExchangeRatesModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.dialog.exchangerates.ExchangeRatesContract;

/**
 * Produces exchange rate presenters; the exchange rates model is fetched from its provider at each
 * get().
 */
public final class FragmentModule_ExchangeRatesPresenterFactory implements Factory<ExchangeRatesContract.ExchangeRatesPresenter> {
    private final FragmentModule module;

    private final Provider<ExchangeRatesModel> exchangeRatesModelProvider;

    public FragmentModule_ExchangeRatesPresenterFactory(FragmentModule module, Provider<ExchangeRatesModel> exchangeRatesModelProvider) {
        this.module = module;
        this.exchangeRatesModelProvider = exchangeRatesModelProvider;
    }

    /**
     * A new presenter per call, because neither this factory nor the module method keeps a
     * reference.
     */
    @Override
    public ExchangeRatesContract.ExchangeRatesPresenter get() {
        // A null presenter is turned into a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(module.exchangeRatesPresenter(exchangeRatesModelProvider.get()), "Cannot return null from a non-@Nullable " +
                "@Provides method");
    }

    public static FragmentModule_ExchangeRatesPresenterFactory create(FragmentModule module, Provider<ExchangeRatesModel> exchangeRatesModelProvider) {
        return new FragmentModule_ExchangeRatesPresenterFactory(module, exchangeRatesModelProvider);
    }

    /**
     * Proxies {@code module.exchangeRatesPresenter(exchangeRatesModel)}. This static method is meant for cases where
     * {@code exchangeRatesModel} can be computed without creating an instance of the {@code module}.
     *
     * <p>This method exists so that callers can prevent instantiating the entire {@code module}
     * when they can provide the dependencies themselves. For example, constructor dependencies can
     * be provided to the module's constructor; module method parameters can be provided directly to
     * the module's {@code @Provides} method and the method can be made {@code static}.
     *
     * <p>This method should not be needed for a module that uses module constructor or method
     * parameters; however, no error will be reported if this method is used; thus, it can be used
     * without worrying about changing code if the methods become unused.
     */
    public static ExchangeRatesContract.ExchangeRatesPresenter proxyExchangeRatesPresenter(FragmentModule instance, ExchangeRatesModel exchangeRatesModel) {
        // Caller supplies the exchange rates model directly; the module instance must still be
        // non-null to invoke the method.
        return Preconditions.checkNotNull(instance.exchangeRatesPresenter(exchangeRatesModel), "Cannot return null from a non-@Nullable " +
                "@Provides method");
    }
}
