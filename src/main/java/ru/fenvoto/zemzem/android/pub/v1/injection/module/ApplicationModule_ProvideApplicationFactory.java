/*
 * Supplies the ZemZemApplication from an ApplicationModule for Dagger. get delegates to
 * provideApplication on every call and rejects a null result. proxyProvideApplication makes the
 * same check for callers that hold only a module instance.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenvoto.zemzem.android.pub.v1.ZemZemApplication;

/**
 * Unscoped factory; each get returns the application the module holds.
 */
public final class ApplicationModule_ProvideApplicationFactory implements Factory<ZemZemApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ZemZemApplication get() {
    // Throws NullPointerException with this message if the module returns null, because the
    // provider method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method, equivalent to calling the constructor.
   */
  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideApplication()}. */
  public static ZemZemApplication proxyProvideApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
