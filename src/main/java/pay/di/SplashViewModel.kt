/*
 * SplashViewModel picks the first payment screen to show after the splash screen. The suspending
 * loadData works out a PaymentStatus: it checks whether the order is already paid, resolves an
 * OAuth token from AuthFacade or AuthFeature, and preloads four repositories. The base class is
 * typed on PaymentStatus, and handleData turns each status into one navigation call on the shared
 * router. Every route comes from the destinations map, looked up by feature class and cast, so the
 * map must hold PaymentFeature and AuthorizationFeature entries or the casts throw.
 */
package pay.di

import analytics.ScreenEvent
import androidx.navigation.NavOptions
import resources.NavAnimations
import app.auth.AuthFacade
import app.auth2.AuthResult
import app.features.AuthorizationFeature
import app.navigation3.PaymentFlowRouter as PaymentFeature
import app.navigation.FeatureNavigation
import app.orderdetails.OrderDetailsRepository
import app.paymentcards.UserPaymentMethodsRepository
import app.paymentresult.toPaymentResultFromLegacy
import app.navigation2.ResultNavigator
import app.settings.data.UserSettingsRepository
import app.support.awaitOrNull
import app.support.awaitOrThrow
import app.token.AuthState
import app.token.OAuthToken
import app.user.UserDetailsRepository
import auth.feature.AuthFeature
import com.yandex.pay.inapps.base.api.bolt.PaymentData.PaymentUrlFlowData
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import metrics.ErrorReporter
import order.url.OrderByUrlParams
import payment.details.GetSuccessPaymentDetailsUseCase
import payment.details.IsPaymentCompletedUseCase
import payment.details.PaymentDetailsResult
import payment.finish.FinishPaymentHandler
import payment.result.PaymentStatus
import splash.BaseSplashViewModel
import store.StoreContexts
import viewmodel.ViewModelCreator

