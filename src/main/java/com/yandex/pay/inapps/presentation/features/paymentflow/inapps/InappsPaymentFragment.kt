/*
 * Shows the in-app payment screen and connects its views to InappsPaymentViewModel, which is built
 * through a component scoped to the payment navigation graph. The base MviFragment calls render
 * for each state, which copies amount, license text, cart, avatar, tooltip and carousel data onto
 * the views. It calls onSideEffect for one-off events, which start or cancel the payment or scroll
 * the carousel back. Clicks, touches, carousel selections, keyboard insets, bottom-sheet results
 * and billing-email fragment results set up in onViewCreated are all passed on to the view model.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.inapps

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.TextPaint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.databinding.YpayFragmentInappsPaymentBinding
import com.yandex.pay.inapps.base.presentation.features.payment.billingcontacts.BillingEmailResult
import com.yandex.pay.inapps.base.presentation.features.payment.sbp.SelectedBankIdResult
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor
import com.yandex.pay.inapps.core.navigation.bottomsheet.BottomSheetResult
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import component.RootComponentProvider
import inapps.paymentflow.Idle
import inapps.paymentflow.InappsPaymentState
import inapps.paymentflow.InappsPaymentViewModel
import inapps.paymentflow.PaymentState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import legal.LegalLink
import mvibase.MviFragment
import app.navigation5.setBottomSheetResultListener
import main.getPaymentLauncher
import app.di3.AppComponent
import ui.animation.AnimatedProperty
import ui.animation.animateProperty
import viewmodel.SavedStateViewModelFactory
import viewmodel.ViewModelCreator

internal class InappsPaymentFragment : MviFragment<InappsPaymentState, PaymentState>(
    layoutRes = com.yandex.pay.inapps.base.R.layout.ypay_fragment_inapps_payment,
) {
    /**
     * Holds the coroutine that forwards carousel item clicks; it runs in the view lifecycle scope,
     * so it is cancelled when the view is destroyed.
     */
    private var job: Job? = null

    private val binding by viewBindingDelegateFor(YpayFragmentInappsPaymentBinding::bind)

    /**
     * The factory lambda runs on first access of viewModel; getBackStackEntry throws if
     * payment_graph is not on the back stack, so this fragment must be shown inside that graph.
     */
    override val viewModel: InappsPaymentViewModel by viewModels(
        factoryProducer = {
            // The view model creator comes from the component scoped to the payment navigation graph.
            val graphComponent by lazyComponent(
                findNavController().getBackStackEntry(R.id.payment_graph),
            ) {
                (ComponentFinder.find(RootComponentProvider::class.java, this@InappsPaymentFragment).rootComponent as AppComponent)
                    .boltRepository
                    .create()
            }
            val viewModelCreator: ViewModelCreator<InappsPaymentViewModel> = graphComponent.inappsPaymentViewModelCreator()
            SavedStateViewModelFactory(
                this@InappsPaymentFragment,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle,
            ) { savedStateHandle ->
                when (viewModelCreator) {
                    is ViewModelCreator.SavedStateViewModelCreator -> {
                        // A saved-state creator builds the view model from the handle that the
                        // factory passes in, while a supplier returns an instance it already
                        // holds.
                        viewModelCreator.create(savedStateHandle)
                    }
                    is ViewModelCreator.ViewModelSupplier -> {
                        viewModelCreator.viewModel
                    }
                }
            }
        },
    )

    /**
     * Base insets padding is turned off; the keyboard inset is handled instead by the spacer
     * listener set in onViewCreated.
     */
    override val isInsetsPaddingEnabled: Boolean
        get() = false

    override fun render(state: InappsPaymentState) {
        // Clickable spans are rebuilt from the annotations on every render, so a new licenseText
        // always gets fresh link spans.
        binding.caption.text = linkifyAnnotations(state.licenseText)
        binding.caption.movementMethod = LinkMovementMethod.getInstance()
        binding.mainButton.state = state.payButtonState
        binding.titleText.text = state.titleAmount
        animateEnabled(binding.titleText, state.titleAmountEnabled)

        animateEnabled(binding.hostAppIcon, state.logoAppEnabled)
        binding.linearContainer.visibility = if (state.containerCartVisible) VISIBLE else GONE
        animateEnabled(binding.linearContainer, state.containerCartEnabled)
        animateEnabled(binding.caption, state.licenseTextEnabled)
        // Besides the alpha fade and clickability from animateEnabled, the caption is also
        // disabled, so its link spans follow licenseTextEnabled.
        binding.caption.isEnabled = state.licenseTextEnabled

        binding.tooltip.apply {
            // show() runs only when the popup is requested and not yet VISIBLE; a render that does
            // not request the popup calls hideImmediately().
            if (state.loginPopupVisible) { if (this.visibility != VISIBLE) show() } else hideImmediately()
        }
        // The avatar and the login button depend on the same flag, so exactly one of them is
        // visible.
        binding.ypayInappsPaymentViewAvatar.visibility = if (state.userAvatarVisible) VISIBLE else GONE
        binding.subtitle.text = state.containerCartText
        // A null avatar state leaves the avatar's previous state in place.
        state.userAvatarState?.let(binding.ypayInappsPaymentViewAvatar::setStateView)
        binding.paymentMethodCarousel.bindState(state.userPaymentMethodsCarouselState)
        binding.ypayInappsPaymentButtonLogin.visibility = if (state.userAvatarVisible) GONE else VISIBLE
        // Views are bound before the base render runs.
        super.render(state)
    }

    override fun onSideEffect(sideEffect: PaymentState) {
        when (sideEffect) {
            is PaymentState.LaunchPaymentFlow -> getPaymentLauncher().launchPayment(
                sideEffect.method,
                sideEffect.paymentUrl,
            )
            // An Empty effect cancels the payment through the launcher.
            PaymentState.Empty -> getPaymentLauncher().cancelPayment()
            Idle -> binding.paymentMethodCarousel.scrollToStart()
        }
        super.onSideEffect(sideEffect)
    }

    /**
     * The requested colour is ignored and the fixed status_bar colour is always used; only the
     * dark flag is passed through.
     */
    override fun setStatusBar(color: Int, dark: Boolean) {
        super.setStatusBar(ui.theme.R.color.status_bar, dark)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { viewModel.goBack() }
        // The view model hears about a screen touch only when tooltip.hide() returns true.
        this.binding.root.setInterceptTouchListener { _ ->
            if (this.binding.tooltip.hide()) {
                viewModel.onScreenTouched()
            }
        }

        // If the icon lookup fails, the gradient and logo are left unset.
        loadAppIcon()?.let { icon ->
            binding.blendingGradient.render(icon)
            binding.hostAppIcon.setLogo(icon)
        }

        binding.linearContainer.setOnClickListener {
            viewModel.onCartContainerClicked()
        }

        binding.mainButton.setOnClickListener {
            viewModel.onStartPayButtonClicked()
        }

        binding.ypayInappsPaymentViewAvatar.setOnClickListener { viewModel.refresh(SOURCE_LOG) }
        binding.ypayInappsPaymentButtonLogin.setOnClickListener { viewModel.refresh(SOURCE_LOG) }
        // Collection of carousel clicks lasts until the view lifecycle ends.
        job = viewLifecycleOwner.lifecycleScope.launch {
            binding.paymentMethodCarousel.itemClickSignal.collect {
                viewModel.onCarouselItemSelected(it)
            }
        }

        // Sizes the spacer to the keyboard's bottom inset, for example 800 px when the keyboard is
        // open and 0 when it is hidden. The insets are returned unconsumed so other views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.spacer) { v: View, windowInsets: WindowInsetsCompat ->
            val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val layoutParams = v.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = imeHeight
            v.layoutParams = layoutParams
            windowInsets
        }

        setupBottomSheetResult()
        setupBillingEmailResult()
        // The login tooltip is drawn anchored to the login button.
        binding.tooltip.setAnchor(binding.ypayInappsPaymentButtonLogin)
    }

    private fun setupBottomSheetResult() {
        // Only SelectedBankIdResult is handled; any other bottom-sheet result is ignored.
        setBottomSheetResultListener { result ->
            when (result) {
                is SelectedBankIdResult -> viewModel.onBankIdSelected(result)
                else -> {}
            }
        }
    }

    private fun setupBillingEmailResult() {
        // The request key must match the one the sender uses when it posts the billing contact
        // result.
        setFragmentResultListener(ADD_BILLING_CONTACT_FRAGMENT_RESULT) { _, bundle ->
            val billingEmailResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(BILLING_EMAIL_KEY, BillingEmailResult::class.java)
            } else bundle.getParcelable<BillingEmailResult>(BILLING_EMAIL_KEY)
            viewModel.onBillingEmailResult(billingEmailResult)
        }
    }

    private fun loadAppIcon(): Drawable? {
        val context = requireContext()
        // runCatching turns a failed icon lookup, such as an unknown package name, into null.
        return runCatching { context.packageManager.getApplicationIcon(context.packageName) }.getOrNull()
    }

    /**
     * Each Annotation span gets a LinkClickSpan over the same range; for example, an annotation
     * covering characters 10 to 25 becomes a link over 10 to 25. Existing spans are kept because
     * the SpannableString copies them.
     */
    private fun linkifyAnnotations(text: CharSequence): CharSequence {
        val spannedString = SpannedString(text)
        val spannableString = SpannableString(spannedString)
        spannedString.getSpans(0, spannedString.length, Annotation::class.java)?.forEach { annotation ->
            spannableString.setSpan(
                LinkClickSpan(annotation, this),
                spannedString.getSpanStart(annotation),
                spannedString.getSpanEnd(annotation),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannableString
    }

    /**
     * Fades the view between alpha 0.6 when disabled and 1 when enabled, and turns clickability on
     * or off to match.
     */
    private fun animateEnabled(view: View, state: Boolean) {
        if (state) {
            view.animateProperty(AnimatedProperty.AlphaProperty(0.6f, 1f))
            view.isClickable = true
        } else {
            view.animateProperty(AnimatedProperty.AlphaProperty(1f, 0.6f))
            view.isClickable = false
        }
    }

    /**
     * Underlines every annotated range, but a click does something only when the annotation's
     * value is a known LegalLink key.
     */
    private class LinkClickSpan(
        private val annotation: Annotation,
        private val fragment: InappsPaymentFragment,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Unknown annotation keys are silently ignored.
            if (LegalLink.findByKey(annotation.value) != null) {
                fragment.viewModel.onLegalAgreementClicked()
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }
    }

    companion object {
        /**
         * Passed as the source for refresh when the avatar or the login button is tapped.
         */
        private const val SOURCE_LOG = "InappsPaymentFragment"
        private const val ADD_BILLING_CONTACT_FRAGMENT_RESULT = "add_billing_contact_fragment_result"
        private const val BILLING_EMAIL_KEY = "BILLING_EMAIL"
    }
}
