/*
 * Dagger members injector for MainActivity. It keeps one provider per injected field, and
 * injectMembers asks each provider for a value at call time, then writes it through the matching
 * static method: presenter first, then preferences helper. The static inject methods can also be
 * called on their own with values already in hand, bypassing the providers.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.NotificationPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter.IMainPresenter;

/**
 * Sets the injected mainPresenter and notificationPreferencesHelper fields on an existing
 * MainActivity.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Read on every injectMembers call, never at construction, so each injection gets whatever the
   * provider hands out at that moment.
   */
  private final Provider<IMainPresenter> mainPresenterProvider;

  private final Provider<NotificationPreferencesHelper> notificationPreferencesHelperProvider;

  public MainActivity_MembersInjector(Provider<IMainPresenter> mainPresenterProvider,
      Provider<NotificationPreferencesHelper> notificationPreferencesHelperProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.notificationPreferencesHelperProvider = notificationPreferencesHelperProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<IMainPresenter> mainPresenterProvider,
      Provider<NotificationPreferencesHelper> notificationPreferencesHelperProvider) {
    // Only wraps the two providers; nothing is fetched until injectMembers runs.
    return new MainActivity_MembersInjector(mainPresenterProvider, notificationPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectNotificationPreferencesHelper(instance, notificationPreferencesHelperProvider.get());
  }

  public static void injectMainPresenter(MainActivity instance, IMainPresenter mainPresenter) {
    // Direct field write, so the field must stay non-private.
    instance.mainPresenter = mainPresenter;
  }

  public static void injectNotificationPreferencesHelper(MainActivity instance,
      NotificationPreferencesHelper notificationPreferencesHelper) {
    instance.notificationPreferencesHelper = notificationPreferencesHelper;
  }
}
