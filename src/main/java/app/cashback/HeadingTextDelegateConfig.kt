/*
 * On every bind, marks the heading text as an accessibility heading on API 28+ and fills it with
 * CoreStrings.headingTitle.
 */
package app.cashback

import android.os.Build
import app.ui.binding.HeadingTextItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import language.CoreStrings

internal object HeadingTextDelegateConfig {

    fun configure(builder: AdapterDelegateViewBindingViewHolder<Any, HeadingTextItemBinding>) {
        builder.bind {
            val binding = builder.binding
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                binding.headingText.isAccessibilityHeading = true
            }
            // The title is resolved through the holder's context on every bind, so it uses that
            // context's current resources.
            binding.headingText.setText(builder.context.getString(CoreStrings.headingTitle))
        }
    }

}
