/*
 * Wires the dependencies of one payment flow, below a session component whose providers supply the
 * repositories, APIs, metrics and web-view source. A few providers are held for the component's
 * life: the full-screen and bottom-sheet routers, the payment interactor and the connectivity
 * monitor. A small set of shared objects is handed to every screen, so screens see the same state:
 * the result holder, the snackbar channel, the lazily built route map and feature registry, and
 * the failed-challenge cache. Each screen-level factory returns anonymous component objects whose
 * creators build fresh view models from those shared pieces and the session's providers. Several
 * factories read fields declared further down, so they may only be invoked once construction has
 * finished.
 */
package app.di3

import android.content.Context
import app.cashback2.PaymentViewModelFactory
import app.cashback2.PaymentViewModelFactoryImpl
import app.container.SettingsHolder
import config2.ConfigProvider
import app.externallink.presentation.ExternalLinkViewModel
import app.paymentresult.PaymentResultSuccessViewModel
import app.screens.ScreenProvider
import app.tfa.store.ElvaZoChallengeStore
import cache.ElvaZoChallengeFailedCache
import payment.settings.PaymentSettings
import paymentfail.PaymentResultFailViewModel
import resultcomponent.PaymentResultComponent
import androidx.lifecycle.SavedStateHandle
import app.torroro.backend.BackendTorroRoUseCase
import app.trust.TrustApiImpl
import app.validation.CardValidator
import app.validation.CvvLengthValidator
import app.validation.ExpiryDateFilledValidator
import app.validation.ExpiryDateValidator
import app.validation.LuhnValidator
import app.validation.NumberLengthValidator
import backend.BackendChallengeUseCase
import backend.BackendInitVerificationUseCase
import cardformatting.CardNumberFormatter
import cardformatting.ExpirationDateFormatter
import cardformatting.ExpirationDateParser
import cardformatting.NetworkImageFacade
import cardnetwork.detection.CardNetworkChecker
import di2.PaymentNetworkModule
import di3.OrderProvider
import di3.PaymentMethodProvider
import json.JsonStringDecoder
import metrics.RequestMetricsReporter
import network.MobilePaymentApiImpl
import newcard.NewCardChallengeViewModel
import torroro.TorroRoUseCase
import app.auth.AuthFacade
import app.concurrency.AppDispatchers
import app.concurrency.AppScopes
import app.di4.ClientFactory
import app.di4.DependencyFactory
import app.di4.ServiceFactory
import app.features.AuthorizationFeature
import app.navigation.FeatureNavigation
import app.navigation.bottomsheet.BottomSheetRouter
import app.navigation2.ResultNavigator
import app.navigation3.PaymentFlowRouter
import app.norranix.NorraNixTracker
import app.strategy.factory.AuthModuleProvider
import app.strategy.factory.CacheModuleProvider
import app.strategy.factory.ClientModuleProvider
import app.strategy.factory.ConfigModuleProvider
import app.strategy.factory.FifthStrategyFactory
import app.strategy.factory.FirstStrategyFactory
import app.strategy.factory.FourthStrategyFactory
import app.strategy.factory.SessionModuleProvider
import app.strategy.factory.SeventhStrategyFactory
import app.strategy.factory.SixthStrategyFactory
import app.strategy.factory.StorageModuleProvider
import app.strategy.factory.ThirdStrategyFactory
import app.usecase.user.GetUserDetailsUseCase
import auth.feature.AuthFeature
import authprovider.AuthFeatureProvider
import card.CardFeatures
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import component2.ComponentDependencies
import component2.ComponentLifecycleObserver
import dependencies.ViewDependencies
import di2.CoreModule
import di3.MerchantDataProvider
import di3.SessionComponentFactory
import di3.doubleCheck
import feature.ComponentStore
import feature.FeatureComponent
import feature.FeatureRegistry
import feature.NavGraphProvider
import featureflag.FeatureFlag
import inapps.onboarding.LoginOnBoardingViewModel
import javax.inject.Provider
import main.PaymentActivityViewModel
import metrics.ErrorReporter
import navgraph.NavGraphComponent
import navigation.routes.ArgsRoute
import navigation.routes.ConfirmRoute
import navigation.routes.GenericRoute
import navigation.routes.PhoneRoute
import order.OrderComponent
import pay.di.ScreenComponentFactoryImpl
import pay.di.ScreenDependencies
import pay.di.SplashViewModel
import payment.details.GetSuccessPaymentDetailsUseCase
import payment.details.IsPaymentCompletedUseCase
import inapps.redirect.CreateRedirectIdUseCase
import inapps.redirect.GetPaymentUrlMetaInfoUseCase
import paymentwebview.PaymentWebViewViewModel
import viewmodel.ViewModelCreator
import payment.finish.FinishPaymentHandler
import paymentloading.PaymentLoadingViewModel
import paymentresult.PaymentResultHolder
import presentation.middleware.MiddlewaresUpdateTrigger
import presentation.payment.PaymentFeatureStore
import restart.RestartPaymentHandler
import snackbar.SnackbarEventChannel
import store.StoreContexts
import wallet.WalletComponent
import app.payment.PaymentFactory
import app.sollavia.PaymentSollaViaViewModel
import backendwallet.BackendWalletTokenUseCase
import backendwallet.BackendWalletUseCase
import payment.prepayment.CheckElvaZoUseCase
import payment.prepayment.ResendElvaZoUseCase
import providers.component.ComponentBuilderProvider
import providers.component.ComponentModule
import providers.component.ElvaZoChallengeViewModel
import usecase.discount.MaxDiscountRateUseCase
import usecase.discount.SplitDiscountUseCase
import wallet.WalletTokenUseCase
import wallet.WalletUseCase

