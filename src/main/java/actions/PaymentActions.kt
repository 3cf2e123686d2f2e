/*
 * A single read-only property; each implementer supplies its own insets controller.
 */
package actions

import com.yandex.pay.inapps.base.presentation.activity.insets.InsetsController

/**
 * What the payment activity offers its screens.
 */
interface PaymentActions {
    val insets: InsetsController
}
