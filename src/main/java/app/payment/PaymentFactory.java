package app.payment;

import app.auth.AuthFacade;
import app.orderdetails.OrderDetailsRepository;
import com.yandex.pay.inapps.base.api.bolt.PaymentData;
import ni.d_2;
import oi.a_2;
import usecase.discount.MaxDiscountRateUseCase;
import usecase.discount.SplitDiscountUseCase;
import wallet.WalletTokenUseCase;
import wallet.WalletUseCase;

/**
 * Builds a new ElvaZoChallengeInteractor on every get(), resolving all seven providers each time;
 * no interactor or dependency is cached in this class.
 */
public final class PaymentFactory implements d_2<ElvaZoChallengeInteractor> {
    private final a_2<MaxDiscountRateUseCase> cardProvider;

    private final a_2<SplitDiscountUseCase> cardTokenProvider;

    private final a_2<WalletUseCase> walletProvider;

    private final a_2<WalletTokenUseCase> walletTokenProvider;

    private final a_2<OrderDetailsRepository> merchantProvider;

    private final a_2<PaymentData.PaymentUrlFlowData> urlFlowDataProvider;

    private final a_2<AuthFacade> paymentMethodProvider;

    /**
     * Providers are matched to parameters by position and type, not by field name: cardProvider
     * yields the MaxDiscountRateUseCase, cardTokenProvider the SplitDiscountUseCase,
     * merchantProvider the OrderDetailsRepository, paymentMethodProvider the AuthFacade.
     */
    public PaymentFactory(a_2<MaxDiscountRateUseCase> cardProvider,
                          a_2<SplitDiscountUseCase> cardTokenProvider,
                          a_2<WalletUseCase> walletProvider,
                          a_2<WalletTokenUseCase> walletTokenProvider,
                          a_2<OrderDetailsRepository> merchantProvider,
                          a_2<PaymentData.PaymentUrlFlowData> urlFlowDataProvider,
                          a_2<AuthFacade> paymentMethodProvider) {
        this.cardProvider = cardProvider;
        this.cardTokenProvider = cardTokenProvider;
        this.walletProvider = walletProvider;
        this.walletTokenProvider = walletTokenProvider;
        this.merchantProvider = merchantProvider;
        this.urlFlowDataProvider = urlFlowDataProvider;
        this.paymentMethodProvider = paymentMethodProvider;
    }

    public static PaymentFactory create(a_2<MaxDiscountRateUseCase> cardProvider,
                                        a_2<SplitDiscountUseCase> cardTokenProvider,
                                        a_2<WalletUseCase> walletProvider, a_2<WalletTokenUseCase> walletTokenProvider,
                                        a_2<OrderDetailsRepository> merchantProvider,
                                        a_2<PaymentData.PaymentUrlFlowData> urlFlowDataProvider,
                                        a_2<AuthFacade> paymentMethodProvider) {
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
        // Java evaluates these arguments left to right, so providers are resolved in field order
        // before the interactor is built.
        return providePayment(cardProvider.get(), cardTokenProvider.get(), walletProvider.get(), walletTokenProvider.get(), merchantProvider.get(), urlFlowDataProvider.get(), paymentMethodProvider.get());
    }
}
