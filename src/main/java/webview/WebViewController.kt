/*
 * Wraps an Android WebView for authentication pages, and init must run first because it creates
 * the view that every other member reads. Init registers the JavaScript bridges, locks down file
 * and content access, and installs WebViewClientImpl. That client reinjects a postMessage listener
 * after each page, sends SSL errors through NucErrorHandlerImpl and opens market links outside the
 * WebView. destroy releases the view and clears every cookie.
 */
package webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.support.isDebug
import app.webbridge.NamedBridge
import app.webbridge.PostMessageBridge
import com.safedk.android.utils.Logger
import com.yandex.pay.inapps.NucErrorHandlerImpl
import ui.bottomsheet.BottomSheetBehaviorHelper
import ui.webview.NestedWebView
import webview2.WebViewCookie
import java.net.URI

class WebViewController(
    private val proceedOnSslError: Boolean,
) : app.webview.WebViewController {
    /**
     * Only init assigns this field, so touching any other member before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView

    override fun injectScripts(url: String, additionalHttpHeaders: Map<String, String>, additionalCookies: List<WebViewCookie>) {
        // Each cookie is set for the host of its own URL, not the host of the loaded URL, and
        // before loadUrl so that the first request already sends it.
        additionalCookies.forEach { CookieManager.getInstance().setCookie(URI(it.url).host, it.value) }
        webView.loadUrl(url, additionalHttpHeaders)
    }

    // Forwards messages posted to the parent window into the bridge's receiveMessage.
    private fun injectMessageBridge(view: WebView, bridge: PostMessageBridge) {
        // Loading a javascript: URL runs the code inside the current page, so the bridge must
        // already be registered under interfaceName, which init does.
        val script = "javascript:(function() {window.parent.addEventListener ('message', function(event) { " +
            "${bridge.interfaceName}.receiveMessage(JSON.stringify(event.data));});})()"
        view.loadUrl(script)
    }

    @SuppressLint("JavascriptInterface")
    override fun init(
        context: Context,
        javascriptInterfaces: List<NamedBridge>,
        userAgentProvider: (String) -> String?,
        shouldOverrideRequest: (WebResourceRequest) -> Boolean,
        attachBottomSheet: Boolean
    ) {
        val errorSink = NucErrorHandlerImpl(context)
        // A NestedWebView is required when a bottom sheet is attached, because
        // attachBottomSheetBehavior rejects any other type.
        val tmpView = if (attachBottomSheet) {
            NestedWebView(context)
        } else WebView(context)
        // The field is assigned before apply runs, so attachBottomSheetBehavior, which reads the
        // field, sees this view.
        webView = tmpView
        tmpView.apply {
            javascriptInterfaces.forEach { addJavascriptInterface(it, it.interfaceName) }
            isFocusable = true
            isFocusableInTouchMode = true
            if (attachBottomSheet) {
                attachBottomSheetBehavior()
            }
            with(settings) {
                javaScriptEnabled = true
                allowFileAccess = false
                allowContentAccess = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                // The provider receives the default user agent and returns either a replacement or
                // null to keep the default.
                userAgentProvider(userAgentString)?.let { userAgentString = it }
            }
            webViewClient = WebViewClientImpl(
                errorSink,
                this@WebViewController,
                javascriptInterfaces,
                shouldOverrideRequest,
                context
            )
        }
        // Remote content debugging applies to every WebView in the process and is enabled only
        // when isDebug returns true.
        WebView.setWebContentsDebuggingEnabled(isDebug())
    }

    private fun attachBottomSheetBehavior() {
        val view = webView
        // A plain WebView fails here with IllegalStateException, and if no behavior is found the
        // view is simply left unattached.
        if (view !is NestedWebView) {
            error("Provided WebView is not BottomSheetWebView")
        }
        BottomSheetBehaviorHelper.findBehavior(view)?.let(view::attachBottomSheet)
    }

    /**
     * Returns true after stepping back one history entry, or false without navigating when there
     * is no earlier entry.
     */
    override fun isReady(): Boolean  =
        if (webView.canGoBack()) {
            webView.goBack()
            true
        } else false

    override fun destroy() {
        // CookieManager is a process-wide singleton, so this removes every cookie in the app, not
        // only those set by injectScripts, and flush persists the removal.
        webView.destroy()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    override val url: String? get() = webView.url

    override val view: View get() {
        return webView
    }

    private companion object

    class WebViewClientImpl(
        private val errorHandler: NucErrorHandlerImpl,
        private val controller: WebViewController,
        private val bridge: List<NamedBridge>,
        private val callback: (WebResourceRequest) -> Boolean,
        private val context: Context
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // The listener is injected again after every finished page, because each new document
            // starts without it.
            view?.let { v ->
                bridge.filterIsInstance<PostMessageBridge>().forEach { controller.injectMessageBridge(v, it) }
            }
            super.onPageFinished(view, url)
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError) {
            // The decision is deferred: the handler proceeds or cancels only when decide is called
            // on this callback.
            errorHandler.handleSslError(error, SslDecisionCallback(handler, controller))
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // When the caller's predicate returns true, the load is consumed and no scheme check
            // runs.
            if (callback(request)) return true
            val url = request.url
            return when (url.scheme) {
                "market" -> {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        startActivityLogged(context, intent)
                        true
                    } catch (e: ActivityNotFoundException) { false }
                }
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        }

        class SslDecisionCallback(
            private val handler: SslErrorHandler?,
            private val controller: WebViewController,
        ) : SslErrorDelegate.SslErrorCallback {
            override fun decide() {
                // With a null handler both branches do nothing; otherwise proceedOnSslError alone
                // chooses proceed or cancel.
                if (controller.proceedOnSslError) {
                    handler?.proceed()
                } else handler?.cancel()
            }
        }

        companion object {
            // Logs the call through SafeDK before starting the activity.
            @JvmStatic
            fun startActivityLogged(context: Context, intent: Intent?) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                // The log line is written even when intent is null and nothing is started.
                if (intent == null) {
                    return
                }
                context.startActivity(intent)
            }
        }
    }
}
