/*
 * The view model runs an in-app payment page inside a web view and turns what the page does into a
 * payment result. On creation it requests a redirect id, waits for an authorized web view and
 * builds the initial payment URL from session and remote config. It then emits an Initialize side
 * effect for the view. Page messages enter through onMessage, and navigations enter through
 * shouldInterceptUrl. A URL whose host matches the base merchant link is parsed into a result,
 * reported, and ends the flow. onPaymentLoadingStarted can also end the flow early from the order
 * status. The three job fields let newer work replace older work, and cancelJobs stops all of
 * them.
 */
package paymentwebview

import android.net.Uri
import analytics.ScreenEvent
import app.config2.WebViewPaymentConfig
import app.navigation2.ResultNavigator
import app.support.Logger
import app.webview.WebViewAuthSource
import auth.feature.AuthFeature
import com.yandex.pay.inapps.SessionConfig
import com.yandex.pay.inapps.YPayResult
import com.yandex.pay.inapps.base.api.OrderId
import com.yandex.pay.inapps.base.api.bolt.PaymentData
import flags.ConfigSource
import inapps.redirect.CreateRedirectIdUseCase
import inapps.redirect.GetPaymentUrlMetaInfoUseCase
import metrics.ErrorReporter
import network.models.redirect.SimplifiedPaymentStatus
import javax.inject.Provider
import mvibase.RoutedViewModel
import payment.finish.FinishPaymentHandler
import payment.link.PaymentLink
import payment.link.PaymentResultParser
import payment.link.buildMobSdkPaymentUrl
import payment.link.buildMerchantLink
import payresult.PayResultListener
import snackbar.SnackbarEvent
import snackbar.SnackbarEventSink
import store.StoreContexts
import store.emitSideEffect
import store.intent
import store.reduce
import viewmodel.ViewModelCreator
import web.bridge.BridgeEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PaymentWebViewViewModel(
    storeConfig: StoreContexts,
    router: ResultNavigator,
    private val sessionConfig: SessionConfig,
    private val authFeature: AuthFeature,
    private val paymentUrlFlowData: Provider<PaymentData.PaymentUrlFlowData>,
    private val webViewFacadeProvider: WebViewAuthSource,
    private val createRedirectIdUseCase: CreateRedirectIdUseCase,
    private val getPaymentUrlMetaInfoUseCase: GetPaymentUrlMetaInfoUseCase,
    private val paymentResultRepository: PayResultListener,
    private val finishPaymentHandler: FinishPaymentHandler,
    private val snackbarDataEmitter: SnackbarEventSink,
    private val metrica: ErrorReporter,
    private val remoteConfig: ConfigSource,
) : RoutedViewModel<PaymentWebViewState, PaymentWebViewAction>(
    initialState = PaymentWebViewState.Idle,
    storeConfig = storeConfig,
    router = router,
) {

    interface Factory : ViewModelCreator.ViewModelSupplier<PaymentWebViewViewModel>

    /**
     * Each field holds the latest launched job, so a repeated message cancels the earlier one;
     * cancelJobs resets both to null.
     */
    private var reloginJob: Job? = null
    private var openUrlJob: Job? = null

    /**
     * These are declared above init so they are already set when initialize reads paymentUiConfig
     * and handleRedirect reads baseUrl.
     */
    private val paymentUiConfig: WebViewPaymentConfig = remoteConfig.config
    private val baseUrl = buildBaseUrl(paymentUiConfig, sessionConfig)

    init {
        Logger.info(LOG_TAG, "Initializing with config: $paymentUiConfig")
        initialize()
    }

    private fun handleCloseMessage() = intent {
        Logger.info(LOG_TAG, "Handle message :: close")
        closeScreen()
    }

    private fun handleParseError(event: BridgeEvent.ErrorEvent) {
        Logger.error(LOG_TAG, "Failed to parse message :: ${event.reason::class.java.simpleName}")
        metrica.reportMessage(message = "Failed to parse web page message: ${event.reason::class.java.simpleName}")
    }

    /**
     * A redirect-host URL ends the flow instead of being opened. Any other URL replaces a pending
     * open job, is passed to the view as an OpenUrl side effect, and closes the screen afterwards
     * if the page reports itself closed.
     */
    private fun handleOpenUrlMessage(event: BridgeEvent.OpenUrlEvent) = intent {
        Logger.info(LOG_TAG, "Handle message :: open URL (${event.url})")

        val isRedirect = handleRedirect(event.url)
        if (!isRedirect) {
            openUrlJob?.cancel()
            openUrlJob = viewModelScope.launch {
                metrica.sendEvent(
                    ScreenEvent.OpenUrlFromWebViewForm
                )

                val urlString = event.url.toString()
                emitSideEffect(PaymentWebViewAction.OpenUrl(urlString))
                if (event.isWebViewClosed) {
                    closeScreen()
                }
            }
        }
    }

    private fun handleReadyMessage(event: BridgeEvent.ReadyEvent) = intent {
        Logger.info(LOG_TAG, "Handle message :: ready (${event.status})")
        metrica.sendEvent(ScreenEvent.FinishLoadWebViewForm(event.status))
    }

    /**
     * A new relogin request cancels one still running, then reports the event and queries the auth
     * state.
     */
    private fun handleReloginMessage() = intent {
        Logger.info(LOG_TAG, "Handle message :: relogin")
        reloginJob?.cancel()
        reloginJob = viewModelScope.launch {
            metrica.sendEvent(ScreenEvent.ReloginFromWebViewForm)
            authFeature.getState()
        }
    }

    /**
     * The state moves from Idle to Initial while the web view is awaited, then to Loaded just
     * before the view receives everything it needs in one Initialize side effect.
     */
    private fun initialize() = intent {
        metrica.sendEvent(ScreenEvent.InitWebViewForm)

        val paymentData = paymentUrlFlowData.get()
        // The redirect id outcome is only logged; a failure does not stop initialization.
        createRedirectIdUseCase.execute(paymentData.paymentUrl).apply {
            if (isSuccess) {
                getOrThrow().redirectId
                Logger.info(LOG_TAG, "RedirectID completed successfully")
            }
            exceptionOrNull()?.let {
                Logger.info(LOG_TAG, "RedirectID failed to complete")
            }
        }

        reduce { PaymentWebViewState.Initial }

        val webViewFacade = webViewFacadeProvider.awaitAuth()

        val paymentUrl = paymentData.paymentUrl
        val initialUrl = buildPaymentUrl(paymentUiConfig, sessionConfig, paymentData)

        reduce { PaymentWebViewState.Loaded }

        // No authenticators are passed; both collections are empty.
        emitSideEffect(
            PaymentWebViewAction.Initialize(
                webView = webViewFacade,
                config = paymentUiConfig,
                paymentUrl = paymentUrl,
                initialUrl = initialUrl.url,
                authenticators = mapOf(),
                authenticatorInfos = listOf(),
            )
        )
    }

    /**
     * Returns true when the URI was consumed as the payment's return redirect. For example, with a
     * base link on host h, a URI on host h cancels all jobs, reports the parsed result and
     * finishes. A URI on any other host returns false with no side effects.
     */
    private fun handleRedirect(uri: Uri): Boolean {
        if (uri.isRedirectHost()) {
            cancelJobs()

            val result = PaymentResultParser.parse(uri)
            Logger.info(LOG_TAG, "Got redirect result: ${result::class.java.simpleName}")

            paymentResultRepository.onResult(result)
            finishPaymentHandler.finish()
            return true
        }

        return false
    }

    // A URL on the same host as the base URL is the redirect back from the payment page
    private fun Uri.isRedirectHost(): Boolean {
        // Any failure while parsing the base URL yields false, and a URI without a host, such as a
        // relative one, never matches.
        return runCatching {
            val baseHost = Uri.parse(baseUrl.url).host
            val currentHost = host
            currentHost != null && currentHost == baseHost
        }.getOrElse { false }
    }

    /**
     * Nulling the fields after cancelling makes repeated calls harmless no-ops.
     */
    private fun cancelJobs() {
        paymentLoadingJob?.cancel()
        paymentLoadingJob = null
        reloginJob?.cancel()
        reloginJob = null
        openUrlJob?.cancel()
        openUrlJob = null
    }

    /**
     * Each bridge event kind is routed to its own handler; parse errors are only logged and
     * reported, not shown.
     */
    fun onMessage(message: BridgeEvent) {
        when (message) {
            is BridgeEvent.CloseEvent -> {
                handleCloseMessage()
            }

            is BridgeEvent.ReadyEvent -> {
                handleReadyMessage(message)
            }

            is BridgeEvent.ReloginEvent -> {
                handleReloginMessage()
            }

            is BridgeEvent.OpenUrlEvent -> {
                handleOpenUrlMessage(message)
            }

            is BridgeEvent.ErrorEvent -> {
                handleParseError(message)
            }
        }
    }

    /**
     * Back is forwarded to the view as a side effect rather than closing here, so the view can
     * decide, for example to navigate back inside the page; closeScreen is the path that actually
     * leaves.
     */
    override fun onBackPressed() {
        intent { emitSideEffect(PaymentWebViewAction.BackPressed) }
    }

    /**
     * True tells the caller this navigation was handled as a redirect and the flow has finished.
     */
    fun shouldInterceptUrl(url: Uri): Boolean {
        Logger.info(LOG_TAG, "Intercepting URL :: $url")
        return handleRedirect(url)
    }

    /**
     * Stops pending lookups and opens so they cannot emit results or side effects after the view
     * is gone.
     */
    fun onViewDestroyed() {
        Logger.info(LOG_TAG, "The view is destroyed")
        cancelJobs()
    }

    /**
     * A URL that cannot be opened only shows the default snackbar; the payment page stays open.
     */
    fun onOpenUrlFailed(url: String) {
        Logger.info(LOG_TAG, "Failed to open: $url")
        snackbarDataEmitter.emit(SnackbarEvent.defaultShow())
    }

    /**
     * The finish handler runs before the router's back navigation pops the screen.
     */
    fun closeScreen() {
        finishPaymentHandler.finish()
        super.onBackPressed()
    }

    /**
     * Shared with cancelJobs, which stops the lookup once a redirect arrives or the view is
     * destroyed.
     */
    private var paymentLoadingJob: Job? = null

    /**
     * Each call cancels the previous lookup, so only the latest URL's meta info is fetched. A paid
     * or failed order then ends the flow (see finishWithStatus).
     */
    fun onPaymentLoadingStarted(paymentUrl: String) {
        metrica.sendEvent(ScreenEvent.StartLoadWebViewForm)
        paymentLoadingJob?.cancel()

        paymentLoadingJob = viewModelScope.launch {
            // A failed lookup is only logged, leaving the page to finish the flow itself.
            getPaymentUrlMetaInfoUseCase.execute(paymentUrl).apply {
                if (isSuccess) {
                    val metaInfo = getOrThrow()
                    Logger.info(LOG_TAG, "Got payment meta info with status ${metaInfo.orderStatus}")
                    finishWithStatus(metaInfo)
                }
                exceptionOrNull()?.let {
                    Logger.info(LOG_TAG, "Failed to get payment meta info")
                }
            }
        }
    }

    /**
     * A paid order ends the flow with Success, a failed one with Failure, as the page's redirect
     * would; while the order is pending (only its last transaction failed) the page stays open.
     */
    private fun finishWithStatus(metaInfo: GetPaymentUrlMetaInfoUseCase.Info) {
        // Metadata is read from the provider at finish time and attached to either result.
        val metadata = paymentUrlFlowData.get().metadata
        val result = when (metaInfo.orderStatus) {
            SimplifiedPaymentStatus.SUCCESS -> YPayResult.Success(OrderId(metaInfo.orderToken), metadata)
            SimplifiedPaymentStatus.FAILED -> YPayResult.Failure("transaction error", metadata)
            // Returns before reporting, so nothing is sent and finish is not called.
            SimplifiedPaymentStatus.PENDING -> return
        }
        paymentResultRepository.onResult(result)
        finishPaymentHandler.finish()
    }

    private companion object {
        private const val LOG_TAG = "WebViewRedirect"

        /**
         * Combines the merchant payment URL, session and merchant ids, the remote client id and
         * contract version, and the optional metadata value into the SDK URL for the current
         * environment.
         */
        private fun buildPaymentUrl(
            paymentUiConfig: WebViewPaymentConfig,
            config: SessionConfig,
            data: PaymentData.PaymentUrlFlowData,
        ): PaymentLink.Info = buildMobSdkPaymentUrl(config.environment) {
            appendPaymentUrl(data.paymentUrl)
            appendSessionId(config.sessionId)
            appendMerchantId(config.merchantId.value)
            appendClientId(paymentUiConfig.webViewClientID)
            appendContractVersion(paymentUiConfig.webViewContractVersion)
            appendMetadata(data.metadata?.value)
        }

        /**
         * Only the host of this link matters: isRedirectHost compares navigated URLs against it.
         */
        private fun buildBaseUrl(
            paymentUiConfig: WebViewPaymentConfig,
            config: SessionConfig,
        ): PaymentLink.Info = buildMerchantLink(config.environment, paymentUiConfig.webViewClientID)
    }
}
