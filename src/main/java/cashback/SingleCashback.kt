/*
 * Pairs an optional cashback item with the user's plus status, and two instances are equal when
 * both fields match. A null cashback hashes as 0 and equals another null, so two instances with no
 * item and the same status are equal.
 */
package cashback

class SingleCashback(
    val cashback: CashbackBatchItem?,
    val isPlusUser: PlusUserStatus,
) {

    override fun toString(): String {
        return "SingleCashback(cashback=$cashback, isPlusUser=$isPlusUser)"
    }

    override fun hashCode(): Int {
        var result = cashback?.hashCode() ?: 0
        result = 31 * result + isPlusUser.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleCashback) return false

        if (cashback != other.cashback) return false
        if (isPlusUser != other.isPlusUser) return false

        return true
    }

}
