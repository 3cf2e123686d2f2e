/*
 * Assembles a SplashViewModel from fourteen dependencies: store contexts, a result navigator,
 * user, settings, order and payment-method repositories, payment URL flow data, two payment use
 * cases, auth objects, a finish-payment handler, a map of feature navigations keyed by class, and
 * an error reporter. The constructor and create only keep the javax.inject providers, and nothing
 * is resolved before get is called. get resolves every provider in a fixed order and hands the
 * values to newComponent, which calls the SplashViewModel constructor.
 */
package pay.di;

import com.yandex.pay.inapps.base.api.bolt.PaymentData;

import app.navigation2.ResultNavigator;

import app.auth.AuthFacade;

import java.util.Map;

import app.paymentcards.UserPaymentMethodsRepository;

import store.StoreContexts;

import app.user.UserDetailsRepository;

import app.settings.data.UserSettingsRepository;

import app.orderdetails.OrderDetailsRepository;

import app.navigation.FeatureNavigation;

import metrics.ErrorReporter;

import payment.finish.FinishPaymentHandler;

import payment.details.GetSuccessPaymentDetailsUseCase;

import payment.details.IsPaymentCompletedUseCase;

import auth.feature.AuthFeature;

import javax.inject.Provider;

public final class ScreenDependencies {
  /**
   * Most field and parameter names do not describe the held type: localeProvider yields
   * AuthFacade, networkProvider yields FinishPaymentHandler, walletProvider yields
   * IsPaymentCompletedUseCase. Rely on the generic types instead.
   */
  private final Provider<StoreContexts> configProvider;

  private final Provider<ResultNavigator> sessionProvider;

  private final Provider<UserDetailsRepository> cardProvider;

  private final Provider<UserSettingsRepository> paymentProvider;

  private final Provider<OrderDetailsRepository> handlerProvider;

  private final Provider<UserPaymentMethodsRepository> analyticsProvider;

  private final Provider<PaymentData.PaymentUrlFlowData> paymentDataProvider;

  private final Provider<IsPaymentCompletedUseCase> walletProvider;

  private final Provider<GetSuccessPaymentDetailsUseCase> settingsProvider;

  private final Provider<AuthFacade> localeProvider;

  private final Provider<FinishPaymentHandler> networkProvider;

  /**
   * The whole map arrives in one get call, with each key a FeatureNavigation subclass mapped to a
   * FeatureNavigation instance, and it is handed to SplashViewModel as is.
   */
  private final Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> viewModelsProvider;

  private final Provider<ErrorReporter> logProvider;

  private final Provider<AuthFeature> resourcesProvider;

  public ScreenDependencies(Provider<StoreContexts> configProvider,
      Provider<ResultNavigator> sessionProvider, Provider<UserDetailsRepository> cardProvider,
      Provider<UserSettingsRepository> paymentProvider,
      Provider<OrderDetailsRepository> handlerProvider,
      Provider<UserPaymentMethodsRepository> analyticsProvider,
      Provider<PaymentData.PaymentUrlFlowData> paymentDataProvider,
      Provider<IsPaymentCompletedUseCase> walletProvider,
      Provider<GetSuccessPaymentDetailsUseCase> settingsProvider,
      Provider<AuthFacade> localeProvider, Provider<FinishPaymentHandler> networkProvider,
      Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> viewModelsProvider,
      Provider<ErrorReporter> logProvider, Provider<AuthFeature> resourcesProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.cardProvider = cardProvider;
    this.paymentProvider = paymentProvider;
    this.handlerProvider = handlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.paymentDataProvider = paymentDataProvider;
    this.walletProvider = walletProvider;
    this.settingsProvider = settingsProvider;
    this.localeProvider = localeProvider;
    this.networkProvider = networkProvider;
    this.viewModelsProvider = viewModelsProvider;
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Equivalent to calling the constructor with the same fourteen providers in the same order.
   */
  public static ScreenDependencies create(Provider<StoreContexts> configProvider,
      Provider<ResultNavigator> sessionProvider, Provider<UserDetailsRepository> cardProvider,
      Provider<UserSettingsRepository> paymentProvider,
      Provider<OrderDetailsRepository> handlerProvider,
      Provider<UserPaymentMethodsRepository> analyticsProvider,
      Provider<PaymentData.PaymentUrlFlowData> paymentDataProvider,
      Provider<IsPaymentCompletedUseCase> walletProvider,
      Provider<GetSuccessPaymentDetailsUseCase> settingsProvider,
      Provider<AuthFacade> localeProvider, Provider<FinishPaymentHandler> networkProvider,
      Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> viewModelsProvider,
      Provider<ErrorReporter> logProvider, Provider<AuthFeature> resourcesProvider) {
    return new ScreenDependencies(configProvider, sessionProvider, cardProvider, paymentProvider, handlerProvider, analyticsProvider, paymentDataProvider, walletProvider, settingsProvider, localeProvider, networkProvider, viewModelsProvider, logProvider, resourcesProvider);
  }

  /**
   * Takes already resolved values; the parameter names repeat the provider field names even though
   * these are plain objects. The arguments reach the SplashViewModel constructor in the same
   * order, and because all fourteen types differ, swapping two arguments fails to compile rather
   * than misrouting a dependency.
   */
  public static SplashViewModel newComponent(StoreContexts configProvider,
      ResultNavigator sessionProvider, UserDetailsRepository cardProvider,
      UserSettingsRepository paymentProvider, OrderDetailsRepository handlerProvider,
      UserPaymentMethodsRepository analyticsProvider, PaymentData.PaymentUrlFlowData paymentUrlFlowData,
      IsPaymentCompletedUseCase walletProvider, GetSuccessPaymentDetailsUseCase settingsProvider,
      AuthFacade localeProvider, FinishPaymentHandler networkProvider,
      Map<Class<? extends FeatureNavigation>, FeatureNavigation> viewModelsProvider,
      ErrorReporter logProvider, AuthFeature resourcesProvider) {
    return new SplashViewModel(configProvider, sessionProvider, cardProvider, paymentProvider, handlerProvider, analyticsProvider, paymentUrlFlowData, walletProvider, settingsProvider, localeProvider, networkProvider, viewModelsProvider, logProvider, resourcesProvider);
  }

  public SplashViewModel get() {
    // Calls get on each provider once per invocation, left to right as Java evaluates arguments. A
    // provider that throws stops construction, so none of the later providers are resolved.
    // Whether the resulting objects are new or shared depends on each provider's binding.
    return newComponent(configProvider.get(), sessionProvider.get(), cardProvider.get(), paymentProvider.get(), handlerProvider.get(), analyticsProvider.get(), paymentDataProvider.get(), walletProvider.get(), settingsProvider.get(), localeProvider.get(), networkProvider.get(), viewModelsProvider.get(), logProvider.get(), resourcesProvider.get());
  }
}
