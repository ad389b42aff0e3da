/*
 * Dagger MembersInjector for BarterAdditionFragment: each injectMembers call takes one presenter
 * from the provider and writes it into the fragment's package-visible barterAdditionPresenter
 * field. The static helper does the same assignment with a presenter the caller supplies.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.barter.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.barter.presenter.BarterAdditionPresenter;

public final class BarterAdditionFragment_MembersInjector implements MembersInjector<BarterAdditionFragment> {
    private final Provider<BarterAdditionPresenter> barterAdditionPresenterProvider;

    public BarterAdditionFragment_MembersInjector(Provider<BarterAdditionPresenter> barterAdditionPresenterProvider) {
        this.barterAdditionPresenterProvider = barterAdditionPresenterProvider;
    }

    public static MembersInjector<BarterAdditionFragment> create(Provider<BarterAdditionPresenter> barterAdditionPresenterProvider) {
        return new BarterAdditionFragment_MembersInjector(barterAdditionPresenterProvider);
    }

    @Override
    public void injectMembers(BarterAdditionFragment instance) {
        // A new get() on every injection, so scoping is up to the provider.
        injectBarterAdditionPresenter(instance, barterAdditionPresenterProvider.get());
    }

    public static void injectBarterAdditionPresenter(BarterAdditionFragment instance, BarterAdditionPresenter barterAdditionPresenter) {
        instance.barterAdditionPresenter = barterAdditionPresenter;
    }
}