/**
 * The component of one payment activity, a child of its session's component: the activity builds
 * it through the session's factory and keeps it across configuration changes. The screens' own
 * components (navigation graph, card, wallet, order) are created here; a screen adds its
 * view-model creator to its component's interface and builds it in that component below.
 */
internal class PaymentComponentImpl private constructor(
    private val session: SessionComponentFactory.SessionComponentImpl,
    private val paymentData: PaymentData,
    private val flags: Set<FeatureFlag>,
) : PaymentSessionBase() {

    /**
     * Read once at construction. The context, dispatchers, coroutine scopes and store contexts
     * used below all come from this one object.
     */
    private val analyticsDependencies = session.analyticsDependencies

    /**
     * Reads coroutineScopes on every get instead of caching it. Both routers' providers and the
     * bank middleware take their scopes from here.
     */
    private val appScopesProvider: Provider<AppScopes> = Provider { analyticsDependencies.coroutineScopes }

    /**
     * One module instance, passed to every factory below that takes serviceModule, so the routers
     * and holders those factories derive all share one module.
     */
    private val serviceModule = ServiceModule()

    /**
     * Full-screen router source. logger (and so host) and the navigator holder given to the
     * activity view model are both derived from this one provider.
     */
    private val fullscreenRouterProvider = doubleCheck(RepositoryFactory.create(serviceModule, appScopesProvider))

    /**
     * Bottom-sheet counterpart of the provider above. analytics2 and the bottom-sheet navigation's
     * holder are both derived from it.
     */
    private val bottomSheetRouterProvider = doubleCheck(ConfigFactory.create(serviceModule, appScopesProvider))

    /**
     * The result the flow records; the screens and the finish handler share it.
     */
    val paymentResultHolder = PaymentResultHolder()

    /**
     * Ends the flow: the activity finishes with the recorded result. Screens that close the payment
     * take this one.
     */
    val finishPaymentHandler: FinishPaymentHandler by lazy { FinishPaymentHandler(logger, paymentResultHolder) }

    /** This payment's interactor: its flow state ends with the payment. */
    val paymentInteractorProvider = doubleCheck(session.paymentInteractorProvider)

    /**
     * One channel for the whole flow. Screens receive it as their snackbar emitter, and the
     * activity view model receives it as both observer and emitter, so what screens emit passes
     * through the object the activity observes.
     */
    private val snackbarEventChannel = SnackbarEventChannel()

    /**
     * The activity's own monitor, started and stopped with its navigator; the session's monitor is
     * another one.
     */
    private val connectivityMonitorProvider =
        doubleCheck(Provider { CoreModule().provideCoreImpl(analyticsDependencies.context) })

    /**
     * Created once with the component, so every reader of config gets the same store.
     */
    override val config: ComponentStore = ComponentStore()

    /**
     * Exposes the session's metrica under the error-reporter type; no separate reporter is
     * created.
     */
    override val resources: ErrorReporter
        get() = session.metrica

    /**
     * Resolved from the analytics dependencies on each access. View models here receive it as
     * their application context.
     */
    override val context2: Context
        get() = analyticsDependencies.context

    /**
     * Read through on each access. Every backend use case built in this component takes its
     * dispatchers from it.
     */
    override val coroutineDispatchers: AppDispatchers
        get() = analyticsDependencies.coroutineDispatchers

    /**
     * Each access builds a new factory around the shared bottom-sheet provider and returns its
     * get(). The fail result screen, the bank choice and the sheet navigation route through this.
     */
    override val analytics2: BottomSheetRouter
        get() = SettingsFactory.create(serviceModule, bottomSheetRouterProvider).get()

    /**
     * Same pattern as analytics2, but over the full-screen provider. Most view models here take
     * this as their router.
     */
    override val logger: ResultNavigator
        get() = ItemFactory.create(serviceModule, fullscreenRouterProvider).get()

    /**
     * An alias of logger, so host and logger always resolve through the same full-screen provider.
     */
    override val host: ResultNavigator
        get() = logger

    /**
     * Returns analyticsDependencies.storeContexts. The web view and activity view models read that
     * same property directly instead of going through here.
     */
    override val navigator: StoreContexts
        get() = analyticsDependencies.storeContexts

    /**
     * Fetched from the session's provider on each access. View models receive it as iAuthFacade,
     * and the user-details and payment-details use cases are built with it.
     */
    override val analytics: AuthFacade
        get() = session.authFacadeProvider.get()

    /**
     * The sign-in and NFC graphs.
     */
    override val eventSubscribers: Set<NavGraphProvider> = setOf(
        ClientFactory.create(DependencyFactory()).get(),
        di.ServiceModule().provideDefaultService(),
    )

    /**
     * Built once, on first access, and then shared. The activity view model, the restart handlers,
     * the cart, the settings, the split screens and the sheet navigation all receive this same
     * map. Each key is a route or feature class, and each value is the navigation its strategy
     * factory yields. The seven keys are distinct classes, so no entry overrides another.
     */
    override val adapters: Map<Class<out FeatureNavigation>, FeatureNavigation> by lazy {
        mapOf(
            PaymentFlowRouter::class.java to ConfigModuleProvider.create(FirstStrategyFactory()).get(),
            navigation.routes.CartRoute::class.java to
                app.strategy.factory.NetworkModuleProvider.create(app.strategy.factory.SecondStrategyFactory()).get(),
            PhoneRoute::class.java to StorageModuleProvider.create(ThirdStrategyFactory()).get(),
            ArgsRoute::class.java to SessionModuleProvider.create(FourthStrategyFactory()).get(),
            AuthorizationFeature::class.java to AuthModuleProvider.create(FifthStrategyFactory()).get(),
            ConfirmRoute::class.java to ClientModuleProvider.create(SixthStrategyFactory()).get(),
            GenericRoute::class.java to CacheModuleProvider.create(SeventhStrategyFactory()).get(),
        )
    }

    /**
     * The sign-in and NFC features.
     */
    private val featureRegistry: FeatureRegistry by lazy {
        // Built on first access: the first authFeature read or the first activity view model,
        // whichever comes first. Both entries are given providers that return this component, so
        // their dependencies are read from it at that point.
        FeatureRegistry(
            mapOf(
                AuthFeature::class.java to ServiceFactory.create(DependencyFactory(), Provider<ViewDependencies> { this }).get(),
                ComponentLifecycleObserver::class.java to
                    di.ServiceModule().provideFeatureProvider(Provider<ComponentDependencies> { this }),
            ),
        )
    }

    /**
     * One factory object for the component's life. create runs each time a view model is
     * instantiated, with the handle the caller supplies.
     */
    override val paymentSessionFactory: PaymentActivityViewModel.Factory =
        object : PaymentActivityViewModel.Factory {
            override fun create(savedStateHandle: SavedStateHandle): PaymentActivityViewModel {
                // Read once into a local, because logger re-derives from the provider on every
                // access. This way the view model and its restart handler are given the same
                // reference.
                val router = logger
                // One monitor feeds both the observer binding and the status binding below, so
                // both report from the same source. A new CoreModule is created for each binding.
                val connectivityMonitor = connectivityMonitorProvider.get()
                // The adapters map serves as both the restart handler's routes and destinations.
                // paymentResultHolder serves as both the restart handler's holder and the result
                // repository. So a restart and the finish read and write the same result.
                return PaymentActivityViewModel(
                    storeConfig = analyticsDependencies.storeContexts,
                    featuresFactoriesHolder = featureRegistry,
                    router = router,
                    paymentInteractor = paymentInteractorProvider.get(),
                    restartPaymentHandler = RestartPaymentHandler(router, adapters, paymentResultHolder),
                    destinations = adapters,
                    paymentResultRepository = paymentResultHolder,
                    savedStateHandle = savedStateHandle,
                    formIdHolder = session.formIdProvider.get(),
                    metrica = session.metrica,
                    perfomanceMetricsLogger = NorraNixTracker(session.metrica),
                    snackbarDataObserver = snackbarEventChannel,
                    navigatorHolder = ListFactory.create(serviceModule, fullscreenRouterProvider).get(),
                    snackbarDataEmitter = snackbarEventChannel,
                    networkConnectionObserver = CoreModule().bindNetworkConnectionObserver(connectivityMonitor),
                    networkConnection = CoreModule().bindNetworkStatus(connectivityMonitor),
                )
            }
        }

    /**
     * Each create returns a new anonymous graph component. Apart from the in-apps creator, the
     * creators it hands out are component-wide fields, so every graph component shares the same
     * factories.
     */
    override val boltRepository: NavGraphComponent.Factory = NavGraphComponent.Factory {
        // Card features are delegated to the single lazily built cardFeaturesComponent. This is
        // what lets cardFeatures and paymentResultComponentFactory hand out a graph component in
        // place of their own.
        object : NavGraphComponent, CardFeatures by cardFeaturesComponent {
            /**
             * These return fields that are initialised later in the class body. Calling them
             * during construction would find them unset, so the graph component must only be used
             * after the component is built.
             */
            override fun addBillingEmailViewModelFactory() = addBillingEmailViewModelFactory
            override fun newCardChallengeViewModelFactory() = newCardChallengeViewModelFactory
            override fun paymentResultFailViewModelCreator() = paymentResultFailViewModelCreator
            /**
             * elvaZoChallengeViewModelCreator is a getter, so each call here builds a new module
             * and factory, unlike the neighbouring stored creators.
             */
            override fun elvaZoChallengeViewModelFactory() = elvaZoChallengeViewModelCreator

            override fun getPaymentResultSuccessViewModelCreator() = paymentResultSuccessViewModelCreator

            /**
             * A new factory object per call. Its viewModel getter builds a new view model, hint
             * store and settings use case on each read. The interactor, adapters, banks state,
             * snackbar channel and finish handler it receives are the component-wide ones.
             */
            override fun inappsPaymentViewModelCreator() = object : inapps.paymentflow.InappsPaymentViewModel.Factory {
                override val viewModel
                    get() = inapps.paymentflow.InappsPaymentViewModel(
                        storeConfig = navigator,
                        router = logger,
                        authFeature = authFeature,
                        metrica = session.metrica,
                        userDetailsRepository = session.userDetailsRepositoryProvider.get(),
                        orderDetailsRepository = session.orderDetailsRepositoryProvider.get(),
                        userPaymentMethodsRepository = session.userPaymentMethodsRepositoryProvider.get(),
                        userSettingsRepository = session.userSettingsRepositoryProvider.get(),
                        iAuthFacade = analytics,
                        paymentUrlFlowData = PaymentUrlFlowFactory.create { paymentData }.get(),
                        selectCardUseCase = selection.SelectCardUseCase(),
                        selectSbpTokenUseCase = selection.SelectSbpTokenUseCase(),
                        paymentInteractor = paymentInteractorProvider.get(),
                        destinations = adapters,
                        availablePaymentsBanksRepository = banksViewState,
                        snackbarDataEmitter = snackbarEventChannel,
                        finishPaymentHandler = finishPaymentHandler,
                        applicationContext = context2,
                        popupLoginHintCache = app.user.PopupHintStore(session.preferencesProvider.get()),
                        updateUserSettingsUseCase = app.backend.usecases.BackendResultUseCase(
                            user.BackendUpdateUserSettingsUseCase(
                                coroutineDispatchers, session.payApiProvider.get(), app.converter.CustomerConverter(),
                            ),
                        ),
                    )
            }
        }
    }

    /**
     * The payment graph's screens share one component on its back-stack entry, so the card screens'
     * creators are served by the navigation graph component too.
     */
    override val cardFeatures: CardFeatures.Factory = CardFeatures.Factory { boltRepository.create() }

    /**
     * Lazy, so one instance exists, created by the first graph component that delegates to it; all
     * later graph components delegate to that same object.
     */
    private val cardFeaturesComponent: CardFeatures by lazy {
        object : CardFeatures {
            /**
             * Returns a new factory on each call. Each viewModel read builds a new view model and
             * a new user-details use case, and fetches the interactor at that moment.
             */
            override fun paymentLoadingViewModelFactory() = object : PaymentLoadingViewModel.Factory {
                override val viewModel: PaymentLoadingViewModel
                    get() = PaymentLoadingViewModel(
                        storeConfig = navigator,
                        router = logger,
                        getUserDetailsUseCase = GetUserDetailsUseCase(
                            coroutineDispatchers,
                            session.userDetailsRepositoryProvider.get(),
                            analytics,
                        ),
                        paymentInteractor = paymentInteractorProvider.get(),
                    )
            }

            /**
             * Returns the shared challenge-page factory field instead of building a new one.
             */
            override fun paymentSollaViaViewModelFactory() = paymentSollaViaViewModelCreator
        }
    }

    /**
     * Every wallet component returned here hands out the same cart component field.
     */
    override val walletFeatures: WalletComponent.Factory = WalletComponent.Factory {
        object : WalletComponent {
            override fun cartComponent() = this@PaymentComponentImpl.cartComponent
        }
    }

    /**
     * The payment web view: the page of the payment URL, its redirect id and status from the pay
     * API, ended through the finish handler.
     */
    override val orderFeatures: OrderComponent.Factory = OrderComponent.Factory {
        // Each create gives a new order component.
        object : OrderComponent {
            /**
             * Each call builds a new factory. Each viewModel read builds a new view model and two
             * new use cases over the session's pay API, fetched at that read.
             */
            override fun paymentWebViewCreator(): ViewModelCreator<PaymentWebViewViewModel> =
                object : PaymentWebViewViewModel.Factory {
                    override val viewModel: PaymentWebViewViewModel
                        get() = PaymentWebViewViewModel(
                            storeConfig = analyticsDependencies.storeContexts,
                            router = logger,
                            sessionConfig = session.sessionConfig,
                            authFeature = authFeature,
                            paymentUrlFlowData = PaymentUrlFlowFactory.create { paymentData },
                            webViewFacadeProvider = session.webViewAuthSource,
                            createRedirectIdUseCase = CreateRedirectIdUseCase(session.payApiProvider.get()),
                            getPaymentUrlMetaInfoUseCase = GetPaymentUrlMetaInfoUseCase(session.payApiProvider.get()),
                            paymentResultRepository = paymentResultHolder,
                            finishPaymentHandler = finishPaymentHandler,
                            snackbarDataEmitter = snackbarEventChannel,
                            metrica = session.metrica,
                            remoteConfig = session.remoteConfigProvider.get(),
                        )
                }
        }
    }

    // region Bank choice and billing e-mail

    /** The reloadable middlewares built so far; the server error's retry reloads them. */
    private val reloadableMiddlewares = mutableSetOf<app.middleware.ReloadableMiddleware<*>>()

    /**
     * Loads the banks and their logos into banksViewState; bound once, when the bank choice first
     * asks for it, it loads on each sign-in change and on the screen's reload.
     */
    private val availablePaymentsBanksMiddleware by lazy {
        // Fetched once, so the banks use case and the BeltaNo configs use case are given the same
        // API reference.
        val api = session.payApiProvider.get()
        // Built over the same banksViewState that the bank choice reads and that the in-apps view
        // model receives as its banks repository, so banks loaded here are visible to both.
        app.middleware.AvailablePaymentsBanksMiddleware(
            appScopesProvider.get(),
            banksViewState,
            app.backend.BackendUseCaseWrapper(
                app.network.usecases2.BackendGetAvailableBanksUseCase(coroutineDispatchers, api),
            ),
            app.paymentcards.BeltaNoRepository(
                appScopesProvider.get(),
                usecase.backend.BackendConfigsUseCase(
                    app.network.usecases2.BackendGetBeltaNoUseCase(coroutineDispatchers, app.converter.AmountRangeConverter(), api),
                ),
            ),
            analytics,
            session.metrica,
        ).also {
            // Added to the shared set that the server error screen's update trigger is given.
            reloadableMiddlewares += it
            // Binding on the app scope starts the middleware's job. Because this runs inside lazy,
            // the binding happens once, however many bank screens ask for the middleware.
            app.middleware.MiddlewareBinderImpl(appScopesProvider.get(), setOf(it)).getJob()
        }
    }

    /**
     * Each call builds a new component. Its creator passes lambdas, so the bank middleware, and
     * with it its first load, is only built when the factory invokes that lambda.
     */
    override fun bankSelectionComponentFactory() = app.banks.di.BankSelectionComponent.Factory {
        object : app.banks.di.BankSelectionComponent {
            override fun viewModelCreator(): app.banks.BankSelectionViewModel.Factory =
                app.banks.AssistedViewModelFactory.create(
                    app.banks.WalletViewModelFactory.create(
                        { navigator },
                        { analytics2 },
                        { availablePaymentsBanksMiddleware },
                        { banksViewState },
                        { snackbarEventChannel },
                        { session.metrica },
                        { app.bank.BankAppLauncher(context2) },
                    ),
                ).get()
        }
    }

    /**
     * One factory for the component's life. Each viewModel read creates a new view model over the
     * current navigator and router.
     */
    private val addBillingEmailViewModelFactory =
        object : app.billingemail.AddBillingEmailViewModel.AddBillingEmailViewModelFactory {
            override val viewModel: app.billingemail.AddBillingEmailViewModel
                get() = app.billingemail.AddBillingEmailViewModel(navigator, logger)
        }

    // endregion

    // region New card

    /**
     * The new card screen: the card form's checks, and its tokenization through the card backend
     * (T1) and the mobile payments backend (M1, M2) on the session's network.
     */
    private val newCardChallengeViewModelFactory = object : NewCardChallengeViewModel.Factory {
        // Everything below is built per create call, so each new-card view model gets its own
        // network module, decoder, APIs and card network checker.
        override fun create(savedStateHandle: SavedStateHandle): NewCardChallengeViewModel {
            val network = PaymentNetworkModule()
            val networkFacade = session.networkFacadeProvider.get()
            // One request logger, reporting to metrica, is shared by the mobile payment API and
            // the trust API built below.
            val requestsLogger = network.bindPaymentCore(RequestMetricsReporter(session.metrica))
            val decoder = JsonStringDecoder()
            val mobilePaymentApi = network.bindPaymentApi(MobilePaymentApiImpl(networkFacade, requestsLogger, decoder))
            // The trust API built here is used only by the tokenization use case below.
            val trustApi = network.bindDiehardApi(TrustApiImpl(networkFacade, requestsLogger, decoder))
            // One checker is passed to the validator, the network-image facade and the number
            // formatter, so all three detect the card network through the same object.
            val cardNetworkChecker = CardNetworkChecker()
            // The trust environment is derived from the session's base config each time create
            // runs.
            return NewCardChallengeViewModel(
                router = logger,
                storeConfig = navigator,
                savedStateHandle = savedStateHandle,
                validationFacade = CardValidator(
                    cardNetworkChecker,
                    NumberLengthValidator(),
                    LuhnValidator(),
                    ExpiryDateFilledValidator(),
                    ExpiryDateValidator(),
                    CvvLengthValidator(),
                ),
                networkImageFacade = NetworkImageFacade(cardNetworkChecker),
                cardNumberFormatter = CardNumberFormatter(cardNetworkChecker),
                expirationDateFormatter = ExpirationDateFormatter(),
                expirationDateParser = ExpirationDateParser(),
                torroRoUseCase = TorroRoUseCase(BackendTorroRoUseCase(coroutineDispatchers, trustApi)),
                initBridaViaUseCase = PaymentMethodProvider.provideInstance(
                    BackendInitVerificationUseCase(coroutineDispatchers, mobilePaymentApi),
                ),
                supplyPaymentDataUseCase = OrderProvider.provideInstance(
                    BackendChallengeUseCase(coroutineDispatchers, mobilePaymentApi),
                ),
                iAuthFacade = analytics,
                trustEnvironment = network.provideBackendConfig(session.baseConfigProvider.get().environment),
                metrica = session.metrica,
                snackbarDataEmitter = snackbarEventChannel,
                userDetailsRepository = session.userDetailsRepositoryProvider.get(),
                applicationContext = context2,
            )
        }
    }

    // endregion

    // The payment sheet, the cart, the user settings and the wizard settings.

    private val banksViewState by lazy { app.banks2.BanksViewState() }

    /**
     * One cart component for the component's life. Each factory create builds a new cart view
     * model on the given handle, with the shared adapters and metrica.
     */
    private val cartComponent = object : injection.CartComponent {
        override fun viewModelFactory() = object : cart.CartViewModel.Factory {
            override fun create(savedStateHandle: SavedStateHandle) =
                cart.CartViewModel(logger, navigator, savedStateHandle, session.metrica, adapters)
        }
    }

    /**
     * Each call builds a new settings component. The session id and form id are read from the
     * session's providers each time a view model is created.
     */
    override fun wizardSettingsComponentFactory() = settingsdi.WizardSettingsComponent.Factory {
        object : settingsdi.WizardSettingsComponent {
            override fun viewModelFactory() = object : app.ui.model.WizardSettingsViewModel.Factory {
                override fun create(savedStateHandle: SavedStateHandle) = app.ui.model.WizardSettingsViewModel(
                    savedStateHandle, logger, navigator, session.sessionIdProvider.get(), session.formIdProvider.get(),
                    snackbarEventChannel,
                )
            }
        }
    }

    /** Filled by the contacts the flow loads; until then the settings show no contact's details. */
    private val billingContactsRepository = billing.data.BillingContactsRepository()

    /**
     * Each build gives a new component with a new factory.
     */
    override fun userSettingsComponentBuilder() = settingsdi.UserSettingsComponent.Builder {
        object : settingsdi.UserSettingsComponent {
            override fun viewModelFactory() = object : app.ui.model.UserSettingsViewModel.UserSettingsViewModelFactory {
                // Each viewModel read builds a new view model and new use-case chains. The
                // required-fields repository is given the payment URL derived from paymentData at
                // that moment. The contacts chain reads the single billingContactsRepository
                // field, so every settings view model sees the same contacts state.
                override val viewModel
                    get() = app.ui.model.UserSettingsViewModel(
                        router = logger,
                        storeConfig = navigator,
                        authFeature = authFeature,
                        getRequiredFieldsFlowUseCase = app.requiredfields.RequiredFieldsUseCase(
                            coroutineDispatchers,
                            app.requiredfields.RequiredFieldsRepository(
                                session.orderDetailsRepositoryProvider.get(),
                                PaymentUrlFlowFactory.create { paymentData }.get().paymentUrl,
                                analytics,
                            ),
                        ),
                        getSelectedBillingContactFlowUseCase = billing.GetSelectedBillingContactFlowUseCase(
                            coroutineDispatchers,
                            billing.GetBillingContactsFlowUseCase(
                                coroutineDispatchers,
                                billing.GetBillingContactsStateFlowUseCase(coroutineDispatchers, billingContactsRepository),
                            ),
                        ),
                        metrica = session.metrica,
                        wizardSettingsAccessCache = app.prefs.WizardSettingsStore(session.preferencesProvider.get()),
                        destinations = adapters,
                    )
            }
        }
    }

    // The splash flow's screens (splash, server error, login onboarding).

    private val authFeature: AuthFeature
        get() = AuthFeatureProvider.findAuthFeature(featureRegistry)

    /**
     * Each call builds a new feature component. The splash creator passes every dependency as a
     * lambda or a session provider, so none of them is resolved until the splash factory asks for
     * it.
     */
    override fun featureComponentFactory(): FeatureComponent.Factory = FeatureComponent.Factory {
        object : FeatureComponent {
            override fun splashViewModelCreator(): SplashViewModel.Factory = ScreenComponentFactoryImpl.create(
                ScreenDependencies.create(
                    { navigator },
                    { logger },
                    session.userDetailsRepositoryProvider,
                    session.userSettingsRepositoryProvider,
                    session.orderDetailsRepositoryProvider,
                    session.userPaymentMethodsRepositoryProvider,
                    { paymentData as PaymentData.PaymentUrlFlowData },
                    { IsPaymentCompletedUseCase(coroutineDispatchers, session.payApiProvider.get()) },
                    {
                        // Built anew each time this lambda is invoked. The merchant data provider
                        // is created over the session's base config provider on each invocation.
                        GetSuccessPaymentDetailsUseCase(
                            coroutineDispatchers,
                            session.orderDetailsRepositoryProvider.get(),
                            MerchantDataProvider.create(session.baseConfigProvider).get(),
                            analytics,
                        )
                    },
                    session.authFacadeProvider,
                    { finishPaymentHandler },
                    { adapters },
                    { session.metrica },
                    { authFeature },
                )
            ).get()

            /**
             * Each viewModel read builds a new store with the session id current at that read.
             */
            override fun serverErrorViewModelCreator() = object : PaymentFeatureStore.Factory {
                override val viewModel: PaymentFeatureStore
                    get() = PaymentFeatureStore(
                        storeConfig = navigator,
                        sessionId = session.sessionIdProvider.get(),
                        snackbarDataEmitter = snackbarEventChannel,
                        router = logger,
                        // The reloadable middlewares join reloadableMiddlewares when they are built.
                        middlewaresUpdateTrigger = MiddlewaresUpdateTrigger(reloadableMiddlewares),
                        destinations = adapters,
                    )
            }

            /**
             * A new view model per create on the supplied handle. It receives the shared finish
             * handler, and authFeature is looked up in the registry at that moment.
             */
            override fun viewModelFactory() = object : LoginOnBoardingViewModel.Factory {
                override fun create(savedStateHandle: SavedStateHandle) = LoginOnBoardingViewModel(
                    storeConfig = navigator,
                    router = logger,
                    authFeature = authFeature,
                    destinations = adapters,
                    savedStateHandle = savedStateHandle,
                    metrica = session.metrica,
                    finishPaymentHandler = finishPaymentHandler,
                )
            }
        }
    }

    // region Result, split, cashback and external link screens

    /**
     * Set by the code challenge when it runs out of attempts; the split error shows the variant
     * it tells.
     */
    val elvaZoChallengeFailedCache = ElvaZoChallengeFailedCache()

    /** The payment graph's screens share one component: the success screen's is the graph's. */
    override fun paymentResultComponentFactory(): PaymentResultComponent.Factory =
        PaymentResultComponent.Factory { boltRepository.create() }

    /**
     * Each create builds a new success view model, fetching the interactor, user details and
     * payment methods from their providers at that time; it routes through logger.
     */
    private val paymentResultSuccessViewModelCreator = object : PaymentResultSuccessViewModel.Factory {
        override fun create(savedStateHandle: SavedStateHandle) = PaymentResultSuccessViewModel(
            storeConfig = navigator,
            router = logger,
            savedStateHandle = savedStateHandle,
            paymentInteractor = paymentInteractorProvider.get(),
            finishPaymentHandler = finishPaymentHandler,
            metrica = session.metrica,
            userDetailsRepository = session.userDetailsRepositoryProvider.get(),
            iAuthFacade = analytics,
            snackbarDataEmitter = snackbarEventChannel,
            userPaymentMethodsRepository = session.userPaymentMethodsRepositoryProvider.get(),
            context = context2,
        )
    }

    /**
     * Unlike the success screen, the fail screen routes through analytics2, the bottom-sheet
     * router. It reads the session id at each create.
     */
    private val paymentResultFailViewModelCreator = object : PaymentResultFailViewModel.Factory {
        override fun create(savedStateHandle: SavedStateHandle) = PaymentResultFailViewModel(
            savedStateHandle = savedStateHandle,
            storeConfig = navigator,
            router = analytics2,
            sessionId = session.sessionIdProvider.get(),
            finishPaymentHandler = finishPaymentHandler,
            metrica = session.metrica,
            snackbarDataEmitter = snackbarEventChannel,
        )
    }

    /**
     * Each call yields a new provider chain. The view model itself is built per create call with
     * the supplied handle and the session's web-view source.
     */
    override fun externalLinkComponentBuilder() = object : ScreenProvider.ScreenProviderFactory {
        override fun create() = object : ScreenProvider {
            override fun getScreen() = object : ExternalLinkViewModel.Factory {
                override fun create(savedStateHandle: SavedStateHandle) =
                    ExternalLinkViewModel(navigator, savedStateHandle, logger, session.webViewAuthSource)
            }
        }
    }

    /**
     * Each call builds a new settings object. Its factory is built once, when that object is
     * created, and its dependencies stay behind lambdas until the factory needs them.
     */
    override fun getPaymentSettings() = object : PaymentSettings.SettingsProvider {
        override fun create() = object : PaymentSettings {
            override val settings = app.split.DelegatingViewModelFactory.create(
                app.split.ViewModelCreator.create({ logger }, { navigator }, { adapters }),
            ).get()
        }
    }

    /**
     * The store is given the same elvaZoChallengeFailedCache instance that the challenge creator
     * receives. A new store is built on each viewModel read.
     */
    override fun splitErrorComponentFactory() = object : SettingsHolder.Factory {
        override fun create() = object : SettingsHolder {
            override val settings = object : ElvaZoChallengeStore.ElvaZoChallengeStoreFactory {
                override val viewModel: ElvaZoChallengeStore
                    get() = ElvaZoChallengeStore(navigator, logger, elvaZoChallengeFailedCache)
            }
        }
    }

    /**
     * One config component for the component's life. Each create builds a new provider, whose
     * factory is built at that point over deferred lambdas.
     */
    override val payFeature = object : ConfigProvider.ConfigComponent {
        override fun create() = object : ConfigProvider {
            override val config = PaymentViewModelFactoryImpl.provideFactory(
                PaymentViewModelFactory.create({ navigator }, { logger }, { session.metrica }, { adapters }, { snackbarEventChannel }),
            ).get()
        }
    }

    // endregion

    // region Bottom-sheet container

    /**
     * The sheet's own navigation: the flow's graphs under its root, routed by the bottom-sheet
     * router the sheet's screens share.
     */
    override fun bottomSheetNavComponentBuilder() = object : navcomponent.BottomSheetNavComponent.Builder {
        // Each build gives a new component. Its router factory reads the bottom-sheet router, the
        // holder derived from the same bottom-sheet provider, the shared adapters and
        // eventSubscribers.
        override fun build() = object : navcomponent.BottomSheetNavComponent {
            override fun routerFactory() = app.viewmodel.DelegatingViewModelFactory.create(
                app.viewmodel.ViewModelDependencies.create(
                    { analytics2 },
                    { navigator },
                    CacheFactory.create(serviceModule, bottomSheetRouterProvider),
                    { adapters },
                    { eventSubscribers },
                ),
            ).get()
        }
    }

    // endregion

    // region Code challenge and 3-D Secure

    /**
     * Checks and resends the code of the transaction's challenge: the prepayment pair for a
     * prepayment order, the split pair otherwise.
     */
    private val elvaZoChallengeViewModelCreator: ElvaZoChallengeViewModel.Factory
        get() = ComponentBuilderProvider.create5(
            ComponentModule.create(
                { navigator },
                { logger },
                { RestartPaymentHandler(logger, adapters, paymentResultHolder) },
                paymentInteractorProvider,
                {
                    // The creator property is a getter, so a new module and factory are built on
                    // every access. Inside this lambda one API reference is fetched and shared by
                    // all four use cases.
                    val api = session.payApiProvider.get()
                    // paymentData goes through providePaymentUrlFlowData here, not create. The
                    // order details repository is fetched each time this lambda runs.
                    PaymentFactory.providePayment(
                        MaxDiscountRateUseCase(CheckElvaZoUseCase(coroutineDispatchers, api)),
                        SplitDiscountUseCase(ResendElvaZoUseCase(coroutineDispatchers, api)),
                        WalletUseCase(BackendWalletUseCase(coroutineDispatchers, api)),
                        WalletTokenUseCase(BackendWalletTokenUseCase(coroutineDispatchers, api)),
                        session.orderDetailsRepositoryProvider.get(),
                        PaymentUrlFlowFactory.providePaymentUrlFlowData(paymentData),
                        analytics,
                    )
                },
                { session.operationsRepositoryProvider.get() },
                { elvaZoChallengeFailedCache },
                { adapters },
            )
        ).get()

    /**
     * The challenge page in the session's web view; the page's bridges come with the flow state.
     */
    private val paymentSollaViaViewModelCreator = object : PaymentSollaViaViewModel.Factory {
        // Each viewModel read builds a new view model with its own restart handler over the shared
        // adapters and result holder, and fetches the interactor at that read.
        override val viewModel: PaymentSollaViaViewModel
            get() = PaymentSollaViaViewModel(
                storeConfig = navigator,
                paymentInteractor = paymentInteractorProvider.get(),
                webViewFacadeProvider = session.webViewAuthSource,
                router = logger,
                restartPayment = RestartPaymentHandler(logger, adapters, paymentResultHolder),
                destinations = adapters,
            )
    }

    // endregion

    companion object {
        /**
         * The only way to obtain an instance, since the constructor is private. The session passes
         * in its own component, and each call to the returned factory builds a new payment
         * component for the given data and flags.
         */
        fun factory(session: SessionComponentFactory.SessionComponentImpl): PaymentSessionBase.Factory =
            PaymentSessionBase.Factory { paymentData, flags -> PaymentComponentImpl(session, paymentData, flags) }
    }
}
