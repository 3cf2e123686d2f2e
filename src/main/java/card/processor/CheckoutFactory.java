/*
 * Assembles a CardAnonymousTransactionProcessor from eight dependencies, from the base config
 * through to the error reporter. The providers are stored at construction and queried only in
 * get(), which resolves each one and forwards the values to newInstance, the single call site of
 * the processor constructor here. Unlike PaymentFactory and OrderFactory, it supplies no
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

public final class CheckoutFactory implements Factory<CardAnonymousTransactionProcessor> {
    /**
     * The provider fields keep the same order as the arguments of the constructor, create,
     * newInstance and get. Adding a dependency means touching all five places in that order.
     */
    private final Provider<BaseConfig> configProvider;

    private final Provider<CashbackBatchWorker> batchWorkerProvider;

    private final Provider<AuthFacade> authProvider;

    private final Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider;

    private final Provider<OrderDetailsRepository> orderDetailsRepositoryProvider;

    private final Provider<TokenUseCase> tokenUseCaseProvider;

    private final Provider<UseCaseRunner> useCaseRunnerProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    /**
     * No null checks are done here. A null provider fails only when get() calls it, with a
     * NullPointerException.
     */
    public CheckoutFactory(Provider<BaseConfig> configProvider,
                           Provider<CashbackBatchWorker> batchWorkerProvider,
                           Provider<AuthFacade> authProvider,
                           Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider,
                           Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
                           Provider<TokenUseCase> tokenUseCaseProvider,
                           Provider<UseCaseRunner> useCaseRunnerProvider,
                           Provider<ErrorReporter> errorReporterProvider) {
        this.configProvider = configProvider;
        this.batchWorkerProvider = batchWorkerProvider;
        this.authProvider = authProvider;
        this.billingEmailUseCaseProvider = billingEmailUseCaseProvider;
        this.orderDetailsRepositoryProvider = orderDetailsRepositoryProvider;
        this.tokenUseCaseProvider = tokenUseCaseProvider;
        this.useCaseRunnerProvider = useCaseRunnerProvider;
        this.errorReporterProvider = errorReporterProvider;
    }


    /**
     * Static entry point equivalent to the constructor; it forwards the providers untouched.
     */
    public static CheckoutFactory create(Provider<BaseConfig> configProvider,
                                         Provider<CashbackBatchWorker> batchWorkerProvider,
                                         Provider<AuthFacade> authProvider,
                                         Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider,
                                         Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
                                         Provider<TokenUseCase> tokenUseCaseProvider,
                                         Provider<UseCaseRunner> useCaseRunnerProvider,
                                         Provider<ErrorReporter> errorReporterProvider) {
        return new CheckoutFactory(configProvider, batchWorkerProvider, authProvider,
                billingEmailUseCaseProvider, orderDetailsRepositoryProvider, tokenUseCaseProvider,
                useCaseRunnerProvider, errorReporterProvider);
    }

    /**
     * Lets a caller that already holds the eight values build the processor without providers.
     * Each argument position must match the processor constructor.
     */
    public static CardAnonymousTransactionProcessor newInstance(BaseConfig config,
                                                                CashbackBatchWorker batchWorker,
                                                                AuthFacade auth,
                                                                GetBillingEmailUseCase billingEmailUseCase,
                                                                OrderDetailsRepository orderDetailsRepository,
                                                                TokenUseCase tokenUseCase,
                                                                UseCaseRunner useCaseRunner,
                                                                ErrorReporter errorReporter) {
        return new CardAnonymousTransactionProcessor(config, batchWorker, auth, billingEmailUseCase,
                orderDetailsRepository, tokenUseCase, useCaseRunner, errorReporter);
    }

    /**
     * Returns a fresh processor on every call, since newInstance uses new each time.
     */
    @Override
    public CardAnonymousTransactionProcessor get() {
        // Java evaluates these provider calls left to right, so configProvider is asked first and
        // errorReporterProvider last. If any call throws, no processor is built and the later
        // providers are not called.
        return newInstance(configProvider.get(), batchWorkerProvider.get(), authProvider.get(),
                billingEmailUseCaseProvider.get(), orderDetailsRepositoryProvider.get(),
                tokenUseCaseProvider.get(), useCaseRunnerProvider.get(), errorReporterProvider.get());
    }
}
