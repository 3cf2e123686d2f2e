/*
 * Shows an NFC card-scanning screen, either on its own or inside a bottom sheet, and hands the
 * scanned NfcResult back through the fragment result API. The view model is built from a feature
 * component that is kept in a shared store by weak reference. The view model also owns the
 * NfcController that the fragment talks to. In onViewCreated the controller starts listening, then
 * two coroutines tied to the view lifecycle collect adapter states and scan results. States toggle
 * the disabled and enabled layouts and notify the view model; a result is posted and then followed
 * by onCloseClicked.
 */
package com.yandex.pay.inapps.feature.nfc.impl.internal.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.bottomsheet.BottomSheetHolder
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import component2.ComponentLifecycleObserver as NfcFeature
import component2.ComponentDependencies as NfcFeatureDependencies
import com.yandex.pay.inapps.feature.nfc.api.models.NfcResult
import com.yandex.pay.inapps.feature.nfc.impl.R
import com.yandex.pay.inapps.feature.nfc.impl.databinding.YpayFragmentNfcScanBinding
import com.yandex.pay.inapps.feature.nfc.impl.internal.tools.NfcController
import app.feature.FeatureComponent as NfcFeatureComponent
import app.feature.FeatureComponentFactory as NfcFeatureComponentFactory
import feature.getFeaturesComponentsStore
import feature.getProjectFeatureDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mainbutton.MainButtonStateView
import app.nfc.NfcFlowViewModel
import payment.nfc.NfcAdapterState
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator
import java.lang.ref.WeakReference

/**
 * Fragment that scans a card over NFC and delivers the [NfcResult] as a fragment result.
 */
class NfcScannerFragment : Fragment(), BottomSheetHolder {

    /**
     * Binds the generated binding class to the view that onCreateView inflates, so it is only read
     * from onViewCreated onward.
     */
    private val binding by viewBinding(YpayFragmentNfcScanBinding::bind)
    /**
     * viewModels is lazy, so this factory runs on the first access to viewModel, which here is
     * initRouter in onViewCreated unless the back callback fires first.
     */
    private val viewModel: NfcFlowViewModel by viewModels(
        factoryProducer = {
            val dependencies = getProjectFeatureDependencies()
            val componentsStore = getFeaturesComponentsStore()
            // Reuses the cached feature component or creates and caches a new one.
            val component = try {
                // The hard cast throws ClassCastException when the project dependencies lack this
                // interface; the catch below turns that into a clearer message.
                val nfcDependencies = dependencies as NfcFeatureDependencies
                // The entry is a WeakReference, so a collected component gives null here, and a
                // new one is created and replaces the stale entry.
                componentsStore.components[NfcFeature::class.java]?.get() as? NfcFeatureComponent
                    ?: NfcFeatureComponentFactory.create(nfcDependencies).also { created ->
                        componentsStore.components[NfcFeature::class.java] = WeakReference(created)
                    }
            } catch (e: ClassCastException) {
                // The message names the interface that is required; any ClassCastException from
                // component creation in this block is reported the same way.
                throw ClassCastException(
                    "ProjectFeatureDependencies must implement ${NfcFeatureDependencies::class.java} to use this feature"
                )
            }
            val viewModelCreator: ViewModelCreator<NfcFlowViewModel> = component.childFactory()
            SavedStateViewModelFactory(
                owner = this,
                defaultArgs = arguments,
                viewModelProvider = { savedStateHandle ->
                    when (viewModelCreator) {
                        is ViewModelCreator.ViewModelSupplier -> viewModelCreator.viewModel
                        is ViewModelCreator.SavedStateViewModelCreator -> viewModelCreator.create(savedStateHandle)
                    }
                },
            )
        },
    )

    /**
     * Resolved through viewModel on every read, so the first use also creates the view model.
     */
    private val nfcController: NfcController
        get() = viewModel.nfcController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the callback only intercepts back
        // presses while the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.ypay_fragment_nfc_scan, container, false)

