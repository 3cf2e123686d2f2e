/*
 * Derives MerchantData from a BaseConfig. get fetches the config from its provider and passes it
 * to SessionModule.SessionModuleProvider.getMerchantData, which must not return null.
 */
package di3;

import com.yandex.pay.inapps.base.api.MerchantData;
import com.yandex.pay.inapps.base.core.models.config.BaseConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MerchantDataProvider implements Factory<MerchantData> {
  private final Provider<BaseConfig> source;

  public MerchantDataProvider(Provider<BaseConfig> provider) {
    this.source = provider;
  }

  public static MerchantDataProvider create(Provider<BaseConfig> provider) {
    return new MerchantDataProvider(provider);
  }

  /**
   * Takes the config directly, so a caller holding a BaseConfig can skip the provider; a null
   * result throws NullPointerException.
   */
  public static MerchantData provideInstance(BaseConfig baseConfig) {
    return Preconditions.checkNotNullFromProvides(SessionModule.SessionModuleProvider.getMerchantData(baseConfig));
  }

  @Override
  public MerchantData get() {
    return provideInstance(this.source.get());
  }
}
