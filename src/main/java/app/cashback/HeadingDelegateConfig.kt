/*
 * Flags the limit item's heading view as an accessibility heading on each bind, only on API 28 (P)
 * and above, where isAccessibilityHeading exists.
 */
package app.cashback

import android.os.Build
import app.ui.binding.LimitItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal object HeadingDelegateConfig {

    fun configure(builder: AdapterDelegateViewBindingViewHolder<Any, LimitItemBinding>) {
        builder.bind {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                builder.binding.headingView.isAccessibilityHeading = true
            }
        }
    }

}
