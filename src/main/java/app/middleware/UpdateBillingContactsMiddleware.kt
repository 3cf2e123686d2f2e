/*
 * Keeps the billing contacts repository in step with the contacts state and the required billing
 * fields. Each time either input emits while contacts are loaded, it validates every contact
 * against the billing fields. It marks one contact as selected and writes the whole result as a
 * loaded state. The selected contact is the saved billing contact for an authorized user, or else
 * the map's first entry.
 */
package app.middleware

import app.auth.AuthFacade
import app.contacts.repository.BillingContactsRepository
import app.contacts.validation.GetContactsStateFlowUseCase
import app.contacts.validation.ValidateContactUseCase
import app.core2.toFlow
import app.requiredfields.RequiredFieldsUseCase
import app.settings.data.UserSettingsRepository
import app.support.awaitOrNull
import app.token.AuthState
import app.token.OAuthToken
import checkout.model.RequiredFields
import checkout.state.BillingContactsState
import checkout.state.ContactField
import checkout.state.ContactsState
import checkout.state.ValidatedContactField
import contacts.ContactId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

internal class UpdateBillingContactsMiddleware(
	private val getContactsStateFlowUseCase: GetContactsStateFlowUseCase,
	private val getRequiredFieldsFlowUseCase: RequiredFieldsUseCase,
	private val userSettingsRepository: UserSettingsRepository,
	private val validateContactUseCase: ValidateContactUseCase,
	private val billingContactsRepository: BillingContactsRepository,
	private val iAuthFacade: AuthFacade,
) : Middleware {

	/**
	 * The combined flow emits only after both inputs have emitted once, then again on every new
	 * value from either, each time running handleAction.
	 */
	override fun bindOnScope(scope: CoroutineScope) = combine(
		getContactsStateFlowUseCase.toFlow(),
		getRequiredFieldsFlowUseCase.toFlow(),
		::handleAction
	).launchIn(scope)

	private suspend fun handleAction(action: ContactsState, requiredFields: RequiredFields) {
		// States other than Loaded are skipped, so the repository keeps whatever it last held.
		if (action is ContactsState.Loaded) reduceData(
			fields = action.fields,
			requiredFields = requiredFields
		)
	}

	private suspend fun reduceData(
		fields: Map<ContactId, ContactField>,
		requiredFields: RequiredFields,
	) {
		// This is null when the user is not authorized or settings yield no billing contact id, so
		// the lookup below finds nothing.
		val selectedContactId = (iAuthFacade.getAuthState() as? AuthState.Authorized)
			?.let {
				userSettingsRepository.loadData(
					token = OAuthToken.of(it.token),
				)
					.awaitOrNull()
					?.billingContactId
					?.let(ContactId::of)
			}
		val selectedField = fields[selectedContactId]

		// Falls back to the first contact when no saved billing contact matches
		val selectedId = selectedField?.value
			?: fields.entries.firstOrNull()?.key

		// For example, with three contacts and no saved match, only the contact matching the map's
		// first key gets isSelected true.
		val validatedFields = fields.mapValues { (_, contactField) ->
			ValidatedContactField(
				contactField = contactField,
				validateFields = validateContactUseCase(
					contactField = contactField,
					requiredFields = requiredFields.billingFields
				),
				isSelected = contactField.value == selectedId
			)
		}.toMap()

		// The previous billing state is replaced wholesale, not merged.
		billingContactsRepository.update {
			BillingContactsState.Loaded(validatedFields)
		}
	}

}
