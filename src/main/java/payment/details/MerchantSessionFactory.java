/*
 * Supplies GetSuccessPaymentDetailsUseCase objects through Dagger's Factory interface. The four
 * providers are stored at construction and read only in get, which resolves each one and passes
 * the results to the static newInstance. newInstance is the single place here that calls the use
 * case constructor.
 */
package payment.details;

import app.auth.AuthFacade;
import app.concurrency.AppDispatchers;
import app.orderdetails.OrderDetailsRepository;
import com.yandex.pay.inapps.base.api.MerchantData;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MerchantSessionFactory implements Factory<GetSuccessPaymentDetailsUseCase> {
    private final Provider<AppDispatchers> clientProvider;

    /**
     * Holds the OrderDetailsRepository provider, whose value becomes the use case's second
     * constructor argument.
     */
    private final Provider<OrderDetailsRepository> configProvider;

    private final Provider<MerchantData> merchantDataProvider;

    /**
     * Holds the AuthFacade provider, whose value becomes the fourth and last constructor argument.
     */
    private final Provider<AuthFacade> contextProvider;

    public MerchantSessionFactory(Provider<AppDispatchers> provider, Provider<OrderDetailsRepository> provider2, Provider<MerchantData> provider3, Provider<AuthFacade> provider4) {
        clientProvider = provider;
        configProvider = provider2;
        merchantDataProvider = provider3;
        contextProvider = provider4;
    }

    /**
     * Takes the providers in the same order as the constructor: dispatchers, order details
     * repository, merchant data, auth facade.
     */
    public static MerchantSessionFactory create(Provider<AppDispatchers> provider, Provider<OrderDetailsRepository> provider2, Provider<MerchantData> provider3,
                                                Provider<AuthFacade> provider4) {
        return new MerchantSessionFactory(provider, provider2, provider3, provider4);
    }

    public static GetSuccessPaymentDetailsUseCase newInstance(AppDispatchers clientDispatchers, OrderDetailsRepository orderConfig, MerchantData merchantData,
                                                              AuthFacade authFacade) {
        return new GetSuccessPaymentDetailsUseCase(clientDispatchers, orderConfig, merchantData, authFacade);
    }

    @Override
    public GetSuccessPaymentDetailsUseCase get() {
        // Each call resolves all four providers again and builds a new use case object.
        return newInstance(clientProvider.get(), configProvider.get(), merchantDataProvider.get(), contextProvider.get());
    }
}
