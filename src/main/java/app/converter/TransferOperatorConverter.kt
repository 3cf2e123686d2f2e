/*
 * Copies inn, address, phones and name into a transfer operator; a null DTO yields null.
 */
package app.converter

import checkout.model.TransferOperator
import models2.TransferOperatorDto

public class TransferOperatorConverter {

    public fun convert(from: TransferOperatorDto?): TransferOperator? {
        if (from == null) return null

        return TransferOperator(
            inn = from.inn,
            address = from.address,
            phones = from.phones,
            name = from.name
        )
    }
}
