/*
 * Builds a new ForumMainPresenter on every get(), taking the user and prices models from their
 * providers at that moment. create wraps the two providers, and this class caches no instance.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.forum;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.PricesModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;

public final class ForumMainPresenter_Factory implements Factory<ForumMainPresenter> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<PricesModel> pricesModelProvider;

  public ForumMainPresenter_Factory(
      Provider<UserModel> userModelProvider, Provider<PricesModel> pricesModelProvider) {
    this.userModelProvider = userModelProvider;
    this.pricesModelProvider = pricesModelProvider;
  }

  @Override
  public ForumMainPresenter get() {
    // Both providers are called on each get(), so any sharing of the models depends on how those
    // providers are scoped.
    return new ForumMainPresenter(userModelProvider.get(), pricesModelProvider.get());
  }

  public static ForumMainPresenter_Factory create(
      Provider<UserModel> userModelProvider, Provider<PricesModel> pricesModelProvider) {
    return new ForumMainPresenter_Factory(userModelProvider, pricesModelProvider);
  }
}
