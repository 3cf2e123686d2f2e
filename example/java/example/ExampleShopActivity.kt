/*
 * A shop screen built in code. onCreate lays out a button and a text; the button's click creates a
 * payment session from a fixed sandbox config and launches the SDK in URL flow, and the launcher's
 * callback writes the outcome into the text.
 */
package example

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.yandex.pay.inapps.MerchantData
import com.yandex.pay.inapps.MerchantId
import com.yandex.pay.inapps.MerchantName
import com.yandex.pay.inapps.PaymentData
import com.yandex.pay.inapps.YPay
import com.yandex.pay.inapps.YPayApiEnvironment
import com.yandex.pay.inapps.YPayConfig
import com.yandex.pay.inapps.YPayContractParams
import com.yandex.pay.inapps.YPayLauncher
import com.yandex.pay.inapps.YPayResult

/**
 * The merchant's part: a shop screen whose button pays the order at the payment URL it was started
 * with (extra [EXTRA_PAYMENT_URL]) and that shows the result the SDK hands back.
 */
class ExampleShopActivity : ComponentActivity() {

    /**
     * Set in onCreate and read by the test; using either before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payButton: Button
    lateinit var resultText: TextView

    // Registered before the activity starts, as androidx asks.
    private val launcher = YPayLauncher(this) { result ->
        resultText.text = when (result) {
            is YPayResult.Success -> "Paid: order ${result.orderId.value}"
            is YPayResult.Failure -> "Not paid: ${result.errorMsg}"
            // The when is an expression, so these three branches must cover every YPayResult.
            YPayResult.Cancelled -> "Payment cancelled"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = YPayConfig(
            MerchantData(MerchantId("example-shop"), MerchantName("Example coffee shop"), null),
            YPayApiEnvironment.SANDBOX,
        )
        // Throws a NullPointerException if the activity is started without the extra.
        val paymentUrl = intent.getStringExtra(EXTRA_PAYMENT_URL)!!
        resultText = TextView(this).apply { text = "Not paid yet" }
        payButton = Button(this).apply {
            text = "Pay"
            setOnClickListener {
                // A new session is requested on every click.
                val session = YPay.getYandexPaymentSession(this@ExampleShopActivity, config)
                launcher.launch(YPayContractParams(session, PaymentData.PaymentUrlFlowData(paymentUrl)))
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(payButton)
            addView(resultText)
        })
    }

    companion object {
        const val EXTRA_PAYMENT_URL = "payment_url"
    }
}
