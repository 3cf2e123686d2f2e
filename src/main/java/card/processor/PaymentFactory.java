/*
 * Creates CardTransactionProcessor instances, wiring in ten dependencies that range from the base
 * config to the user payment-methods repository. Construction only captures the providers. The
 * work happens in get(), which pulls one value from each provider and hands them to newInstance in
 * a fixed order. The argument list is identical in types and order to OrderFactory's.
 */
package card.processor;

import com.yandex.pay.inapps.base.core.models.config.BaseConfig;

import app.cashback.batch.CashbackBatchWorker;
import app.auth.AuthFacade;
import app.usecase.BackendUseCase;
import pay.billingemail.GetBillingEmailUseCase;
import app.orderdetails.OrderDetailsRepository;
import app.pay.usecases.TokenUseCase;
import app.pay.usecases.UseCaseRunner;
import app.paymentcards.UserPaymentMethodsRepository;
import metrics.ErrorReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentFactory implements Factory<CardTransactionProcessor> {
    /**
     * Providers are kept unresolved, so a dependency is not requested until get() runs.
     */
    private final Provider<BaseConfig> configProvider;

    private final Provider<CashbackBatchWorker> cashbackBatchWorkerProvider;

    private final Provider<AuthFacade> authProvider;

    private final Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider;

    private final Provider<OrderDetailsRepository> orderDetailsRepositoryProvider;

    /**
     * Sixth in order, after the order-details repository. This field and the last one are what set
     * this factory apart from the eight-dependency factories.
     */
    private final Provider<BackendUseCase> backendUseCaseProvider;

    private final Provider<TokenUseCase> tokenUseCaseProvider;

    private final Provider<UseCaseRunner> useCaseRunnerProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    /**
     * The last dependency in every argument list of this class. It has no counterpart in
     * CheckoutFactory or ReceiptFactory.
     */
    private final Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider;

    /**
     * Stores the ten providers unchecked. A null provider is accepted here and fails only later,
     * when get() dereferences it.
     */
    public PaymentFactory(Provider<BaseConfig> configProvider,
                          Provider<CashbackBatchWorker> cashbackBatchWorkerProvider,
                          Provider<AuthFacade> authProvider,
                          Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider,
                          Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
                          Provider<BackendUseCase> backendUseCaseProvider,
                          Provider<TokenUseCase> tokenUseCaseProvider,
                          Provider<UseCaseRunner> useCaseRunnerProvider,
                          Provider<ErrorReporter> errorReporterProvider,
                          Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider) {
        this.configProvider = configProvider;
        this.cashbackBatchWorkerProvider = cashbackBatchWorkerProvider;
        this.authProvider = authProvider;
        this.billingEmailUseCaseProvider = billingEmailUseCaseProvider;
        this.orderDetailsRepositoryProvider = orderDetailsRepositoryProvider;
        this.backendUseCaseProvider = backendUseCaseProvider;
        this.tokenUseCaseProvider = tokenUseCaseProvider;
        this.useCaseRunnerProvider = useCaseRunnerProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.userPaymentMethodsRepositoryProvider = userPaymentMethodsRepositoryProvider;
    }


    /**
     * Static counterpart of the constructor that forwards every provider in the same order.
     */
    public static PaymentFactory create(Provider<BaseConfig> configProvider,
                                        Provider<CashbackBatchWorker> cashbackBatchWorkerProvider,
                                        Provider<AuthFacade> authProvider,
                                        Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider,
                                        Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
                                        Provider<BackendUseCase> backendUseCaseProvider,
                                        Provider<TokenUseCase> tokenUseCaseProvider,
                                        Provider<UseCaseRunner> useCaseRunnerProvider,
                                        Provider<ErrorReporter> errorReporterProvider,
                                        Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider) {
        return new PaymentFactory(configProvider, cashbackBatchWorkerProvider, authProvider,
                billingEmailUseCaseProvider, orderDetailsRepositoryProvider, backendUseCaseProvider,
                tokenUseCaseProvider, useCaseRunnerProvider, errorReporterProvider,
                userPaymentMethodsRepositoryProvider);
    }

    /**
     * Value-based path: a caller that already holds all ten objects can build the processor
     * without any providers, provided the argument positions match CardTransactionProcessor's
     * constructor.
     */
    public static CardTransactionProcessor newInstance(BaseConfig config,
                                                       CashbackBatchWorker cashbackBatchWorker,
                                                       AuthFacade auth,
                                                       GetBillingEmailUseCase billingEmailUseCase,
                                                       OrderDetailsRepository orderDetailsRepository,
                                                       BackendUseCase backendUseCase,
                                                       TokenUseCase tokenUseCase,
                                                       UseCaseRunner useCaseRunner,
                                                       ErrorReporter errorReporter,
                                                       UserPaymentMethodsRepository userPaymentMethodsRepository) {
        return new CardTransactionProcessor(config, cashbackBatchWorker, auth, billingEmailUseCase,
                orderDetailsRepository, backendUseCase, tokenUseCase, useCaseRunner, errorReporter,
                userPaymentMethodsRepository);
    }

    /**
     * Returns a freshly constructed processor each time. The providers decide whether its
     * collaborators are shared.
     */
    @Override
    public CardTransactionProcessor get() {
        // Java evaluates the provider calls left to right, starting with configProvider and ending
        // with userPaymentMethodsRepositoryProvider. If one throws, the exception propagates and
        // no processor is created.
        return newInstance(configProvider.get(), cashbackBatchWorkerProvider.get(), authProvider.get(),
                billingEmailUseCaseProvider.get(), orderDetailsRepositoryProvider.get(), backendUseCaseProvider.get(),
                tokenUseCaseProvider.get(), useCaseRunnerProvider.get(), errorReporterProvider.get(),
                userPaymentMethodsRepositoryProvider.get());
    }
}
