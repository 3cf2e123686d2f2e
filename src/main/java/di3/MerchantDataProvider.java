package di3;

import com.yandex.pay.inapps.base.api.MerchantData;
import com.yandex.pay.inapps.base.core.models.config.BaseConfig;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Builds MerchantData from the BaseConfig through SessionModule.provider.
 */
public final class MerchantDataProvider implements d_2<MerchantData> {
  private final a_2<BaseConfig> source;

  public MerchantDataProvider(a_2<BaseConfig> provider) {
    this.source = provider;
  }

  public static MerchantDataProvider create(a_2<BaseConfig> provider) {
    return new MerchantDataProvider(provider);
  }

  public static MerchantData provideInstance(BaseConfig baseConfig) {
    return h_2.d(SessionModule.provider.merchantData(baseConfig));
  }

  @Override
  public MerchantData get() {
    // Reads the BaseConfig from source on each call and caches nothing.
    return provideInstance(this.source.get());
  }
}
