/*
 * Adapts ActivityModule.forumPresenter to Dagger's Factory interface and produces the nested
 * ForumContract.ForumPresenter type. It holds the module plus providers for the user and prices
 * models. Each get() reads both providers and passes the values to the module method.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.PricesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.forum.ForumContract;

public final class ActivityModule_ForumPresenterFactory implements Factory<ForumContract.ForumPresenter> {
  private final ActivityModule module;

  private final Provider<UserModel> userModelProvider;

  private final Provider<PricesModel> pricesModelProvider;

  public ActivityModule_ForumPresenterFactory(ActivityModule module, Provider<UserModel> userModelProvider, Provider<PricesModel> pricesModelProvider) {  
    this.module = module;
    this.userModelProvider = userModelProvider;
    this.pricesModelProvider = pricesModelProvider;
  }

  /**
   * The user model is fetched before the prices model, and both are fetched on each call. No
   * presenter is kept, so repeated calls build separate instances.
   */
  @Override
  public ForumContract.ForumPresenter get() {  
    // A null from the module turns into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.forumPresenter(userModelProvider.get(), pricesModelProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder that only passes its arguments on to the constructor.
   */
  public static ActivityModule_ForumPresenterFactory create(ActivityModule module, Provider<UserModel> userModelProvider, Provider<PricesModel> pricesModelProvider) {  
    return new ActivityModule_ForumPresenterFactory(module, userModelProvider, pricesModelProvider);
  }

  /** Proxies {@link ActivityModule#forumPresenter(UserModel, PricesModel)}. */
  public static ForumContract.ForumPresenter proxyForumPresenter(ActivityModule instance, UserModel userModel, PricesModel pricesModel) {  
    // For callers that already hold both models; the same non-null rule applies.
    return Preconditions.checkNotNull(
        instance.forumPresenter(userModel, pricesModel), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
