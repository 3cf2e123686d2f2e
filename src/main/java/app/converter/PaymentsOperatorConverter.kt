/*
 * Wraps the phones of a payments operator DTO in the checkout model, returning null for null.
 */
package app.converter

import checkout.model.PaymentsOperator
import models2.PaymentsOperatorDto

public class PaymentsOperatorConverter {

    public fun convert(from: PaymentsOperatorDto?): PaymentsOperator? {
        if (from == null) return null

        return PaymentsOperator(from.phones)
    }
}
