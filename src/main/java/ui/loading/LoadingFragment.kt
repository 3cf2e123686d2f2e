/*
 * Abstract loading screen that inflates its layout, sends back-button clicks to the view model and
 * redraws the icon, title, subtitle and back-button visibility from each LoadingState. Subclasses
 * supply the BaseLoadingViewModel, and render rewrites every view field from state alone.
 */
package ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.yandex.pay.inapps.base.R
import app.ui.binding.LoaderScreenBinding as YpayFragmentLoadingBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBinding
import mvibase.MviFragment

internal abstract class LoadingFragment : MviFragment<LoadingState, Any>() {

    abstract override val viewModel: BaseLoadingViewModel

    private val binding by viewBinding(YpayFragmentLoadingBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ypay_fragment_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener { viewModel.goBack() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun render(state: LoadingState) {
        super.render(state)
        with(binding) {
            icon.apply {
                // With no avatar in state, for example before user details arrive or when they
                // carry no image, the bundled fallback drawable is loaded with the current theme.
                val icon = state.avatarDrawable ?: ResourcesCompat.getDrawable(
                    this@LoadingFragment.resources,
                    R.drawable.ic_yandex_pay_loading_avatar_fallback,
                    requireContext().theme
                )
                setImageDrawable(icon)
                // Clips the image to the view's outline shape.
                clipToOutline = true
            }

            // A null resource id gives an empty string rather than leaving the previous text.
            subtitle.text = state.subTitleId?.let { requireContext().getString(it) }.orEmpty()
            title.text = state.titleId?.let { requireContext().getString(it) }.orEmpty()
            backButton.isVisible = state.isBackButtonEnabled
        }
    }
}
