/*
 * Collects snackbar events in the given scope. It shows each snackbar over a visible dialog in the
 * nav host or over the host view, falling back to a toast. Only indefinite snackbars are kept, so
 * that a Discard event can dismiss them later.
 */
package app.snackbar

import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import snackbar.SnackbarEvent
import snackbar.SnackbarEventSource
import ui.snackbar.createSnackbar

/**
 * Holder class for presenting snackbars. A snackbar is presented at the first visible dialog fragment if one is found,
 * else at [hostViewGroup].
 */
internal class SnackbarHolder(
    private val hostViewGroup: ViewGroup,
    private val lifecycleScope: CoroutineScope,
    private val snackbarDataChannel: SnackbarEventSource,
    private val navHostFragment: NavHostFragment
) {

    /**
     * Keyed by title resource. A second indefinite snackbar with the same title replaces the
     * earlier entry, and a Discard event then dismisses only the newer one.
     */
    private val snackbars = mutableMapOf<Int, Snackbar>()

    /**
     * Starts consuming snackbar events, from now on.
     */
    fun consumeSnackbars() {
        // Each call launches another collector, and collection stops when the scope is cancelled.
        lifecycleScope.launch {
            snackbarDataChannel.events.collect { data ->
                when (data) {
                    is SnackbarEvent.Show -> showSnackbarView(data)
                    is SnackbarEvent.Discard -> removeSnackbar(data.titleRes)
                }
            }
        }
    }

    private fun removeSnackbar(id: Int) {
        // Discarding a title that was never stored, or was already removed, does nothing.
        snackbars.remove(id)?.dismiss()
    }

    private fun List<Fragment>.findVisibleDialog(): Fragment? {
        return firstOrNull { it is DialogFragment && it.isVisible }
    }

    private fun showSnackbarView(data: SnackbarEvent.Show) {
        val fragments = navHostFragment.childFragmentManager.fragments
        val dialogFragment = fragments.findVisibleDialog()
        // Only the first visible dialog among the nav host's child fragments is used. If it has no
        // view, the host view is used instead.
        val view = dialogFragment?.view ?: hostViewGroup

        val snackbar = view.createSnackbar(data)

        // createSnackbar can return null, and the title is then shown as a short toast instead.
        if (snackbar == null) {
            Toast.makeText(
                view.context,
                data.titleRes,
                Toast.LENGTH_SHORT,
            ).show()
        } else {
            if (data.duration == Snackbar.LENGTH_INDEFINITE) {
                snackbars[data.titleRes] = snackbar
            }

            snackbar.show()
        }
    }
}
