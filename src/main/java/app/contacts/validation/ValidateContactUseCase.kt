/*
 * Runs the email and phone validators for a list of field types chosen by the caller and gathers
 * their failures into one ValidationSuccess. getFailedFields maps each requested type to its
 * validator and keeps only the Invalid results, in list order. run then wraps them as
 * FieldErrors.Empty or FieldErrors.Present.
 */
package app.contacts.validation

import app.concurrency.AppDispatchers
import app.core2.UseCaseTwoParams
import contacts.ContactFieldType
import contacts.ContactFormData
import contacts.FieldError
import contacts.FieldErrors
import contacts.FieldValidationResult
import contacts.ValidateContactsResult
import contacts.ValidationSuccess

class ValidateContactUseCase(
    dispatchers: AppDispatchers,
    private val validatePhoneUseCase: PhoneValidator,
    private val validateEmailUseCase: EmailValidator,
) : UseCaseTwoParams<ContactFormData, List<ContactFieldType>, ValidateContactsResult>(
  dispatchers.default
) {

    private suspend fun getFailedFields(input: ContactFormData, fieldsList: List<ContactFieldType>): List<FieldError> {
        return fieldsList
          .map { fieldType -> when(fieldType) {
            ContactFieldType.EMAIL -> validateEmailUseCase(input)
            ContactFieldType.PHONE -> validatePhoneUseCase(input)
          }}
          .filterIsInstance<FieldValidationResult.Invalid>()
          .map { it.error }
    }

    /**
     * Always returns ValidationSuccess, even when fields fail. An empty list gives
     * FieldErrors.Empty, and a duplicated type is validated twice and may report the same error
     * twice.
     */
    override suspend fun run(
        params: ContactFormData,
        optParam2: List<ContactFieldType>,
    ): ValidateContactsResult {
        val list = getFailedFields(params, optParam2)
        val fieldErrors = if (list.isEmpty()) {
            FieldErrors.Empty
        } else {
            FieldErrors.Present(list)
        }
        return ValidationSuccess(fieldErrors)
    }
}
