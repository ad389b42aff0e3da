/*
 * Lets Dagger build UserProfilePresenter. Each get call asks both providers for a model and
 * constructs a new presenter from them, so the factory keeps no presenter of its own. create is a
 * static shortcut that wraps the two providers in a new factory.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class UserProfilePresenter_Factory implements Factory<UserProfilePresenter> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<ImageModel> imageModelProvider;

  public UserProfilePresenter_Factory(Provider<UserModel> userModelProvider,
      Provider<ImageModel> imageModelProvider) {
    this.userModelProvider = userModelProvider;
    this.imageModelProvider = imageModelProvider;
  }

  @Override
  public UserProfilePresenter get() {
    return new UserProfilePresenter(userModelProvider.get(), imageModelProvider.get());
  }

  public static UserProfilePresenter_Factory create(Provider<UserModel> userModelProvider,
      Provider<ImageModel> imageModelProvider) {
    return new UserProfilePresenter_Factory(userModelProvider, imageModelProvider);
  }
}
