/*
 * Data class for a saved SBP account. Its ids are wrapped in inline value classes, so an account
 * id can't be passed where a member id is expected.
 */
package app.model

/**
 * An SBP account the user has saved, at the bank with the given member id.
 */
data class PaymentMethod(
    val id: Id,
    val issuerBank: String,
    val memberId: MemberId,
    val memberName: String,
    val memberNameRus: String,
    val name: String,
) {
    @JvmInline
    value class Id(val value: String)

    @JvmInline
    value class MemberId(val value: String)
}
