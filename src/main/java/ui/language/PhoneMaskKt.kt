/*
 * Formats a phone number by removing spaces and then inserting the digits into a grouped digit
 * mask.
 */
package ui.language

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser

internal fun String.formatPhone(): String {
    val number = stripSpaces()

    val mask = createPhoneMask()

    mask.insertFront(number)

    return mask.toString()
}

internal fun createPhoneMask(): MaskImpl {
    // Underscores are digit slots and the other characters are fixed, so the digits 79991234567
    // format as +7 999 123 45 67.
    val slots = UnderscoreDigitSlotsParser().parseSlots("+_ ___ ___ __ __")

    return MaskImpl.createNonTerminated(slots).apply {
        isHideHardcodedHead = true
    }
}

internal fun String.stripSpaces(): String {
    // trim removes any outer whitespace, but inside the string only plain spaces are removed, so
    // tabs are kept.
    return this.trim().replace(" ", "")
}
