/*
 * Contract for receiving a Yandex Pay result, handling dismissal and reading the result back.
 */
package payresult

import com.yandex.pay.inapps.YPayResult

interface PayResultListener {
    fun onResult(result: YPayResult)
    fun onDismiss()
    fun get(): YPayResult
}
