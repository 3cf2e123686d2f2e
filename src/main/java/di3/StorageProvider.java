package di3;

import com.yandex.pay.inapps.base.core.models.config.BaseConfig;
import environment.Environment;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Despite the name, this supplies an Environment derived from the BaseConfig.
 */
public final class StorageProvider implements d_2<Environment> {
  private final a_2<BaseConfig> source;

  public StorageProvider(a_2<BaseConfig> provider) {
    this.source = provider;
  }

  public static StorageProvider create(a_2<BaseConfig> provider) {
    return new StorageProvider(provider);
  }

  public static Environment provideInstance(BaseConfig baseConfig) {
    return h_2.d(SessionModule.provider.storage(baseConfig));
  }

  @Override
  public Environment get() {
    // Reads the BaseConfig from source on each call and caches nothing.
    return provideInstance(this.source.get());
  }
}
