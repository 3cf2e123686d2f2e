/*
 * Base fragment for splash screens: it shows the splash layout and passes UI events to the view
 * model that the subclass supplies. The view model's preloading flag is set on resume and cleared
 * on pause, so it is true only while the fragment is resumed. The continue button sends the user
 * back through the view model.
 */
package splash

import android.os.Bundle
import android.view.View
import app.res.ResourceIds
import app.ui.binding.YpayFragmentSplashBinding
import com.yandex.pay.inapps.core.mvi.viewmodel.viewBindingDelegateFor as viewBindingFactory
import mvibase.MviFragment

abstract class BaseSplashFragment<DATA> :
    MviFragment<SplashState, Any>(ResourceIds.splashLayout) {

    private val binding by viewBindingFactory(YpayFragmentSplashBinding::bind)

    /**
     * Inherited classes should provide the view model instance.
     */
    abstract override val viewModel: BaseSplashViewModel<DATA>

    private fun bindClickListeners() {
        // Bound from onViewCreated, because the binding delegate needs the created view.
        binding.continueButton.setOnClickListener(::onContinueClicked)
    }

    private fun onContinueClicked(view: View) {
        viewModel.goBack()
    }

    override fun onPause() {
        super.onPause()
        // Cleared after super.onPause, pairing with showPreloading in onResume.
        viewModel.hidePreloading()
    }

    override fun onResume() {
        super.onResume()
        viewModel.showPreloading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }
}
