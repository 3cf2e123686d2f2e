/*
 * Shows the success screen of a payment and animates its logo and title in. render copies the
 * title text and optional avatar from each state. onSideEffect starts the entrance animations when
 * the view model emits ResultMarkerImpl. The view model comes from a component looked up through
 * the payment graph's back stack entry. onResume tells the view model the screen is shown again.
 */
package com.yandex.pay.inapps.presentation.features.paymentflow.result.success

import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ui.animation.AnimatedProperty
import ui.animation.animateProperty
import app.di3.AppComponent
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.base.R as BaseR
import com.yandex.pay.inapps.base.databinding.YpayFragmentPaymentResultBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import component.RootComponentProvider
import app.di2.ComponentFinder
import app.di2.ComponentLazies.lazyComponent
import mvibase.MviFragment
import app.paymentresult.PaymentResultSuccessState
import app.paymentresult.PaymentResultSuccessViewModel
import app.paymentresult.ResultMarker
import resultcomponent.PaymentResultComponent
import viewmodel.ViewModelCreator
import viewmodel.SavedStateViewModelFactory

internal open class PaymentResultSuccessFragment :
    MviFragment<PaymentResultSuccessState, ResultMarker>(BaseR.layout.ypay_fragment_payment_result) {

    /**
     * The factory needs a NavController whose back stack holds R.id.payment_graph, since
     * getBackStackEntry throws IllegalArgumentException otherwise. The component is built from the
     * root AppComponent only when lazyComponent finds none for that entry. The creator either
     * hands back a ready view model or builds one from the current entry's SavedStateHandle, which
     * is null if there is no current entry.
     */
    override val viewModel: PaymentResultSuccessViewModel by viewModels(
        factoryProducer = {
            // The component is held by the payment graph's back stack entry
            val component: PaymentResultComponent by lazyComponent(
                findNavController().getBackStackEntry(R.id.payment_graph)
            ) {
                (ComponentFinder.find(RootComponentProvider::class.java, this).rootComponent as AppComponent)
                    .paymentResultComponentFactory()
                    .create()
            }
            val creator: ViewModelCreator<PaymentResultSuccessViewModel> = component.getPaymentResultSuccessViewModelCreator()
            SavedStateViewModelFactory(this, arguments, findNavController().currentBackStackEntry?.savedStateHandle) { savedStateHandle ->
                when (creator) {
                    is ViewModelCreator.ViewModelSupplier -> creator.viewModel
                    is ViewModelCreator.SavedStateViewModelCreator -> creator.create(savedStateHandle)
                }
            }
        }
    )

    /**
     * Binds to the ypay_fragment_payment_result layout passed to MviFragment, so the view ids used
     * below must exist in it.
     */
    private val binding by viewBinding(YpayFragmentPaymentResultBinding::bind)

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun render(state: PaymentResultSuccessState) {
        with(binding) {
            ypayInappsSuccessTextTitle.text = state.textTitleAmount

            // A null avatarState hides the avatar and leaves its last view state untouched, so
            // setStateView runs only when there is a state to show.
            ypayHeaderAvatar.isVisible = state.avatarState != null
            if (state.avatarState != null) {
                ypayHeaderAvatar.setStateView(state.avatarState)
            }
        }
    }

    /**
     * The logo's alpha, scaleX and scaleY all go from 0 to 1 in parallel calls, and the two scale
     * runs overshoot past 1 before settling. The title fades in at once, while its slide from 300
     * down to 0 translationY starts only after a startDelay of 400.
     */
    override fun onSideEffect(sideEffect: ResultMarker) {
        when (sideEffect) {
            ResultMarker.ResultMarkerImpl -> {
                binding.ypayInappSuccessLogo.animateProperty(
                    property = AnimatedProperty.AlphaProperty(
                        start = 0f,
                        end = 1f
                    )
                )
                binding.ypayInappSuccessLogo.animateProperty(
                    property = AnimatedProperty.ScaleXProperty(
                        start = 0f,
                        end = 1f
                    ),
                    interpolator = OvershootInterpolator()
                )
                binding.ypayInappSuccessLogo.animateProperty(
                    property = AnimatedProperty.ScaleYProperty(
                        start = 0f,
                        end = 1f
                    ),
                    interpolator = OvershootInterpolator()
                )
                binding.ypayInappsSuccessTextTitle.animateProperty(
                    property = AnimatedProperty.AlphaProperty(
                        start = 0f,
                        end = 1f
                    )
                )
                binding.ypayInappsSuccessTextTitle.animateProperty(
                    property = AnimatedProperty.TranslationYProperty(
                        start = 300f,
                        end = 0f
                    ),
                    startDelay = 400
                )
            }
            else -> Unit
        }
        // The base handler runs after any animations and also for every other marker, which this
        // override otherwise ignores.
        super.onSideEffect(sideEffect)
    }

    private companion object
}
