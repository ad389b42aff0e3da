/*
 * Wraps ApplicationModule.provideConnectionService as a Dagger Factory with no dependencies,
 * because the module method reads the application the module already holds.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenvoto.zemzem.android.pub.v1.data.service.InternetConnectionService;

public final class ApplicationModule_ProvideConnectionServiceFactory implements Factory<InternetConnectionService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConnectionServiceFactory(ApplicationModule module) {  
    this.module = module;
  }

  @Override
  public InternetConnectionService get() {  
    // A null return becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideConnectionService(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideConnectionServiceFactory create(ApplicationModule module) {  
    return new ApplicationModule_ProvideConnectionServiceFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideConnectionService()}. */
  public static InternetConnectionService proxyProvideConnectionService(ApplicationModule instance) {  
    // Same construction and null check as get(), for callers that already hold a module.
    return Preconditions.checkNotNull(
        instance.provideConnectionService(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
