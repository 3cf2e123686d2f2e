/*
 * Assembles an ElvaZoChallengeInteractor from seven injected dependencies: two discount use cases,
 * two wallet use cases, an OrderDetailsRepository, the PaymentUrlFlowData and an AuthFacade. The
 * constructor and create() only store providers. get() resolves all seven and hands the values to
 * the static providePayment, which calls the interactor constructor directly.
 */
package app.payment;

import app.auth.AuthFacade;
import app.orderdetails.OrderDetailsRepository;
import com.yandex.pay.inapps.base.api.bolt.PaymentData;
import dagger.internal.Factory;
import javax.inject.Provider;
import usecase.discount.MaxDiscountRateUseCase;
import usecase.discount.SplitDiscountUseCase;
import wallet.WalletTokenUseCase;
import wallet.WalletUseCase;

/**
 * Builds a new ElvaZoChallengeInteractor on every get(), resolving all seven providers each time;
 * no interactor or dependency is cached in this class.
 */
public final class PaymentFactory implements Factory<ElvaZoChallengeInteractor> {
    /**
     * cardProvider supplies a MaxDiscountRateUseCase and cardTokenProvider a SplitDiscountUseCase;
     * go by the declared types, since position in the constructor is what binds each provider.
     */
    private final Provider<MaxDiscountRateUseCase> cardProvider;

    private final Provider<SplitDiscountUseCase> cardTokenProvider;

    private final Provider<WalletUseCase> walletProvider;

    private final Provider<WalletTokenUseCase> walletTokenProvider;

    /**
     * merchantProvider yields an OrderDetailsRepository, and paymentMethodProvider below yields an
     * AuthFacade.
     */
    private final Provider<OrderDetailsRepository> merchantProvider;

    private final Provider<PaymentData.PaymentUrlFlowData> urlFlowDataProvider;

    private final Provider<AuthFacade> paymentMethodProvider;

    /**
     * Stores providers without calling them, so building the factory creates no dependency; a null
     * provider only fails later, when get() dereferences it.
     */
    public PaymentFactory(Provider<MaxDiscountRateUseCase> cardProvider,
                          Provider<SplitDiscountUseCase> cardTokenProvider,
                          Provider<WalletUseCase> walletProvider,
                          Provider<WalletTokenUseCase> walletTokenProvider,
                          Provider<OrderDetailsRepository> merchantProvider,
                          Provider<PaymentData.PaymentUrlFlowData> urlFlowDataProvider,
                          Provider<AuthFacade> paymentMethodProvider) {
        this.cardProvider = cardProvider;
        this.cardTokenProvider = cardTokenProvider;
        this.walletProvider = walletProvider;
        this.walletTokenProvider = walletTokenProvider;
        this.merchantProvider = merchantProvider;
        this.urlFlowDataProvider = urlFlowDataProvider;
        this.paymentMethodProvider = paymentMethodProvider;
    }

    /**
     * Static shortcut for the constructor, taking the seven providers in the same order.
     */
    public static PaymentFactory create(Provider<MaxDiscountRateUseCase> cardProvider,
                                        Provider<SplitDiscountUseCase> cardTokenProvider,
                                        Provider<WalletUseCase> walletProvider, Provider<WalletTokenUseCase> walletTokenProvider,
                                        Provider<OrderDetailsRepository> merchantProvider,
                                        Provider<PaymentData.PaymentUrlFlowData> urlFlowDataProvider,
                                        Provider<AuthFacade> paymentMethodProvider) {
        return new PaymentFactory(cardProvider, cardTokenProvider, walletProvider, walletTokenProvider, merchantProvider, urlFlowDataProvider, paymentMethodProvider);
    }

    public static ElvaZoChallengeInteractor providePayment(MaxDiscountRateUseCase card,
                                                            SplitDiscountUseCase cardToken, WalletUseCase wallet, WalletTokenUseCase walletToken,
                                                            OrderDetailsRepository merchant,
                                                            PaymentData.PaymentUrlFlowData urlFlowData, AuthFacade paymentMethod) {
        // Arguments are forwarded in the order this method receives them; keep that order in step
        // with the ElvaZoChallengeInteractor constructor.
        return new ElvaZoChallengeInteractor(card, cardToken, wallet, walletToken, merchant, urlFlowData, paymentMethod);
    }

    @Override
    public ElvaZoChallengeInteractor get() {
        // Arguments are evaluated left to right, so providers are resolved in field order from
        // cardProvider to paymentMethodProvider; if one throws, the later ones are never resolved
        // and no interactor is built.
        return providePayment(cardProvider.get(), cardTokenProvider.get(), walletProvider.get(), walletTokenProvider.get(), merchantProvider.get(), urlFlowDataProvider.get(), paymentMethodProvider.get());
    }
}
