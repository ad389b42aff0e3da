package ru.fenvoto.zemzem.android.pub.v1.ui.access_order.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ui.access_order.presenter.IAccessOrderPresenter;

/**
 * Sets the injected accessOrderPresenter field on an existing AccessOrderActivity.
 */
public final class AccessOrderActivity_MembersInjector implements MembersInjector<AccessOrderActivity> {
  private final Provider<IAccessOrderPresenter> accessOrderPresenterProvider;

  public AccessOrderActivity_MembersInjector(
      Provider<IAccessOrderPresenter> accessOrderPresenterProvider) {
    this.accessOrderPresenterProvider = accessOrderPresenterProvider;
  }

  public static MembersInjector<AccessOrderActivity> create(
      Provider<IAccessOrderPresenter> accessOrderPresenterProvider) {
    return new AccessOrderActivity_MembersInjector(accessOrderPresenterProvider);
  }

  @Override
  public void injectMembers(AccessOrderActivity instance) {
    injectAccessOrderPresenter(instance, accessOrderPresenterProvider.get());
  }

  public static void injectAccessOrderPresenter(
      AccessOrderActivity instance, IAccessOrderPresenter accessOrderPresenter) {
    // Direct field write, so the field must stay non-private.
    instance.accessOrderPresenter = accessOrderPresenter;
  }
}
