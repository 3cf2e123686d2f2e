/*
 * On each bind, wires the loyalty conditions text to the bound item's onItemClicked and calls
 * setClassName with Button.
 */
package app.cashback

import android.widget.Button
import app.ui.binding.ConditionsItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.util.setClassName

internal object ConditionsDelegateConfig {

    fun configure(builder: AdapterDelegateViewBindingViewHolder<LoyaltyConditionsItemState, ConditionsItemBinding>) {
        builder.bind {
            val binding = builder.binding
            // The listener reads builder.item when clicked, so it reaches whichever item is bound
            // at that moment.
            binding.ypayTextLoyaltyConditions.setOnClickListener {
                builder.item.onItemClicked()
            }
            binding.ypayTextLoyaltyConditions.setClassName(Button::class.java)
        }
    }

}
