/*
 * Adapts ActivityModule.userProfilePresenter to Dagger's Factory interface and produces an
 * IUserProfilePresenter. The factory holds the module plus providers for the user and image
 * models. Each get() resolves both providers, passes the values to the module method and rejects a
 * null result.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ImageModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.presenter.IUserProfilePresenter;

public final class ActivityModule_UserProfilePresenterFactory implements Factory<IUserProfilePresenter> {
  private final ActivityModule module;

  private final Provider<UserModel> userModelProvider;

  private final Provider<ImageModel> imageModelProvider;

  public ActivityModule_UserProfilePresenterFactory(ActivityModule module, Provider<UserModel> userModelProvider, Provider<ImageModel> imageModelProvider) {  
    this.module = module;
    this.userModelProvider = userModelProvider;
    this.imageModelProvider = imageModelProvider;
  }

  /**
   * The user model is resolved first and the image model second, on every call. No presenter is
   * kept, so two calls produce two independent presenters.
   */
  @Override
  public IUserProfilePresenter get() {  
    // checkNotNull throws a NullPointerException with the message below when the module returns
    // null.
    return Preconditions.checkNotNull(
        module.userProfilePresenter(userModelProvider.get(), imageModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that forwards its three arguments to the constructor.
   */
  public static ActivityModule_UserProfilePresenterFactory create(ActivityModule module, Provider<UserModel> userModelProvider, Provider<ImageModel> imageModelProvider) {  
    return new ActivityModule_UserProfilePresenterFactory(module, userModelProvider, imageModelProvider);
  }

  /** Proxies {@link ActivityModule#userProfilePresenter(UserModel, ImageModel)}. */
  public static IUserProfilePresenter proxyUserProfilePresenter(ActivityModule instance, UserModel userModel, ImageModel imageModel) {  
    // Builds from models the caller passes in, with the same non-null check.
    return Preconditions.checkNotNull(
        instance.userProfilePresenter(userModel, imageModel), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
