/*
 * Holds one transaction as exchanged through kotlinx.serialization: version, status and
 * transaction id are required, while every other property defaults to null, so input that omits
 * those keys still decodes. SerialName maps each snake_case key onto its Kotlin property.
 */
package models2

import ec.OperationDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import payment.model.TransactionId

/**
 * Both TFA properties share the TfaChallengeParams type and differ only by key, and the
 * card_data_request_params key fills newCardDataParams.
 */
@Serializable
data class TransactionDto(

    val version: Int,
    val status: String,

    @SerialName("transaction_id")
    val transactionId: TransactionId,

    @SerialName("afs_challenge_params")
    val afsChallengeParams: AfsChallengeParams? = null,

    @SerialName("action")
    val action: String? = null,

    @SerialName("action_url")
    val actionUrl: String? = null,

    @SerialName("reason_code")
    val reasonCode: String? = null,

    @SerialName("sbp_params")
    val sbpParams: SbpData? = null,

    @SerialName("passport_tfa_params")
    val passportTfaChallengeParams: TfaChallengeParams? = null,

    @SerialName("split_tfa_params")
    val splitTfaChallengeParams: TfaChallengeParams? = null,

    @SerialName("card_challenge_params")
    val cardChallengeParams: CardChallengeData? = null,

    @SerialName("operations")
    val operations: List<OperationDto>? = null,

    @SerialName("card_data_request_params")
    val newCardDataParams: CardData? = null,
)
