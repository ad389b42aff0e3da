/*
 * Dagger members injector that assigns the package-private editAdPresenter field of
 * EditServicesAdFragment, using a value taken from its Provider on each injectMembers call.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.services.view.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.services.presenters.EditServicesAdPresenter;

/**
 * Injects the EditServicesAdPresenter into EditServicesAdFragment
 */
public final class EditServicesAdFragment_MembersInjector implements MembersInjector<EditServicesAdFragment> {
    /**
     * Queried once for each injected fragment.
     */
    private final Provider<EditServicesAdPresenter> editAdPresenterProvider;

    public EditServicesAdFragment_MembersInjector(Provider<EditServicesAdPresenter> editAdPresenterProvider) {
        this.editAdPresenterProvider = editAdPresenterProvider;
    }

    public static MembersInjector<EditServicesAdFragment> create(Provider<EditServicesAdPresenter> editAdPresenterProvider) {
        return new EditServicesAdFragment_MembersInjector(editAdPresenterProvider);
    }

    /**
     * Called through the fragment component's inject, which is what onCreate triggers.
     */
    @Override
    public void injectMembers(EditServicesAdFragment instance) {
        injectEditAdPresenter(instance, editAdPresenterProvider.get());
    }

    /**
     * The static form lets the component set the field directly with an already resolved
     * presenter.
     */
    public static void injectEditAdPresenter(EditServicesAdFragment instance, EditServicesAdPresenter editAdPresenter) {
        instance.editAdPresenter = editAdPresenter;
    }
}
