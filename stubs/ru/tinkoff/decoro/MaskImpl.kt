// Stand-in for the phone-mask library's mask (ru.tinkoff.decoro), which no registry serves.
package ru.tinkoff.decoro

import ru.tinkoff.decoro.slots.Slot

/**
 * A mask of digit slots and fixed characters. Digits fill the digit slots in order; digits past
 * the last slot are dropped. toString gives the formatted text, ending at the last digit.
 */
class MaskImpl private constructor(private val slots: Array<Slot>) {

    /** When set, the fixed characters before the first digit slot are not shown while no digit is. */
    var isHideHardcodedHead = false

    private val digits = StringBuilder()
    private val capacity = slots.count { it.hardcoded == null }

    /** Puts the digits of [input] before the ones the mask holds; other characters are skipped. */
    fun insertFront(input: CharSequence) {
        digits.insert(0, input.filter(Char::isDigit))
        if (digits.length > capacity) {
            digits.setLength(capacity)
        }
    }

    fun clear() {
        digits.setLength(0)
    }

    override fun toString(): String {
        val text = StringBuilder()
        val fixed = StringBuilder()
        var filled = 0
        for (slot in slots) {
            val hardcoded = slot.hardcoded
            if (hardcoded != null) {
                fixed.append(hardcoded)
                continue
            }
            if (filled == digits.length) {
                break
            }
            text.append(fixed).append(digits[filled++])
            fixed.setLength(0)
        }
        if (filled == 0 && !isHideHardcodedHead) {
            text.append(fixed)
        }
        return text.toString()
    }

    companion object {
        @JvmStatic
        fun createNonTerminated(slots: Array<Slot>): MaskImpl = MaskImpl(slots)
    }
}
