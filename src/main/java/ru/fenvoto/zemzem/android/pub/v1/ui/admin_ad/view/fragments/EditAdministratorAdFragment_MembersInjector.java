/*
 * Fills the fragment's presenter field from a Provider. injectMembers asks the provider for an
 * instance on each call and writes it straight into the fragment's field, which therefore has
 * package access instead of being private. The static create and
 * injectEditAdministratorAdPresenter methods let callers build an injector, or set the field
 * directly, without holding one.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.admin_ad.presenter.IEditAdministratorAdPresenter;

public final class EditAdministratorAdFragment_MembersInjector implements MembersInjector<EditAdministratorAdFragment>
{
    /**
     * The injector keeps the Provider rather than a presenter, so each injection gets whatever
     * instance the provider returns at that time.
     */
    private final Provider<IEditAdministratorAdPresenter> editAdministratorAdPresenterProvider;

    public EditAdministratorAdFragment_MembersInjector(Provider<IEditAdministratorAdPresenter> editAdministratorAdPresenterProvider)
    {
        this.editAdministratorAdPresenterProvider = editAdministratorAdPresenterProvider;
    }

    public static MembersInjector<EditAdministratorAdFragment> create(
            Provider<IEditAdministratorAdPresenter> editAdministratorAdPresenterProvider)
    {
        return new EditAdministratorAdFragment_MembersInjector(editAdministratorAdPresenterProvider);
    }

    @Override
    public void injectMembers(EditAdministratorAdFragment instance)
    {
        injectEditAdministratorAdPresenter(instance, editAdministratorAdPresenterProvider.get());
    }

    /**
     * A direct field write, with no null check; this is how onCreate's inject call gives the
     * fragment its presenter.
     */
    public static void injectEditAdministratorAdPresenter(
            EditAdministratorAdFragment instance, IEditAdministratorAdPresenter editAdministratorAdPresenter)
    {
        instance.editAdministratorAdPresenter = editAdministratorAdPresenter;
    }
}
