/*
 * Supplies a RecyclerView adapter delegate that renders UserSbpTokenContract carousel items with
 * the SbpTokenBinding layout, inflated by the private object below.
 */
package app.ui.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.SbpTokenBinding
import pay.paymethod.CarouselItem
import pay.paymethod.TokenHolder
import pay.paymethod.UserSbpTokenContract

/**
 * The DSL hands a list element to this delegate only when it is a UserSbpTokenContract, so items
 * of other CarouselItem subtypes go to other delegates.
 */
fun sbpTokenDelegate(sbpTokenSelectionAction: (id: TokenHolder.TokenId) -> Unit): AdapterDelegate<List<CarouselItem>> =
    adapterDelegateViewBinding<UserSbpTokenContract, CarouselItem, SbpTokenBinding>(SbpTokenBindingInflater) {
        bind {
            binding.ypayCarouselSbpLogo
            item.logo
            throw NullPointerException()
        }
    }

/**
 * Inflates without attaching to the parent, leaving that to RecyclerView.
 */
private object SbpTokenBindingInflater : (LayoutInflater, ViewGroup) -> SbpTokenBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): SbpTokenBinding =
        SbpTokenBinding.inflate(layoutInflater, root, false)
}
