/*
 * Holds a single private constant set to true, which only code inside this object can read.
 */
package flags

object PaymentFlags {
    private const val enabled = true
}
