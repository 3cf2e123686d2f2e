/*
 * Builds the routes of the payment flow: every destination is the router's base URI plus a path
 * suffix. The three routes that carry data each put one argument under a fixed key. The graph is
 * the payment graph, the same one DataSourceE and DataSourceG inflate, so all three lead into one
 * graph.
 */
package datasources

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.navigation.ScreenRoute
import app.navigation3.PaymentFlowRouter
import com.yandex.pay.inapps.R
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailData
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData
import navigation.args.parcelableArg
import navigation.args.stringArg

/**
 * The payment flow's routes. Each URI is the deep link of its destination in ypay_payment_graph
 * or ypay_pay_authorized_graph; the arguments reach the destination's saved state handle.
 */
class DataSourceA : PaymentFlowRouter {

    /**
     * Base of every path below; for example, toWallet yields this URI followed by /wallet.
     */
    override val route: String = "yandex-pay://payment"

    /**
     * The root graph holds the payment graph, so its nodes replace the copy already there.
     */
    override fun buildGraph(navController: NavController): NavGraph =
        navController.navInflater.inflate(R.navigation.ypay_pay_graph)

    /** The payment graph itself: it starts again from the splash. */
    override fun toPaymentStart(): ScreenRoute = createFeatureRoute("$route/start")

    /** The loading screen shown while a payment runs. */
    override fun toHome(): ScreenRoute = createFeatureRoute("$route/loading")

    /** The billing e-mail the payment asks for. */
    override fun toPaymentMethods(): ScreenRoute = createFeatureRoute("$route/billing-email")

    /**
     * The challenge args travel as a parcelable under transaction_args_key, and the destination
     * must read that same key.
     */
    override fun toNewCardChallenge(args: NewCardChallengeArgs): ScreenRoute =
        createFeatureRoute("$route/new-card", args = mapOf("transaction_args_key" to args.parcelableArg()))

    /** The SBP bank choice that opens the QR link in a bank app. */
    override fun toWebUrl(url: String): ScreenRoute =
        createFeatureRoute("$route/bank-selection", args = mapOf("qr_url" to url.stringArg()))

    /** The error screen after the splash could not load the payment. */
    override fun toCardSelection(): ScreenRoute = createFeatureRoute("$route/server-error")

    /** The payment sheet, start of the authorized graph. */
    override fun toWallet(): ScreenRoute = createFeatureRoute("$route/wallet")

    /**
     * The success data is passed whole as a parcelable under payment_result.
     */
    override fun toPaymentResultSuccess(data: PaymentResultSuccessData): ScreenRoute =
        createFeatureRoute("$route/result/success", args = mapOf("payment_result" to data.parcelableArg()))

    /**
     * Fail data uses its own key, payment_result_fail, so the fail screen must read that key
     * rather than payment_result.
     */
    override fun toPaymentResultFail(data: PaymentResultFailData): ScreenRoute =
        createFeatureRoute("$route/result/fail", args = mapOf("payment_result_fail" to data.parcelableArg()))

    /** The 3-D Secure confirmation. */
    override fun toFinish(): ScreenRoute = createFeatureRoute("$route/3ds")

    /** The code challenge. */
    override fun toBack(): ScreenRoute = createFeatureRoute("$route/code-challenge")
}
