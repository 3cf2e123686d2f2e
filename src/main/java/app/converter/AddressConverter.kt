/*
 * Copies a contact DTO field by field into an address model; only phoneNumber changes name and
 * becomes phone.
 */
package app.converter

import contacts.AddressModel
import models2.ContactDto

public class AddressConverter {
    public fun convert(from: ContactDto): AddressModel {
        return AddressModel(
            id = from.id,
            ownerService = from.ownerService,
            firstName = from.firstName,
            lastName = from.lastName,
            email = from.email,
            phone = from.phoneNumber,
        )
    }
}
