/*
 * Shows a web page inside a fragment whose MVI view model is built through a component resolved
 * from the root component. The saved-state factory either returns the creator's prebuilt view
 * model or creates one from the back stack entry's handle. Each OpenUrl state loads its URL into
 * one held WebViewController, and Idle leaves the view as it is. The controller lives only as long
 * as the view: it is destroyed in onDestroyView, so a recreated view attaches a new one.
 */
package com.yandex.pay.inapps.base.presentation.features.externallink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import core.BaseComponent
import app.ui.binding.ExternalLinkBinding
import com.yandex.pay.inapps.base.R
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import component.RootComponentProvider
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import app.externallink.presentation.ExternalLinkState
import app.externallink.presentation.ExternalLinkViewModel
import app.screens.ScreenProvider as ExternalLinkComponent
import mvibase.MviFragment
import app.ui.util.getFragmentUsableHeight
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator
import app.webview.WebViewController

class ExternalLinkFragment : MviFragment<ExternalLinkState, Any>() {
    override val viewModel: ExternalLinkViewModel by viewModels {
        val fragment = this
        // Resolved lazily, so the component is built only when the factory first reads it.
        val component: ExternalLinkComponent by lazyComponent(fragment) {
            (ComponentFinder.find(RootComponentProvider::class.java, fragment).rootComponent as BaseComponent)
                .externalLinkComponentBuilder()
                .create()
        }
        val creator: ViewModelCreator<ExternalLinkViewModel> = component.getScreen()
        // The view model uses the current back stack entry's saved state handle, which holds the
        // route's arguments.
        SavedStateViewModelFactory(
            fragment,
            fragment.arguments,
            fragment.findNavController().currentBackStackEntry?.savedStateHandle
        ) { savedStateHandle ->
            // The creator either builds the view model directly or needs the saved state handle.
            when (creator) {
                is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
            }
        }
    }

    private val binding: ExternalLinkBinding by viewBinding(ExternalLinkBinding::bind)

    /**
     * Null before the first OpenUrl state and again after the view is destroyed.
     */
    private var webViewHolder: WebViewController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_external_link, container, false)
        // Replaces the layout's own height with the usable fragment height.
        view.layoutParams = view.layoutParams.apply {
            height = getFragmentUsableHeight()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view because its web view sits inside the destroyed container.
        webViewHolder?.destroy()
        webViewHolder = null
    }

    override fun render(viewState: ExternalLinkState) {
        when (viewState) {
            is ExternalLinkState.Idle -> return
            is ExternalLinkState.OpenUrl -> {
                (webViewHolder ?: attachWebView(viewState.webviewFacade))
                    .also { webViewHolder = it }
                    .injectScripts(viewState.url, emptyMap(), emptyList())
            }
        }
    }

    private fun attachWebView(webViewController: WebViewController): WebViewController {
        val context = binding.containerWebView.context

        // Initialised with the container's context before its view is read and added.
        webViewController.init(context, emptyList())
        binding.containerWebView.addView(webViewController.view)

        return webViewController
    }

    companion object
}
