/*
 * Base fragment for a 3DS confirmation screen that turns each State into UI. It binds the
 * description texts and, for an Open3DS state, opens the challenge in a web view it creates
 * lazily. Subclasses supply the auth source through createWebViewFactory. open3DS builds the
 * WebViewController once under a mutex and swaps its view in for the layout stub. It injects the
 * challenge URL, headers and cookies only while the controller has no URL. onDestroyView tears the
 * controller down, so a recreated view builds a fresh one, and the cancel button forwards to the
 * view model's onBackPressed.
 */
package inapps.sollavia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.res.ResourceIds
import app.ui.util.setTextOrHide
import app.webbridge.YandexPayBridge
import app.webview.WebViewAuthSource
import app.webview.WebViewController
import com.yandex.pay.inapps.base.databinding.YpayFragmentConfirm3dsBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import mvibase.MviFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class BaseSollaViaFragment : MviFragment<State, SollaViaEvent>() {

    private val binding by viewBindingDelegateFor(YpayFragmentConfirm3dsBinding::bind)

    /**
     * Assigned inside webViewFacadeMutex in open3DS and reused on later Open3DS states until
     * onDestroyView clears it.
     */
    private var webViewFacade: WebViewController? = null

    /**
     * initWebViewFacade suspends in awaitAuth, so without this lock two quick Open3DS renders
     * could both see null and build two controllers.
     */
    private val webViewFacadeMutex = Mutex()

    /**
     * Passed as the last argument of controller.init, and subclasses may override it.
     */
    protected open val isWebViewRequired = false

    protected abstract fun createWebViewFactory(): WebViewAuthSource

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(ResourceIds.layout, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the controller together with the view, so the next Open3DS after view
        // recreation builds a new one against the new layout.
        destroyWebViewFacade()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun render(state: State) {
        bindDescription(state.description)
        handleUiState(state.sollaViaUiState)
    }

    private fun handleUiState(uiState: SollaViaUiState) = when (uiState) {
        is SollaViaUiState.Idle -> Unit
        is SollaViaUiState.Open3DS -> open3DS(uiState)
    }

    private fun bindDescription(description: Description) = with(binding) {
        setTextOrHide(title, description.title)
        setTextOrHide(subTitle, description.subTitle)
    }

    private fun setupClickListeners() = with(binding) {
        cancelButton.setOnClickListener { viewModel.onBackPressed() }
    }

    /**
     * Очищаем ресурсы используемые [WebViewController].
     */
    private fun destroyWebViewFacade() {
        webViewFacade?.destroy()
        // Clearing the reference makes open3DS take the creation path again instead of reusing a
        // destroyed controller.
        webViewFacade = null
    }

    private suspend fun initWebViewFacade(bridges: List<YandexPayBridge>): WebViewController {
        // Suspends until the auth source yields a controller, then initializes it with the view's
        // context, the bridges and two lambdas that always return null and false.
        val controller = createWebViewFactory().awaitAuth()
        controller.init(
            requireView().context,
            bridges,
            { null },
            { false },
            isWebViewRequired
        )
        // Puts the web view where the stub was in the layout
        replaceView(
            binding.ypayWebviewStub,
            controller.view,
            requireView() as ViewGroup
        )
        return controller
    }

    private fun replaceView(v1: View, v2: View, container: ViewGroup) {
        // Assumes v1 is a direct child of container; e.g. a stub at index 2 is replaced by v2 at
        // index 2 with the stub's layout params, and removeViewInLayout skips a separate layout
        // request for the removal.
        val index = container.indexOfChild(v1)
        container.removeViewInLayout(v1)
        container.addView(v2, index, v1.layoutParams)
    }

    private fun open3DS(uiState: SollaViaUiState.Open3DS) {
        lifecycleScope.launch {
            webViewFacadeMutex.withLock {
                // The field is set before injecting, so any later Open3DS reuses this controller
                // and its first bridges.
                val controller = webViewFacade ?: initWebViewFacade(uiState.postMessageJavascriptInterfaces)
                webViewFacade = controller
                // Guards against reloading: re-rendering an Open3DS state once a page URL is set
                // leaves the web view as is.
                if (controller.url == null) {
                    controller.injectScripts(
                        origin = uiState.challengeUrl,
                        params = uiState.additionalHttpHeaders,
                        cookies = uiState.additionalCookies
                    )
                }
            }
        }
    }
}
