/*
 * Tags are Int constants, so two-byte tags such as 0x9F38 sit alongside one-byte tags such as
 * 0x4F.
 */
package app.types2

/**
 * The EMV tags the card reader reads or answers a card's data object list with.
 */
object EmvTags {
    const val aid = 0x4F
    const val format1Template = 0x80
    const val fileLocator = 0x94
    const val track2 = 0x57
    const val pan = 0x5A
    /**
     * Two-byte tags keep both bytes in one value: 0x5F24 is the bytes 0x5F then 0x24.
     */
    const val expirationDate = 0x5F24
    const val pdol = 0x9F38
    const val flags = 0x9F66
    const val cvmList = 0x8E
    const val countryCode = 0x9F1A
    const val currencyCode = 0x5F2A
    const val transactionDate = 0x9A
    const val operationType = 0x9C
    const val transactionType = 0x9F53
    const val terminalCapabilities = 0x9F33
    const val terminalType = 0x9F35
    const val unpredictableNumber = 0x9F37
}
