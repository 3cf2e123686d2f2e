/*
 * Rewrites an Editable in place so its digits stay in MM/YY form.
 */
package cardformatting

import android.text.Editable

/**
 * Keeps the typed expiry as MM/YY: the separator comes with the third digit typed, or once the
 * month is typed, and goes when the user deletes back into the month.
 */
internal class ExpirationDateFormatter {

    fun format(editable: Editable, isPositiveChanges: Boolean) {
        val digits = editable.filter(Char::isDigit).take(4).toString()
        // Typing up to "12" gives "12/", but deleting down to "12" drops the slash; three or four
        // digits always split after two, and a fifth digit is dropped.
        val formatted = if (digits.length > 2 || isPositiveChanges && digits.length == 2) {
            digits.take(2) + "/" + digits.drop(2)
        } else {
            digits
        }
        if (formatted != editable.toString()) editable.replace(0, editable.length, formatted)
    }
}