        // Sheet height is adjusted only when hosted in a bottom sheet; a standalone screen keeps
        // its inflated size.
        if (hasBottomSheetHolder()) {
            adjustSheetHeight(view)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The router is told which hosting mode applies before any state or result handler can
        // call navigation methods.
        viewModel.initRouter(hasBottomSheetHolder())
        nfcController.startListening()
        // Results are collected in the view's lifecycle scope on Default, so collection ends with
        // the view; handleResult switches to Main before touching fragment APIs.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            nfcController.nfcResults().collect {
                handleResult(it)
            }
        }

        binding.backButton.setOnClickListener {
            viewModel.onBackClicked()
        }
        // The enable button is always set to ENABLED here and is never disabled elsewhere in this
        // fragment.
        binding.ypayDisabledLayout.ypayEnableButton.updateStatus(MainButtonStateView.ButtonState.ENABLED)

        // create can return null, which is why start is null-safe and setImageDrawable may clear
        // the image.
        val icon = AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.nfc_scan_animation)
        binding.ypayEnabledLayout.ypayProgressImage.setImageDrawable(icon)

        icon?.start()

        binding.ypayDisabledLayout.ypayEnableButton.setOnClickListener {
            viewModel.onInfoClicked()
            // runCatching swallows failures such as a missing settings activity, so the tap still
            // reports onInfoClicked and simply does nothing more.
            runCatching {
                val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                safedkStartActivity(this, intent)
            }
        }

        binding.titleView.setOnClickListener {
            viewModel.onCancelClicked()
        }

        listenNfcState()

        if (hasBottomSheetHolder()) {
            setSharedElementTransitions()
        }
    }

    private fun listenNfcState() {
        // Unlike results, states are collected on Main because handleState changes views directly.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            nfcController.nfcStates().collect {
                handleState(it)
            }
        }
    }

    /**
     * OnState shows the disabled layout and reports false. TurningOnState shows the hint without
     * progress and reports true. OffState hides both layouts. TurningOffState shows the reading
     * text with progress and calls onDoneClicked.
     */
    private suspend fun handleState(it: NfcAdapterState) {
        when (it) {
            NfcAdapterState.OnState -> {
                binding.ypayDisabledLayout.root.visibility = View.VISIBLE
                binding.ypayEnabledLayout.root.visibility = View.INVISIBLE
                viewModel.onCardChecked(false)
            }

            NfcAdapterState.TurningOnState -> {
                binding.ypayDisabledLayout.root.visibility = View.INVISIBLE
                binding.ypayEnabledLayout.root.visibility = View.VISIBLE
                binding.ypayEnabledLayout.ypayStatusText.setText(R.string.ypay_nfc_scan_hint)
                binding.ypayEnabledLayout.ypayProgressImage.visibility = View.INVISIBLE
                viewModel.onCardChecked(true)
            }

            NfcAdapterState.OffState -> {
                binding.ypayDisabledLayout.root.visibility = View.INVISIBLE
                binding.ypayEnabledLayout.root.visibility = View.INVISIBLE
            }

            NfcAdapterState.TurningOffState -> {
                binding.ypayDisabledLayout.root.visibility = View.INVISIBLE
                binding.ypayEnabledLayout.root.visibility = View.VISIBLE
                binding.ypayEnabledLayout.ypayStatusText.setText(R.string.ypay_nfc_scan_reading)
                binding.ypayEnabledLayout.ypayProgressImage.visibility = View.VISIBLE
                viewModel.onDoneClicked()
            }
        }
    }

    /**
     * The result is set before onCloseClicked, so the listener has it by the time the close is
     * handled.
     */
    private suspend fun handleResult(nfcResult: NfcResult) = withContext(Dispatchers.Main) {
        setFragmentResult(
            NFC_FRAGMENT_REQUEST_KEY,
            bundleOf(NFC_FRAGMENT_BUNDLE_KEY to nfcResult),
        )
        viewModel.onCloseClicked()
    }

    internal companion object {
        /**
         * Used as the request key and as the bundle key under which the NfcResult is stored.
         */
        private const val NFC_FRAGMENT_REQUEST_KEY = "nfc_fragment_request_key"
        private const val NFC_FRAGMENT_BUNDLE_KEY = "nfc_fragment_bundle_key"

        @JvmStatic
        fun safedkStartActivity(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.yandex.mobile.ads")
            fragment.startActivity(intent)
        }
    }
}
