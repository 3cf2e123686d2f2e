/*
 * Supplies SbpAnonymousTransactionProcessor objects built from eight dependencies resolved through
 * providers. The constructor and create only record the providers; get() resolves them in
 * declaration order and routes the values through newInstance to the processor constructor. The
 * dependency set and order match CheckoutFactory's. Compared with OrderFactory, it has no
 * BackendUseCase and no UserPaymentMethodsRepository.
 */
package card.processor;

import com.yandex.pay.inapps.base.core.models.config.BaseConfig;

import app.cashback.batch.CashbackBatchWorker;
import app.auth.AuthFacade;
import pay.billingemail.GetBillingEmailUseCase;
import app.orderdetails.OrderDetailsRepository;
import app.pay.usecases.TokenUseCase;
import app.pay.usecases.UseCaseRunner;
import metrics.ErrorReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReceiptFactory implements Factory<SbpAnonymousTransactionProcessor> {
    /**
     * All fields hold providers, so values are fetched on each get() call rather than captured
     * once here.
     */
    private final Provider<BaseConfig> configProvider;

    private final Provider<CashbackBatchWorker> cashbackBatchWorkerProvider;

    private final Provider<AuthFacade> authProvider;

    private final Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider;

    private final Provider<OrderDetailsRepository> orderDetailsRepositoryProvider;

    private final Provider<TokenUseCase> tokenUseCaseProvider;

    private final Provider<UseCaseRunner> useCaseRunnerProvider;

    /**
     * Last in each argument list. Any dependency added after it must be placed the same way in the
     * constructor, create, newInstance and get.
     */
    private final Provider<ErrorReporter> errorReporterProvider;

    /**
     * No null checks are done. A null provider is stored as is and fails with a
     * NullPointerException only when get() calls it.
     */
    public ReceiptFactory(Provider<BaseConfig> configProvider,
                          Provider<CashbackBatchWorker> cashbackBatchWorkerProvider,
                          Provider<AuthFacade> authProvider,
                          Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider,
                          Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
                          Provider<TokenUseCase> tokenUseCaseProvider,
                          Provider<UseCaseRunner> useCaseRunnerProvider,
                          Provider<ErrorReporter> errorReporterProvider) {
        this.configProvider = configProvider;
        this.cashbackBatchWorkerProvider = cashbackBatchWorkerProvider;
        this.authProvider = authProvider;
        this.billingEmailUseCaseProvider = billingEmailUseCaseProvider;
        this.orderDetailsRepositoryProvider = orderDetailsRepositoryProvider;
        this.tokenUseCaseProvider = tokenUseCaseProvider;
        this.useCaseRunnerProvider = useCaseRunnerProvider;
        this.errorReporterProvider = errorReporterProvider;
    }


    /**
     * Static form of the constructor, forwarding the eight providers unchanged.
     */
    public static ReceiptFactory create(Provider<BaseConfig> configProvider,
                                        Provider<CashbackBatchWorker> cashbackBatchWorkerProvider,
                                        Provider<AuthFacade> authProvider,
                                        Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider,
                                        Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
                                        Provider<TokenUseCase> tokenUseCaseProvider,
                                        Provider<UseCaseRunner> useCaseRunnerProvider,
                                        Provider<ErrorReporter> errorReporterProvider) {
        return new ReceiptFactory(configProvider, cashbackBatchWorkerProvider, authProvider,
                billingEmailUseCaseProvider, orderDetailsRepositoryProvider, tokenUseCaseProvider,
                useCaseRunnerProvider, errorReporterProvider);
    }

    /**
     * Builds the processor from values that are already resolved. The argument positions must line
     * up with SbpAnonymousTransactionProcessor's constructor.
     */
    public static SbpAnonymousTransactionProcessor newInstance(BaseConfig config,
                                                               CashbackBatchWorker cashbackBatchWorker,
                                                               AuthFacade auth,
                                                               GetBillingEmailUseCase billingEmailUseCase,
                                                               OrderDetailsRepository orderDetailsRepository,
                                                               TokenUseCase tokenUseCase,
                                                               UseCaseRunner useCaseRunner,
                                                               ErrorReporter errorReporter) {
        return new SbpAnonymousTransactionProcessor(config, cashbackBatchWorker, auth,
                billingEmailUseCase, orderDetailsRepository, tokenUseCase, useCaseRunner,
                errorReporter);
    }

    /**
     * Each call constructs a new processor. Whether its collaborators are shared across calls
     * depends on the providers' scoping.
     */
    @Override
    public SbpAnonymousTransactionProcessor get() {
        // Provider calls run left to right, configProvider first and errorReporterProvider last.
        // An exception in any of them propagates before the processor constructor runs and skips
        // the remaining providers.
        return newInstance(configProvider.get(), cashbackBatchWorkerProvider.get(),
                authProvider.get(), billingEmailUseCaseProvider.get(),
                orderDetailsRepositoryProvider.get(), tokenUseCaseProvider.get(),
                useCaseRunnerProvider.get(), errorReporterProvider.get());
    }
}
