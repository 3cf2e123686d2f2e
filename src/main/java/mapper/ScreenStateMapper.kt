/*
 * Maps a nullable CashbackRequest to a cashback item id; only cards carry their own id.
 */
package mapper

import cashback.CashbackBatchItem
import paymentmethod.CashbackRequest
import paymentmethod.UserCard
import paymentmethod.UserSbpToken

/**
 * Маппер между [CashbackRequest] и [CashbackBatchItem.CashbackItemId].
 */
fun CashbackRequest?.toScreenState(): CashbackBatchItem.CashbackItemId = when (this) {
    is UserCard -> CashbackBatchItem.CashbackItemId.CardItemId(cardId)
    is UserSbpToken -> CashbackBatchItem.CashbackItemId.UnknownItemId
    // Null gets OtherItemId, unlike SBP tokens, which get UnknownItemId.
    null -> CashbackBatchItem.CashbackItemId.OtherItemId
}
