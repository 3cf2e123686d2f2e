/*
 * Ties a RoutedViewModel to the fragment: system back goes to the view model, the root view is
 * padded by the system bars, the status bar is made transparent with icons matched to the theme,
 * and states and effects reach render and onSideEffect through the view's lifecycle.
 */
package mvibase

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.ui.util.isDarkMode
import store.observe

/**
 * Base screen: renders the view model's state and side effects while its view is started, and
 * hands system back to the view model.
 */
abstract class MviFragment<STATE : Any, SIDE_EFFECT>(
    @LayoutRes layoutRes: Int = 0,
) : Fragment(layoutRes) {

    internal abstract val viewModel: RoutedViewModel<STATE, SIDE_EFFECT>

    /**
     * When true the root view is padded by the system bars, since the activity draws edge to edge.
     */
    protected open val isInsetsPaddingEnabled: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as lifecycle owner makes the callback act only while the
        // fragment is started and removes it on destroy; being enabled, it takes the place of
        // default back handling, so the view model decides what back does.
        requireActivity().onBackPressedDispatcher.addCallback(this) { viewModel.onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isInsetsPaddingEnabled) {
            // The layout's own padding is captured once, so each insets pass adds the bars to it
            // instead of stacking on the previous result.
            val left = view.paddingLeft
            val top = view.paddingTop
            val right = view.paddingRight
            val bottom = view.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                root.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
                // Returning the insets unconsumed lets child views see them too.
                insets
            }
        }
        setStatusBar(android.R.color.transparent, resources.isDarkMode())
        viewModel.observe(viewLifecycleOwner, onState = ::render, onEffect = ::onSideEffect)
    }

    open fun render(state: STATE) = Unit

    open fun onSideEffect(sideEffect: SIDE_EFFECT) = Unit

    /**
     * darkTheme asks for light status bar icons.
     */
    open fun setStatusBar(@ColorRes color: Int, darkTheme: Boolean) {
        val window = requireActivity().window
        window.statusBarColor = ContextCompat.getColor(requireContext(), color)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !darkTheme
    }
}
