/*
 * Supplies a RecyclerView adapter delegate that renders carousel items of type NewSbpTokenContract
 * with the PaymentTokenBinding layout. The view-binding DSL calls the private inflater object to
 * create each row's binding before its bind block runs.
 */
package app.ui.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.PaymentTokenBinding
import pay.paymethod.CarouselItem
import pay.paymethod.NewSbpTokenContract

fun paymentTokenDelegate(onNewTokenSelected: () -> Unit): AdapterDelegate<List<CarouselItem>> =
    adapterDelegateViewBinding<NewSbpTokenContract, CarouselItem, PaymentTokenBinding>(PaymentTokenBindingInflater) {
        bind {
            binding.ypayCarouselNewPaymentTokenCashback
            item.cashback
            throw NullPointerException()
        }

    }

/**
 * Passes false for attachToParent because RecyclerView attaches item views to the parent itself.
 */
private object PaymentTokenBindingInflater :
    (LayoutInflater, ViewGroup) -> PaymentTokenBinding {
    override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup): PaymentTokenBinding =
        PaymentTokenBinding.inflate(layoutInflater, root, false)
}
