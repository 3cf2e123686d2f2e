/*
 * Copies name, inn and phones into a supplier, returning null for a null DTO.
 */
package app.converter

import checkout.model.Supplier
import models2.SupplierDto

class SupplierConverter {

    public fun convert(from: SupplierDto?): Supplier? {
        if (from == null) return null

        return Supplier(
            name = from.name,
            inn = from.inn,
            phones = from.phones
        )
    }
}
