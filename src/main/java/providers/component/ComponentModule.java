package providers.component;

import dispatch.Dispatcher;
import payment.interactor.PaymentInteractor;
import java.util.Map;
import app.navigation.FeatureNavigation;
import app.navigation2.ResultNavigator;
import oi.a_2;
import app.payment.ElvaZoChallengeInteractor;
import restart.RestartPaymentHandler;
import app.state.MapStore;
import store.StoreContexts;

/**
 * Holds the eight sources for a ElvaZoChallengeViewModel. Field and parameter names do not match
 * their types, for example featureFlags holds StoreContexts and clock holds MapStore. Go by the
 * type.
 */
public final class ComponentModule {
  private final a_2<StoreContexts> featureFlags;

  private final a_2<ResultNavigator> eventLogger;

  private final a_2<RestartPaymentHandler> httpClient;

  private final a_2<PaymentInteractor> sessionRepository;

  private final a_2<ElvaZoChallengeInteractor> analytics;

  private final a_2<MapStore> clock;

  private final a_2<Dispatcher> dispatcher;

  /**
   * Maps each FeatureNavigation subclass to the instance registered for it.
   */
  private final a_2<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> handlers;

  public ComponentModule(a_2<StoreContexts> featureFlags,
      a_2<ResultNavigator> eventLogger, a_2<RestartPaymentHandler> httpClient,
      a_2<PaymentInteractor> sessionRepository, a_2<ElvaZoChallengeInteractor> analytics,
      a_2<MapStore> clock, a_2<Dispatcher> dispatcher,
      a_2<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> handlers) {
    this.featureFlags = featureFlags;
    this.eventLogger = eventLogger;
    this.httpClient = httpClient;
    this.sessionRepository = sessionRepository;
    this.analytics = analytics;
    this.clock = clock;
    this.dispatcher = dispatcher;
    this.handlers = handlers;
  }

  public static ComponentModule create(a_2<StoreContexts> featureFlags,
      a_2<ResultNavigator> eventLogger, a_2<RestartPaymentHandler> httpClient,
      a_2<PaymentInteractor> sessionRepository, a_2<ElvaZoChallengeInteractor> analytics,
      a_2<MapStore> clock, a_2<Dispatcher> dispatcher,
      a_2<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> handlers) {
    return new ComponentModule(featureFlags, eventLogger, httpClient, sessionRepository, analytics, clock, dispatcher, handlers);
  }

  /**
   * Arguments are passed by position to the view model constructor, so this order must match its
   * parameter order exactly.
   */
  public static ElvaZoChallengeViewModel newComponent(StoreContexts featureFlags,
      ResultNavigator eventLogger, RestartPaymentHandler httpClient,
      PaymentInteractor sessionRepository, ElvaZoChallengeInteractor analytics, MapStore clock,
      Dispatcher dispatcher,
      Map<Class<? extends FeatureNavigation>, FeatureNavigation> handlers) {
    return new ElvaZoChallengeViewModel(featureFlags, eventLogger, httpClient, sessionRepository, analytics, clock, dispatcher, handlers);
  }

  public ElvaZoChallengeViewModel buildComponent() {
    // Reads all eight sources on every call, left to right in the order listed here. Each call
    // returns a new view model.
    return newComponent(this.featureFlags.get(), this.eventLogger.get(), this.httpClient.get(), this.sessionRepository.get(), this.analytics.get(), this.clock.get(), this.dispatcher.get(), this.handlers.get());
  }
}
