/*
 * Turns ApplicationModule.provideRestService into a dependency-free Dagger Factory for the
 * RestService binding.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenvoto.zemzem.android.pub.v1.data.remote.RestService;

public final class ApplicationModule_ProvideRestServiceFactory implements Factory<RestService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRestServiceFactory(ApplicationModule module) {  
    this.module = module;
  }

  @Override
  public RestService get() {  
    return Preconditions.checkNotNull(
        module.provideRestService(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideRestServiceFactory create(ApplicationModule module) {  
    return new ApplicationModule_ProvideRestServiceFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideRestService()}. */
  public static RestService proxyProvideRestService(ApplicationModule instance) {  
    // Same module call and non-null rule as get().
    return Preconditions.checkNotNull(
        instance.provideRestService(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
