/*
 * Dagger factory for MerchantIdResolver. Each get resolves the BackendUseCase and BaseConfig
 * providers and builds a new resolver from them, with no caching here. A caller that needs one
 * shared resolver must wrap this factory, for example in DoubleCheck.
 */
package config;

import app.network.usecases.BackendUseCase;

import com.yandex.pay.inapps.base.core.models.config.BaseConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConfigFactory implements Factory<MerchantIdResolver> {
    private final Provider<BackendUseCase> sdkProvider;
    private final Provider<BaseConfig> configProvider;

    public ConfigFactory(Provider<BackendUseCase> sdkProvider, Provider<BaseConfig> configProvider) {
        this.sdkProvider = sdkProvider;
        this.configProvider = configProvider;
    }


    public static ConfigFactory create(Provider<BackendUseCase> sdkProvider, Provider<BaseConfig> configProvider) {
        return new ConfigFactory(sdkProvider, configProvider);
    }

    public static MerchantIdResolver provide(BackendUseCase sdk, BaseConfig config) {
        return new MerchantIdResolver(sdk, config);
    }

    @Override
    public MerchantIdResolver get() {
        // The backend use case is resolved before the config, matching provide's parameter order.
        return provide(sdkProvider.get(), configProvider.get());
    }
}
