/*
 * Loading carries nothing, and Loaded keys contacts by ContactId, so one id maps to at most one
 * contact.
 */
package billing.models

import contacts.ContactId

/**
 * The user's billing contacts by id, or loading.
 */
sealed interface BillingContactsState {

    data object Loading : BillingContactsState

    data class Loaded(val contacts: Map<ContactId, BillingContact>) : BillingContactsState
}