internal class SplashViewModel(
    storeConfig: StoreContexts,
    router: ResultNavigator,
    private val userDetailsRepository: UserDetailsRepository,
    private val userSettingsRepository: UserSettingsRepository,
    private val orderDetailsRepository: OrderDetailsRepository,
    private val userPaymentMethodsRepository: UserPaymentMethodsRepository,
    private val paymentUrlFlowData: PaymentUrlFlowData,
    private val isPaymentCompletedUseCase: IsPaymentCompletedUseCase,
    private val getSuccessPaymentDetailsUseCase: GetSuccessPaymentDetailsUseCase,
    private val authFacade: AuthFacade,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val destinations: Map<Class<out FeatureNavigation>, FeatureNavigation>,
    private val metrica: ErrorReporter,
    private val authFeature: AuthFeature
) : BaseSplashViewModel<PaymentStatus>(storeConfig, router) {

    /**
     * Shows the next screen with the shared enter and exit animations and pops the back stack up
     * to and including the wallet route, so the wallet entry does not stay below the new screen.
     */
    private fun buildNavOptions(): NavOptions = NavOptions
        .Builder()
        .setEnterAnim(NavAnimations.enter)
        .setExitAnim(NavAnimations.exit)
        .setPopUpTo(
            (destinations[PaymentFeature::class.java] as PaymentFeature)
                .toWallet().route,
            inclusive = true
        )
        .build()

    /**
     * Requests the order without a token. The result is true only if the request succeeds and its
     * anonymous payment method list is non-empty; a null result or a null list falls through the
     * elvis to false.
     */
    private suspend fun isAnonymousPaymentsAvailable(data: PaymentUrlFlowData): Boolean {
        return orderDetailsRepository
            .getData(OrderByUrlParams(paymentUrl = data.paymentUrl, oAuthToken = null))
            .awaitOrNull()
            ?.anonymousPaymentMethods
            ?.isNotEmpty() ?: return false
    }

    /**
     * A null result means the user is not authorized, and loadData then tries anonymous payment or
     * the AuthFeature state.
     */
    private fun getAuthToken() = when (val state = authFacade.authState) {
        is AuthState.Authorized -> OAuthToken.of(state.token)
        AuthState.Unauthorized -> null
    }

    /**
     * The four requests run one after another, and the first awaitOrThrow failure skips the rest.
     * The failure is reported and returned instead of rethrown.
     */
    private suspend fun loadData(token: OAuthToken, data: PaymentUrlFlowData): Throwable? = try {
        orderDetailsRepository
            .getData(OrderByUrlParams(paymentUrl = data.paymentUrl, oAuthToken = token))
            .awaitOrThrow()
        userDetailsRepository
            .getData(token)
            .awaitOrThrow()
        userSettingsRepository
            .getData(token)
            .awaitOrThrow()
        userPaymentMethodsRepository
            .getData(token)
            .awaitOrThrow()
        // A null return tells the caller that all four requests succeeded.
        null
    } catch (throwable: Throwable) {
        metrica.reportException(throwable)
        throwable
    }

    /**
     * The details may be Success or Empty; handlePaymentResult decides what each one shows.
     */
    private suspend fun loadSuccessScreenData(): PaymentStatus {
        metrica.sendEvent(ScreenEvent.LoadSuccessPaymentData)
        val paymentDetails = getSuccessPaymentDetailsUseCase.execute(paymentUrlFlowData.paymentUrl)
        return PaymentStatus.AlreadyPaid(paymentDetails)
    }

    private suspend fun navigateToLogin() {
        // Suspends until preloadingFlow emits true, so the login screen opens only after
        // preloading has finished.
        preloadingFlow.first { it }
        val navigationRouter = destinations[AuthorizationFeature::class.java] as AuthorizationFeature
        router.clearAndNavigate(
            navigationRouter
                .createRoute()
                .copy(navOptions = buildNavOptions())
        )
    }

    private fun navigateToPayment() {
        // This local val shadows the router property, which is why the navigation call below goes
        // through this.router.
        val router = destinations[PaymentFeature::class.java] as PaymentFeature
        this.router.clearAndNavigate(
            router
                .toWallet()
                .copy(navOptions = buildNavOptions())
        )
    }

    /**
     * Success opens the result screen with navigateTo on top of the current stack. Empty falls
     * back to card selection, and any other variant navigates nowhere.
     */
    private fun handlePaymentResult(status: PaymentStatus.AlreadyPaid) {
        val successPaymentDetails = status.successPaymentDetails
        if (successPaymentDetails is PaymentDetailsResult.Success) {
            metrica.sendEvent(ScreenEvent.OpenSuccessPaymentScreen)
            val paymentResult = successPaymentDetails.toPaymentResultFromLegacy()
            router.navigateTo(
                (destinations[PaymentFeature::class.java] as PaymentFeature)
                    .toPaymentResultSuccess(paymentResult)
            )
        } else if (successPaymentDetails is PaymentDetailsResult.Empty) {
            metrica.sendEvent(ScreenEvent.FailedOpenSuccessPaymentScreen)
            navigateToResult()
        }
    }

    /**
     * Replaces the current destination with card selection. The options are built inline with the
     * same animations and wallet pop-up as buildNavOptions.
     */
    private fun navigateToResult() {
        router.replaceWith(
            (destinations[PaymentFeature::class.java] as PaymentFeature)
                .toCardSelection()
                .copy(
                    navOptions = NavOptions.Builder()
                        .setEnterAnim(NavAnimations.enter)
                        .setExitAnim(NavAnimations.exit)
                        .setPopUpTo(
                            (destinations[PaymentFeature::class.java] as PaymentFeature)
                                .toWallet().route,
                            inclusive = true
                        )
                        .build()
                )
        )
    }

    override suspend fun handleData(data: PaymentStatus) {
        when (data) {
            is PaymentStatus.AlreadyPaid -> handlePaymentResult(status = data)
            is PaymentStatus.Initial -> navigateToPayment()
            is PaymentStatus.PaymentError -> {
                metrica.sendEvent(ScreenEvent.ErrorLoadPaymentForm)
                navigateToResult()
            }

            // Pending comes only from a user with no token, no anonymous methods and no succeeded
            // authentication.
            PaymentStatus.Pending -> navigateToLogin()
        }
    }

    override fun onBackPressed() {
        metrica.sendEvent(ScreenEvent.CancelLoadPaymentForm)
        // Logs the cancel event, then hands control to the handler that ends the payment.
        finishPaymentHandler.finish()
    }

    /**
     * For example, an unpaid order, an unauthorized user, no anonymous methods and an AuthFeature
     * state other than Succeeded give Pending. The same user with a Succeeded state goes on to the
     * preload and gets Initial, or gets PaymentError if any request fails.
     */
    override suspend fun loadData(): PaymentStatus = coroutineScope {
        if (isPaymentCompletedUseCase.execute(paymentUrlFlowData.paymentUrl)) {
            loadSuccessScreenData()
        } else {
            var authToken = getAuthToken()
            metrica.sendEvent(ScreenEvent.AuthorizationChecked(isAuthorized = authToken != null))
            val throwable: Throwable?
            if (authToken == null) {
                if (isAnonymousPaymentsAvailable(paymentUrlFlowData)) {
                    return@coroutineScope PaymentStatus.Initial
                }
                // Reads only the first emitted auth state; it does not wait for a later success.
                val state = authFeature.getState().first()
                if (state is AuthResult.Succeeded) {
                    authToken = state.authToken
                } else {
                    return@coroutineScope PaymentStatus.Pending
                }
            }
            // At this point authToken is non-null, because the null branch either assigned it or
            // returned early.
            throwable = loadData(authToken, paymentUrlFlowData)
            if (throwable != null) {
                // The caught Throwable was already reported inside loadData, and only this fixed
                // message goes into the status.
                PaymentStatus.PaymentError("Loading data failed")
            } else {
                metrica.sendEvent(ScreenEvent.LoadPaymentForm)
                PaymentStatus.Initial
            }
        }
    }

    companion object

    /**
     * Supplier interface through which ViewModelCreator builds this view model.
     */
    interface Factory : ViewModelCreator.ViewModelSupplier<SplashViewModel>
}
