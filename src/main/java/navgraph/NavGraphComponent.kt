package navgraph

/**
 * The component the payment screens share while the payment graph is on the back stack; the
 * screens take their view-model creators from it.
 */
interface NavGraphComponent {

    fun interface Factory {
        fun create(): NavGraphComponent
    }

    fun addBillingEmailViewModelFactory(): app.billingemail.AddBillingEmailViewModel.AddBillingEmailViewModelFactory
}
