/*
 * Maps each operation kind to a fixed integer code, written in hex.
 */
package app.types2

public enum class OperationType(val code: Int) {
    PURCHASE(0x00),
    CASH_ADVANCE(0x01),
    CASHBACK(0x09),
    REFUND(0x20) // 32
}
