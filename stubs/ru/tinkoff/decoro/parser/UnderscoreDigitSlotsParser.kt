// Stand-in for the phone-mask library's pattern parser (ru.tinkoff.decoro.parser), which no
// registry serves.
package ru.tinkoff.decoro.parser

import ru.tinkoff.decoro.slots.Slot

/**
 * Reads a pattern such as "+_ ___": each underscore is a digit slot, any other character is fixed.
 */
class UnderscoreDigitSlotsParser {

    fun parseSlots(pattern: CharSequence): Array<Slot> {
        return Array(pattern.length) { i -> Slot(pattern[i].takeIf { it != '_' }) }
    }
}
