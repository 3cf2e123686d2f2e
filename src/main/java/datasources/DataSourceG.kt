/*
 * Names a route only, with no builder method. Its URI equals the path DataSourceA.toPaymentMethods
 * builds, and its graph is that same payment graph.
 */
package datasources

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.yandex.pay.inapps.R
import navigation.routes.GenericRoute

/**
 * Route to the billing contact form (ypay_addbillingcontact_graph), which lives in the payment
 * graph; the payment flow reaches it by the same URI.
 */
class DataSourceG : GenericRoute {

    override val route: String = "yandex-pay://payment/billing-email"

    override fun buildGraph(navController: NavController): NavGraph =
        navController.navInflater.inflate(R.navigation.ypay_pay_graph)
}
