/*
 * Declares the payment flow's navigation targets. Each method returns a ScreenRoute for the named
 * screen or action. The success and failure result routes carry their data, the new-card challenge
 * route takes its args, and toWebUrl takes the address to open.
 */
package app.navigation3

import app.navigation.FeatureNavigation
import app.navigation.ScreenRoute
import com.yandex.pay.inapps.presentation.features.paymentflow.newcard.models.NewCardChallengeArgs
import com.yandex.pay.inapps.presentation.features.paymentflow.result.fail.PaymentResultFailData
import com.yandex.pay.inapps.presentation.features.paymentflow.result.success.PaymentResultSuccessData

public interface PaymentFlowRouter : FeatureNavigation {

    public fun toPaymentStart(): ScreenRoute

    public fun toHome(): ScreenRoute

    public fun toPaymentMethods(): ScreenRoute
    public fun toNewCardChallenge(args: NewCardChallengeArgs): ScreenRoute
    public fun toWebUrl(url: String): ScreenRoute

    public fun toCardSelection(): ScreenRoute
    public fun toWallet(): ScreenRoute

    public fun toPaymentResultSuccess(data: PaymentResultSuccessData): ScreenRoute
    public fun toPaymentResultFail(data: PaymentResultFailData): ScreenRoute

    public fun toFinish(): ScreenRoute
    public fun toBack(): ScreenRoute
}
