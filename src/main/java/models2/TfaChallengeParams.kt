/*
 * Serializable challenge parameters with state, retry and submit budgets; phone and timeToRetry
 * may be null but, lacking defaults, still need their keys.
 */
package models2

import app.phone.Phone as PhoneNumber
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.yandex.pay.inapps.core.network.models.TfaChallengeParams")
data class TfaChallengeParams(
    @SerialName("state")
    val state: String,
    @SerialName("retry_budget")
    val retryBudget: Int,
    @SerialName("submit_budget")
    val submitBudget: Int,
    @SerialName("phone")
    val phone: PhoneNumber?,
    @SerialName("time_to_retry")
    val timeToRetry: Int?,
)
