/*
 * Describes one cashback entry: an id, an amount kept as a string, a flag and an untyped limits
 * value, with equality over all four fields. The id is a sealed interface. CardItemId compares by
 * cardId, so equal ids find the same map key. OtherItemId and UnknownItemId are singletons that
 * equal only themselves.
 */
package cashback

class CashbackBatchItem(
    val id: CashbackItemId,
    val amount: String,
    val isYaBank: Boolean,
    val cashbackLimits: Any?,
) {

    sealed interface CashbackItemId {
        class CardItemId(val cardId: String) : CashbackItemId {

            override fun toString(): String {
                return "Card(cardId=$cardId)"
            }

            override fun hashCode(): Int {
                return cardId.hashCode()
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CardItemId) return false

                if (cardId != other.cardId) return false

                return true
            }
        }

        object OtherItemId : CashbackItemId
        object UnknownItemId : CashbackItemId
    }

    override fun toString(): String {
        return "CashbackBatchItem(id=$id, amount=$amount, isYaBank=$isYaBank, cashbackLimits=$cashbackLimits)"
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + (if (isYaBank) 1 else 0)
        // cashbackLimits is untyped and nullable; null contributes 0, and otherwise equality and
        // hashing rely on whatever equals the stored object defines.
        result = 31 * result + (cashbackLimits?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashbackBatchItem) return false

        if (id != other.id) return false
        if (amount != other.amount) return false
        if (isYaBank != other.isYaBank) return false
        if (cashbackLimits != other.cashbackLimits) return false

        return true
    }
}
