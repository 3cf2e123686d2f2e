/*
 * Fetches the user's contacts from the pay API and turns them into app contacts. The overrides
 * split the work: toRequest builds a request that needs no parameters, performRequest hands it to
 * the pay API, and toResult converts the response.
 */
package app.contacts

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.contacts.model.Contact
import app.converter.AddressConverter
import app.core2.BackendUseCase
import models2.ContactsResponseDto
import userrequests.GetUserContactsRequest

internal class BackendGetContactsUseCase(
    dispatchers: AppDispatchers,
    private val contactConverter: AddressConverter,
    private val api: PayApi
) : BackendUseCase<Unit, GetUserContactsRequest, ContactsResponseDto, List<Contact>>(dispatchers) {
    override suspend fun performRequest(request: GetUserContactsRequest): Result<ContactsResponseDto> {
        return api.getContacts(request = request)
    }

    override fun toRequest(params: Unit): GetUserContactsRequest {
        return GetUserContactsRequest()
    }

    override fun toResult(response: ContactsResponseDto): List<Contact> {
        // Each response contact goes through the address converter, and map keeps the response
        // order and size, so an empty contact list yields an empty result.
        return response.contacts.map { contact -> contactConverter(contact) }
    }
}
