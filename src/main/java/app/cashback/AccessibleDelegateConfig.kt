/*
 * On each bind, marks the accessible item's view as an accessibility heading.
 */
package app.cashback

import android.os.Build
import app.ui.binding.AccessibleItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object AccessibleDelegateConfig {

    fun configure(builder: AdapterDelegateViewBindingViewHolder<Any, AccessibleItemBinding>) {
        builder.bind {
            // isAccessibilityHeading exists only from API 28 (P), so older devices skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.binding.accessibleView.isAccessibilityHeading = true
            }
        }
    }

}
