/*
 * Assigns the presenter to PhoneConfirmationActivity through Dagger's MembersInjector contract.
 * injectMembers asks the provider once per call and passes the value to the static helper. The
 * helper writes the activity's field directly, so the field must not be private and this class
 * must share the activity's package.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.phone_confirmation.presenter.IPhoneConfirmationPresenter;

public final class PhoneConfirmationActivity_MembersInjector implements MembersInjector<PhoneConfirmationActivity> {

    private final Provider<IPhoneConfirmationPresenter> phoneConfirmationPresenterProvider;

    public PhoneConfirmationActivity_MembersInjector(Provider<IPhoneConfirmationPresenter> phoneConfirmationPresenterProvider) {
        this.phoneConfirmationPresenterProvider = phoneConfirmationPresenterProvider;
    }

    public static MembersInjector<PhoneConfirmationActivity> create(Provider<IPhoneConfirmationPresenter> phoneConfirmationPresenterProvider) {
        return new PhoneConfirmationActivity_MembersInjector(phoneConfirmationPresenterProvider);
    }

    @Override
    public void injectMembers(PhoneConfirmationActivity instance) {
        // A new provider value is fetched on every call. Whether it is the same instance depends
        // on the provider's scope.
        injectPhoneConfirmationPresenter(instance, phoneConfirmationPresenterProvider.get());
    }

    public static void injectPhoneConfirmationPresenter(PhoneConfirmationActivity instance,
            IPhoneConfirmationPresenter phoneConfirmationPresenter) {
        instance.phoneConfirmationPresenter = phoneConfirmationPresenter;
    }
}
