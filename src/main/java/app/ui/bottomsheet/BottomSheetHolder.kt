/*
 * Mixin of Fragment extensions for screens shown inside a bottom sheet. The lookup helpers climb
 * the parent-fragment chain to the nearest BottomSheetHost; the find and has variants turn a
 * missing host into null or false instead of an exception. adjustSheetHeight sizes a root view to
 * fit under the sheet's top margin. setSharedElementTransitions installs height-animating enter
 * and return transitions that resolve the host lazily.
 */
package app.ui.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import app.heightanim.AnimatorRes2
import app.heightanim.HeightTransition
import app.navigation.bottomsheet.BottomSheetHost
import app.ui.res.DimenRes2
import app.ui.util.getFragmentUsableHeight

interface BottomSheetHolder {
    /**
     * When no ancestor is a host, checkNotNull throws IllegalStateException, and this catch turns
     * that into null.
     */
    fun Fragment.findBottomSheetHolder(): BottomSheetHost? {
        return try {
            getBottomSheetHolder()
        } catch (e: IllegalStateException) {
            null
        }
    }

    fun Fragment.getBottomSheetHolder(): BottomSheetHost {
        // Walks up the parent fragments until one of them hosts the bottom sheet
        var currentFragment: Fragment? = this
        while (currentFragment !is BottomSheetHost) {
            // Walking past the topmost fragment leaves currentFragment null, and this check throws
            // at that point.
            checkNotNull(currentFragment) { "Fragment is not a child of BottomSheetContainerHolder" }
            currentFragment = currentFragment.parentFragment
        }
        // The loop only exits once currentFragment is a BottomSheetHost, so this cast cannot fail.
        return currentFragment as BottomSheetHost
    }

    fun Fragment.hasBottomSheetHolder(): Boolean {
        return findBottomSheetHolder() != null
    }

    fun Fragment.adjustSheetHeight(rootView: View) {
        rootView.updateLayoutParams<ViewGroup.LayoutParams> {
            // For example, a usable height of 2000 px minus a 48 px top margin gives a height of
            // 1952 px.
            height = this@adjustSheetHeight.getFragmentUsableHeight() -
                this@adjustSheetHeight.resources.getDimensionPixelSize(DimenRes2.sheetTopMargin)
        }
    }

    fun Fragment.setSharedElementTransitions() {
        // The lambda postpones the host lookup until the transition calls it, so it throws then if
        // no host exists.
        sharedElementEnterTransition = HeightTransition(
            bottomSheetContainerHolderResolver = {
                getBottomSheetHolder()
            }
        )
        // The return transition passes explicit show and hide animators, whereas the enter
        // transition relies on HeightTransition's defaults.
        sharedElementReturnTransition = HeightTransition(
            showAnimatorRes = AnimatorRes2.showAnimator,
            hideAnimatorRes = AnimatorRes2.hideAnimator,
            bottomSheetContainerHolderResolver = {
                getBottomSheetHolder()
            }
        )
    }
}
