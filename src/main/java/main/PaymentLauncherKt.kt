package main

import mvibase.MviFragment

/**
 * Throws if the fragment is detached or its activity does not implement PaymentLauncher.
 */
val MviFragment<*, *>.paymentLauncher: PaymentLauncher
    get() = requireActivity() as? PaymentLauncher ?: error("Global payment launcher not found")

/**
 * The launcher under the name the payment screens call.
 */
@JvmName("requirePaymentLauncher")
fun MviFragment<*, *>.getPaymentLauncher(): PaymentLauncher = paymentLauncher
