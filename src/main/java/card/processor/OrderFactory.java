/*
 * Produces SbpFullPaymentTransactionProcessor objects from ten injected dependencies. The
 * constructor and create only store providers; get() asks each provider for its value once and
 * passes the results to newInstance, which invokes the processor constructor. Its dependency list
 * matches PaymentFactory's exactly, including BackendUseCase and UserPaymentMethodsRepository,
 * while CheckoutFactory and ReceiptFactory leave those two out.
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

public final class OrderFactory implements Factory<SbpFullPaymentTransactionProcessor> {
    /**
     * Each field is a Provider rather than a value, so dependencies are looked up on each get()
     * call instead of being fixed when this factory is built.
     */
    private final Provider<BaseConfig> configProvider;

    private final Provider<CashbackBatchWorker> cashbackBatchWorkerProvider;

    private final Provider<AuthFacade> authProvider;

    private final Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider;

    private final Provider<OrderDetailsRepository> orderDetailsRepositoryProvider;

    /**
     * BackendUseCase sits sixth, between the order-details repository and the token use case. That
     * position is repeated in every argument list below.
     */
    private final Provider<BackendUseCase> backendUseCaseProvider;

    private final Provider<TokenUseCase> tokenUseCaseProvider;

    private final Provider<UseCaseRunner> useCaseRunnerProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    /**
     * Placed last, after the error reporter, in the constructor, create, newInstance and get
     * alike.
     */
    private final Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider;

    /**
     * Assigns the providers as given, with no null checks. A null provider surfaces as a
     * NullPointerException only inside get().
     */
    public OrderFactory(Provider<BaseConfig> configProvider,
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
     * Static equivalent of the constructor. Together with newInstance, it gives callers a choice
     * between provider-based and value-based creation.
     */
    public static OrderFactory create(Provider<BaseConfig> configProvider,
                                      Provider<CashbackBatchWorker> cashbackBatchWorkerProvider,
                                      Provider<AuthFacade> authProvider,
                                      Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider,
                                      Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
                                      Provider<BackendUseCase> backendUseCaseProvider,
                                      Provider<TokenUseCase> tokenUseCaseProvider,
                                      Provider<UseCaseRunner> useCaseRunnerProvider,
                                      Provider<ErrorReporter> errorReporterProvider,
                                      Provider<UserPaymentMethodsRepository> userPaymentMethodsRepositoryProvider) {
        return new OrderFactory(configProvider, cashbackBatchWorkerProvider, authProvider,
                billingEmailUseCaseProvider, orderDetailsRepositoryProvider, backendUseCaseProvider,
                tokenUseCaseProvider, useCaseRunnerProvider, errorReporterProvider, userPaymentMethodsRepositoryProvider);
    }

    /**
     * Builds the processor from values that are already resolved, bypassing the providers. The ten
     * arguments must keep the order of the processor constructor.
     */
    public static SbpFullPaymentTransactionProcessor newInstance(BaseConfig config,
                                                                 CashbackBatchWorker cashbackBatchWorker,
                                                                 AuthFacade auth,
                                                                 GetBillingEmailUseCase billingEmailUseCase,
                                                                 OrderDetailsRepository orderDetailsRepository,
                                                                 BackendUseCase backendUseCase,
                                                                 TokenUseCase tokenUseCase,
                                                                 UseCaseRunner useCaseRunner,
                                                                 ErrorReporter errorReporter,
                                                                 UserPaymentMethodsRepository userPaymentMethodsRepository) {
        return new SbpFullPaymentTransactionProcessor(config, cashbackBatchWorker, auth,
                billingEmailUseCase, orderDetailsRepository, backendUseCase, tokenUseCase,
                useCaseRunner, errorReporter, userPaymentMethodsRepository);
    }

    /**
     * Creates a new SbpFullPaymentTransactionProcessor on each call. Whether its dependencies are
     * shared between calls is decided by the providers' own scoping.
     */
    @Override
    public SbpFullPaymentTransactionProcessor get() {
        // Arguments are evaluated left to right, so the providers are queried from configProvider
        // through userPaymentMethodsRepositoryProvider. An exception from any of them stops
        // construction before the later providers run.
        return newInstance(configProvider.get(), cashbackBatchWorkerProvider.get(), authProvider.get(),
                billingEmailUseCaseProvider.get(), orderDetailsRepositoryProvider.get(),
                backendUseCaseProvider.get(), tokenUseCaseProvider.get(), useCaseRunnerProvider.get(),
                errorReporterProvider.get(), userPaymentMethodsRepositoryProvider.get());
    }
}
