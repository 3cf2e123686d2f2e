/*
 * Builds SplitTransactionProcessor objects from ten provider-supplied dependencies. The
 * constructor and create only hold the providers; get() resolves each one once and forwards the
 * values through newInstance to the processor constructor. Like PaymentFactory and OrderFactory it
 * includes a BackendUseCase, but in place of UserPaymentMethodsRepository it takes a
 * ValueResolver, the same type that ClientFactory and ServiceFactory inject.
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
import payment.resolver.ValueResolver;
import metrics.ErrorReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<SplitTransactionProcessor> {
    /**
     * Values are requested from these providers only inside get(), never at construction.
     */
    private final Provider<BaseConfig> configProvider;

    private final Provider<CashbackBatchWorker> cashbackBatchWorkerProvider;

    private final Provider<AuthFacade> authProvider;

    private final Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider;

    private final Provider<OrderDetailsRepository> orderDetailsRepositoryProvider;

    /**
     * Sixth in every argument list, between the order-details repository and the token use case.
     */
    private final Provider<BackendUseCase> backendUseCaseProvider;

    private final Provider<TokenUseCase> tokenUseCaseProvider;

    private final Provider<UseCaseRunner> useCaseRunnerProvider;

    /**
     * Ninth position, just before the error reporter. Moving it requires the same change in the
     * constructor, create, newInstance and get.
     */
    private final Provider<ValueResolver> valueResolverProvider;

    private final Provider<ErrorReporter> errorReporterProvider;

    /**
     * Providers are stored unchecked, so a null provider is noticed only as a NullPointerException
     * in get().
     */
    public SessionFactory(Provider<BaseConfig> configProvider,
                          Provider<CashbackBatchWorker> cashbackBatchWorkerProvider,
                          Provider<AuthFacade> authProvider,
                          Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider,
                          Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
                          Provider<BackendUseCase> backendUseCaseProvider,
                          Provider<TokenUseCase> tokenUseCaseProvider,
                          Provider<UseCaseRunner> useCaseRunnerProvider,
                          Provider<ValueResolver> valueResolverProvider,
                          Provider<ErrorReporter> errorReporterProvider) {
        this.configProvider = configProvider;
        this.cashbackBatchWorkerProvider = cashbackBatchWorkerProvider;
        this.authProvider = authProvider;
        this.billingEmailUseCaseProvider = billingEmailUseCaseProvider;
        this.orderDetailsRepositoryProvider = orderDetailsRepositoryProvider;
        this.backendUseCaseProvider = backendUseCaseProvider;
        this.tokenUseCaseProvider = tokenUseCaseProvider;
        this.useCaseRunnerProvider = useCaseRunnerProvider;
        this.valueResolverProvider = valueResolverProvider;
        this.errorReporterProvider = errorReporterProvider;
    }


    /**
     * Static equivalent of the constructor, passing the ten providers through in order.
     */
    public static SessionFactory create(Provider<BaseConfig> configProvider,
                                        Provider<CashbackBatchWorker> cashbackBatchWorkerProvider,
                                        Provider<AuthFacade> authProvider,
                                        Provider<GetBillingEmailUseCase> billingEmailUseCaseProvider,
                                        Provider<OrderDetailsRepository> orderDetailsRepositoryProvider,
                                        Provider<BackendUseCase> backendUseCaseProvider,
                                        Provider<TokenUseCase> tokenUseCaseProvider,
                                        Provider<UseCaseRunner> useCaseRunnerProvider,
                                        Provider<ValueResolver> valueResolverProvider,
                                        Provider<ErrorReporter> errorReporterProvider) {
        return new SessionFactory(configProvider, cashbackBatchWorkerProvider, authProvider,
                billingEmailUseCaseProvider, orderDetailsRepositoryProvider, backendUseCaseProvider,
                tokenUseCaseProvider, useCaseRunnerProvider, valueResolverProvider,
                errorReporterProvider);
    }

    /**
     * Lets a caller that holds resolved values build the processor directly. The argument
     * positions must match SplitTransactionProcessor's constructor.
     */
    public static SplitTransactionProcessor newInstance(BaseConfig config,
                                                        CashbackBatchWorker cashbackBatchWorker,
                                                        AuthFacade auth,
                                                        GetBillingEmailUseCase billingEmailUseCase,
                                                        OrderDetailsRepository orderDetailsRepository,
                                                        BackendUseCase backendUseCase,
                                                        TokenUseCase tokenUseCase,
                                                        UseCaseRunner useCaseRunner,
                                                        ValueResolver valueResolver,
                                                        ErrorReporter errorReporter) {
        return new SplitTransactionProcessor(config, cashbackBatchWorker, auth, billingEmailUseCase,
                orderDetailsRepository, backendUseCase, tokenUseCase, useCaseRunner, valueResolver,
                errorReporter);
    }

    /**
     * Constructs a new processor on each call. Whether its collaborators are shared is up to the
     * providers.
     */
    @Override
    public SplitTransactionProcessor get() {
        // Java evaluates these calls left to right, from configProvider to errorReporterProvider,
        // with valueResolverProvider queried second to last. An exception stops construction and
        // skips the later providers.
        return newInstance(configProvider.get(), cashbackBatchWorkerProvider.get(), authProvider.get(),
                billingEmailUseCaseProvider.get(), orderDetailsRepositoryProvider.get(),
                backendUseCaseProvider.get(), tokenUseCaseProvider.get(), useCaseRunnerProvider.get(),
                valueResolverProvider.get(), errorReporterProvider.get());
    }
}
