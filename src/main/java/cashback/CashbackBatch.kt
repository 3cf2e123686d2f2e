/*
 * Holds cashback entries keyed by item id, together with the user's plus status and a version tag,
 * and compares by value over all three fields. hashCode folds the fields in order with the usual
 * 31 multiplier. equals compares the items map entry by entry, so insertion order does not matter.
 */
package cashback

class CashbackBatch(
    val items: Map<CashbackBatchItem.CashbackItemId, CashbackBatchItem>,
    val isPlusUser: PlusUserStatus,
    val version: CashbackBatchVersion,
) {
    enum class CashbackBatchVersion {
        V1,
        V2,
    }

    override fun toString(): String {
        return "CashbackBatch(items=$items, isPlusUser=$isPlusUser, version=$version)"
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + isPlusUser.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashbackBatch) return false

        if (items != other.items) return false
        if (isPlusUser != other.isPlusUser) return false
        if (version != other.version) return false

        return true
    }
}
