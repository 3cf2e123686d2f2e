/*
 * Builds an ElvaZoChallengeViewModel from eight dependencies. The instance keeps one provider per
 * dependency. On buildComponent it reads each provider and passes the values to newComponent,
 * which calls the view model constructor. newComponent can also be called directly with ready
 * values. Nothing is cached, so each build reads all eight providers again.
 */
package providers.component;

import cache.ElvaZoChallengeFailedCache;
import payment.interactor.PaymentInteractor;
import java.util.Map;
import app.navigation.FeatureNavigation;
import app.navigation2.ResultNavigator;
import javax.inject.Provider;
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
  private final Provider<StoreContexts> featureFlags;

  private final Provider<ResultNavigator> eventLogger;

  private final Provider<RestartPaymentHandler> httpClient;

  private final Provider<PaymentInteractor> sessionRepository;

  private final Provider<ElvaZoChallengeInteractor> analytics;

  private final Provider<MapStore> clock;

  private final Provider<ElvaZoChallengeFailedCache> dispatcher;

  /**
   * A map from a FeatureNavigation subclass to an instance. It is fetched as one value and passed
   * on whole.
   */
  private final Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> handlers;

  /**
   * Stores the providers only. None is read here, so constructing the module builds none of the
   * dependencies.
   */
  public ComponentModule(Provider<StoreContexts> featureFlags,
      Provider<ResultNavigator> eventLogger, Provider<RestartPaymentHandler> httpClient,
      Provider<PaymentInteractor> sessionRepository, Provider<ElvaZoChallengeInteractor> analytics,
      Provider<MapStore> clock, Provider<ElvaZoChallengeFailedCache> dispatcher,
      Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> handlers) {
    this.featureFlags = featureFlags;
    this.eventLogger = eventLogger;
    this.httpClient = httpClient;
    this.sessionRepository = sessionRepository;
    this.analytics = analytics;
    this.clock = clock;
    this.dispatcher = dispatcher;
    this.handlers = handlers;
  }

  public static ComponentModule create(Provider<StoreContexts> featureFlags,
      Provider<ResultNavigator> eventLogger, Provider<RestartPaymentHandler> httpClient,
      Provider<PaymentInteractor> sessionRepository, Provider<ElvaZoChallengeInteractor> analytics,
      Provider<MapStore> clock, Provider<ElvaZoChallengeFailedCache> dispatcher,
      Provider<Map<Class<? extends FeatureNavigation>, FeatureNavigation>> handlers) {
    return new ComponentModule(featureFlags, eventLogger, httpClient, sessionRepository, analytics, clock, dispatcher, handlers);
  }

  /**
   * Passes the eight values to the ElvaZoChallengeViewModel constructor in the order they arrive,
   * with no checks of its own.
   */
  public static ElvaZoChallengeViewModel newComponent(StoreContexts featureFlags,
      ResultNavigator eventLogger, RestartPaymentHandler httpClient,
      PaymentInteractor sessionRepository, ElvaZoChallengeInteractor analytics, MapStore clock,
      ElvaZoChallengeFailedCache dispatcher,
      Map<Class<? extends FeatureNavigation>, FeatureNavigation> handlers) {
    return new ElvaZoChallengeViewModel(featureFlags, eventLogger, httpClient, sessionRepository, analytics, clock, dispatcher, handlers);
  }

  public ElvaZoChallengeViewModel buildComponent() {
    // Providers are read in field order, from the StoreContexts provider first to the handler map
    // last. If any get throws, the later providers are not read and no view model is built.
    return newComponent(this.featureFlags.get(), this.eventLogger.get(), this.httpClient.get(), this.sessionRepository.get(), this.analytics.get(), this.clock.get(), this.dispatcher.get(), this.handlers.get());
  }
}
