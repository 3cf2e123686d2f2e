/*
 * Derives an Environment from a BaseConfig by calling
 * SessionModule.SessionModuleProvider.getPayEnvironment on the config its provider returns, with a
 * null check.
 */
package di3;

import com.yandex.pay.inapps.base.core.models.config.BaseConfig;
import environment.Environment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageProvider implements Factory<Environment> {
  private final Provider<BaseConfig> source;

  public StorageProvider(Provider<BaseConfig> provider) {
    this.source = provider;
  }

  public static StorageProvider create(Provider<BaseConfig> provider) {
    return new StorageProvider(provider);
  }

  public static Environment provideInstance(BaseConfig baseConfig) {
    return Preconditions.checkNotNullFromProvides(SessionModule.SessionModuleProvider.getPayEnvironment(baseConfig));
  }

  @Override
  public Environment get() {
    // A fresh lookup on each call: the config provider and getPayEnvironment both run again.
    return provideInstance(this.source.get());
  }
}
