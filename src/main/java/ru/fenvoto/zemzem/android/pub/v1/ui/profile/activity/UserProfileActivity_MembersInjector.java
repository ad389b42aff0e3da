/*
 * Dagger members injector for the profile activity. It holds a presenter provider, and each
 * injectMembers call asks the provider for a presenter and writes it straight into the activity's
 * package-visible field. The static injectUserProfilePresenter does the same assignment with an
 * already obtained presenter. Whether get returns a new or shared instance depends on the
 * provider's binding.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.profile.presenter.IUserProfilePresenter;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<IUserProfilePresenter> userProfilePresenterProvider;

  public UserProfileActivity_MembersInjector(
      Provider<IUserProfilePresenter> userProfilePresenterProvider) {
    this.userProfilePresenterProvider = userProfilePresenterProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<IUserProfilePresenter> userProfilePresenterProvider) {
    return new UserProfileActivity_MembersInjector(userProfilePresenterProvider);
  }

  @Override
  public void injectMembers(UserProfileActivity instance) {
    injectUserProfilePresenter(instance, userProfilePresenterProvider.get());
  }

  public static void injectUserProfilePresenter(
      UserProfileActivity instance, IUserProfilePresenter userProfilePresenter) {
    instance.userProfilePresenter = userProfilePresenter;
  }
}
