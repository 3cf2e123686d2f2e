package banklist

sealed interface BankListItem {
    data class Item(
        val bankMemberId: Id,
        val logoUrl: String?,
        val bankName: String,
    ) : BankListItem {

        /**
         * Wrapping the id keeps it from being passed where any other String is expected.
         */
        @JvmInline
        value class Id(val value: String)
    }
}
