/*
 * Shows a payment page in a web view controller and drives it from view model state and side
 * effects. The Initialize effect attaches a web view the first time, injects scripts into it and
 * reports that loading started. Render switches between a progress loader and the web view
 * container. Page messages and URL checks go back to the view model through the bridge and the
 * request predicate, and the web view is destroyed along with the fragment's view.
 */
package com.yandex.pay.inapps.presentation.features.paymentwebview

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di3.AppComponent
import app.config2.WebViewPaymentConfig
import app.di2.ComponentFinder
import app.di2.ComponentLazies
import app.webview.WebViewController
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import app.binding.PaymentWebViewBinding
import com.yandex.pay.inapps.presentation.features.paymentwebview.js.AmJavascriptMessage
import web.bridge.NativeAmBridge
import component.RootComponentProvider
import mvibase.MviFragment
import order.OrderComponent as OrderFeaturesComponent
import paymentwebview.PaymentWebViewAction
import paymentwebview.PaymentWebViewState
import paymentwebview.PaymentWebViewViewModel
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class PaymentWebViewFragment :
    MviFragment<PaymentWebViewState, PaymentWebViewAction>(R.layout.ypay_fragment_payment_web_view) {

    override val viewModel: PaymentWebViewViewModel by viewModels {
        // Resolves the view model creator from the feature component of this screen
        val component: OrderFeaturesComponent by ComponentLazies.lazyComponent(this) {
            (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                .orderFeatures
                .create()
        }
        val creator: ViewModelCreator<PaymentWebViewViewModel> = component.paymentWebViewCreator()
        // The factory gets both the fragment arguments and the current back stack entry's
        // arguments; the creator kind decides whether a ready view model is returned or one is
        // built from the saved state handle.
        SavedStateViewModelFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.arguments,
        ) { savedStateHandle ->
            when (creator) {
                is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
            }
        }
    }

    private val binding: PaymentWebViewBinding by viewBindingDelegateFor(PaymentWebViewBinding::bind)

    /**
     * Created once per fragment and passed to each web view at init, so page messages reach
     * viewModel.onMessage.
     */
    private val jsBridge = NativeAmBridge(::handleJavascriptMessage)

    /**
     * Stays null until the first Initialize effect and is reset on view destruction, so the next
     * Initialize attaches a new one.
     */
    private var webView: WebViewController? = null

    override fun onSideEffect(sideEffect: PaymentWebViewAction) {
        when (sideEffect) {
            is PaymentWebViewAction.Initialize -> {
                val paymentConfig = sideEffect.config
                // An already attached web view is reused, so a later Initialize ignores its own
                // webView and config and only injects scripts again.
                val webView = webView ?: sideEffect.webView.also { attachWebView(it, paymentConfig) }
                webView.injectScripts(sideEffect.initialUrl, sideEffect.authenticators, sideEffect.authenticatorInfos)
                viewModel.onPaymentLoadingStarted(sideEffect.paymentUrl)
            }
            is PaymentWebViewAction.BackPressed -> {
                // Back closes the screen only if there is no web view or it is not ready;
                // otherwise nothing happens here.
                if (webView == null || !webView!!.isReady()) {
                    viewModel.closeScreen()
                }
            }
            is PaymentWebViewAction.OpenUrl -> {
                // startActivity throws if no app can handle the URI, and that failure is passed
                // back to the view model.
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(sideEffect.url)))
                }.onFailure {
                    viewModel.onOpenUrlFailed(sideEffect.url)
                }
            }
        }
    }

    override fun render(state: PaymentWebViewState) {
        when (state) {
            is PaymentWebViewState.Idle,
            is PaymentWebViewState.Initial -> {
                binding.progressLoader.isVisible = true
                // isInvisible keeps the container in layout, unlike GONE, while the loader covers
                // it.
                binding.webViewRoot.isInvisible = true
            }
            is PaymentWebViewState.Loaded -> {
                binding.progressLoader.isInvisible = true
                binding.webViewRoot.isVisible = true
            }
        }
    }

    override fun onDestroyView() {
        viewModel.onViewDestroyed()
        // clearWebView reads binding, so it runs before super.onDestroyView while the view still
        // exists.
        clearWebView()
        super.onDestroyView()
    }

    private fun clearWebView() {
        // The view is detached from its container before the controller is destroyed.
        binding.webViewRoot.removeAllViews()
        webView?.destroy()
        webView = null
    }

    private fun attachWebView(webView: WebViewController, config: WebViewPaymentConfig) {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        webView.init(
            context = requireContext(),
            bridges = listOf(jsBridge),
            urlMapper = { userAgent -> buildUserAgentValue(config, userAgent) },
            requestPredicate = { shouldOverrideUrl(it) }
        )

        binding.webViewRoot.addView(webView.view, layoutParams)
        this.webView = webView
    }

    private fun buildUserAgentValue(config: WebViewPaymentConfig, userAgent: String): String {
        // For example, userAgent "Mozilla/5.0" with webViewUserAgent "Pay" gives "Mozilla/5.0
        // Pay/1.2.0".
        return "$userAgent ${config.webViewUserAgent}/1.2.0"
    }

    private fun handleJavascriptMessage(message: AmJavascriptMessage) {
        viewModel.onMessage(message)
    }

    private fun shouldOverrideUrl(request: WebResourceRequest): Boolean {
        // The view model alone decides, based on the request URL.
        return viewModel.shouldInterceptUrl(request.url)
    }
}
