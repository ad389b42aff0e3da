/*
 * Implementation of ApplicationComponent, built through Builder with a required ApplicationModule.
 * RestService and InternetConnectionService come from DoubleCheck providers, so each is created
 * once per component and then reused. Context and the application are fetched from the module on
 * every call, and the three preference helpers are built new on each call. Builder.build() runs
 * initialize, which sets up the cached providers before any provision method can run.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.NotificationPreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.PreferencesHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.local.preference.UserPreferenceHelper;
import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;
import ru.fenvoto.zemzem.android.pub.v1.data.service.InternetConnectionService;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ApplicationModule;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ApplicationModule_ProvideApplicationFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ApplicationModule_ProvideConnectionServiceFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ApplicationModule_ProvideContextFactory;
import ru.fenvoto.zemzem.android.pub.v1.injection.module.ApplicationModule_ProvideRestServiceFactory;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * DoubleCheck caches the first result, making this RestService a singleton for this component
   * instance.
   */
  private Provider<RestService> provideRestServiceProvider;

  private Provider<InternetConnectionService> provideConnectionServiceProvider;

  /**
   * Kept so the unscoped provision methods can call the module directly each time.
   */
  private ApplicationModule applicationModule;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both factories are wrapped here once; wrapping them again on later calls would create a second
   * cache and so more than one instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationModule = builder.applicationModule;
    this.provideRestServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRestServiceFactory.create(builder.applicationModule));
    this.provideConnectionServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideConnectionServiceFactory.create(builder.applicationModule));
  }

  @Override
  public Context context() {
    // Not cached: the module method runs on every call.
    return ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule);
  }

  @Override
  public ZemZemApplication application() {
    return ApplicationModule_ProvideApplicationFactory.proxyProvideApplication(applicationModule);
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    // A new PreferencesHelper on every call, each built over the module's Context.
    return new PreferencesHelper(
        ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  @Override
  public RestService restService() {
    return provideRestServiceProvider.get();
  }

  @Override
  public InternetConnectionService connectionService() {
    return provideConnectionServiceProvider.get();
  }

  @Override
  public UserPreferenceHelper userPreferenceHelper() {
    // Calls preferencesHelper(), so each UserPreferenceHelper gets its own new PreferencesHelper
    // rather than a shared one.
    return new UserPreferenceHelper(preferencesHelper());
  }

  @Override
  public NotificationPreferencesHelper notificationPreferencesHelper() {
    // Also built new on every call from the module's Context.
    return new NotificationPreferencesHelper(
        ApplicationModule_ProvideContextFactory.proxyProvideContext(applicationModule));
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * The module is required; building without it fails at once instead of later in a provision
     * method.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws here via checkNotNull, so build() only ever sees null when this
      // setter was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
