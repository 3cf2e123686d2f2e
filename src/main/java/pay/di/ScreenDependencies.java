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

import finish.FinishPaymentHandler;

import payment.details.GetSuccessPaymentDetailsUseCase;

import payment.details.IsPaymentCompletedUseCase;

import auth.feature.AuthFeature;

import oi.a_2;

/**
 * Provides every SplashViewModel dependency; get builds a new SplashViewModel on each call and
 * reads all fourteen providers.
 */
public final class ScreenDependencies {
  private final a_2<StoreContexts> configProvider;

  private final a_2<ResultNavigator> sessionProvider;

  private final a_2<UserDetailsRepository> cardProvider;

  private final a_2<UserSettingsRepository> paymentProvider;

  private final a_2<OrderDetailsRepository> handlerProvider;

  private final a_2<UserPaymentMethodsRepository> analyticsProvider;

  private final a_2<PaymentData.PaymentUrlFlowData> paymentDataProvider;

  private final a_2<IsPaymentCompletedUseCase> walletProvider;

  private final a_2<GetSuccessPaymentDetailsUseCase> settingsProvider;

  private final a_2<AuthFacade> localeProvider;

  private final a_2<FinishPaymentHandler> networkProvider;

  /**
   * Map from a FeatureNavigation subclass to its instance, supplied whole by a single provider.
   */
  private final a_2<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> viewModelsProvider;

  private final a_2<ErrorReporter> logProvider;

  private final a_2<AuthFeature> resourcesProvider;

  /**
   * Names here do not give the dependency types; match each provider by its type argument. The
   * constructor, create and newComponent must keep the same parameter order.
   */
  public ScreenDependencies(a_2<StoreContexts> configProvider,
      a_2<ResultNavigator> sessionProvider, a_2<UserDetailsRepository> cardProvider,
      a_2<UserSettingsRepository> paymentProvider,
      a_2<OrderDetailsRepository> handlerProvider,
      a_2<UserPaymentMethodsRepository> analyticsProvider,
      a_2<PaymentData.PaymentUrlFlowData> paymentDataProvider,
      a_2<IsPaymentCompletedUseCase> walletProvider,
      a_2<GetSuccessPaymentDetailsUseCase> settingsProvider,
      a_2<AuthFacade> localeProvider, a_2<FinishPaymentHandler> networkProvider,
      a_2<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> viewModelsProvider,
      a_2<ErrorReporter> logProvider, a_2<AuthFeature> resourcesProvider) {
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
   * Same parameter list and order as the constructor, as a static entry point.
   */
  public static ScreenDependencies create(a_2<StoreContexts> configProvider,
      a_2<ResultNavigator> sessionProvider, a_2<UserDetailsRepository> cardProvider,
      a_2<UserSettingsRepository> paymentProvider,
      a_2<OrderDetailsRepository> handlerProvider,
      a_2<UserPaymentMethodsRepository> analyticsProvider,
      a_2<PaymentData.PaymentUrlFlowData> paymentDataProvider,
      a_2<IsPaymentCompletedUseCase> walletProvider,
      a_2<GetSuccessPaymentDetailsUseCase> settingsProvider,
      a_2<AuthFacade> localeProvider, a_2<FinishPaymentHandler> networkProvider,
      a_2<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> viewModelsProvider,
      a_2<ErrorReporter> logProvider, a_2<AuthFeature> resourcesProvider) {
    return new ScreenDependencies(configProvider, sessionProvider, cardProvider, paymentProvider, handlerProvider, analyticsProvider, paymentDataProvider, walletProvider, settingsProvider, localeProvider, networkProvider, viewModelsProvider, logProvider, resourcesProvider);
  }

  /**
   * Argument order follows the SplashViewModel constructor. paymentUrlFlowData is the seventh
   * argument, between the payment-methods repository and the completion use case.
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
    // Arguments are evaluated left to right, so providers are called in parameter order. If any of
    // them throws, no view model is built.
    return newComponent(configProvider.get(), sessionProvider.get(), cardProvider.get(), paymentProvider.get(), handlerProvider.get(), analyticsProvider.get(), paymentDataProvider.get(), walletProvider.get(), settingsProvider.get(), localeProvider.get(), networkProvider.get(), viewModelsProvider.get(), logProvider.get(), resourcesProvider.get());
  }
}
