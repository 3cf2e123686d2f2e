/*
 * Validates the email field of a ContactFormData and returns a FieldValidationResult, handing the
 * default dispatcher to the base use case. run only pulls out the email and delegates to
 * validateEmail, which reports EMPTY, INVALID or Valid.
 */
package app.contacts.validation

import android.util.Patterns
import app.concurrency.AppDispatchers
import app.core2.SuspendingUseCase
import contacts.ContactFieldType
import contacts.ContactFormData
import contacts.FieldError
import contacts.FieldErrorReason
import contacts.FieldValidationResult

class EmailValidator(
    dispatchers: AppDispatchers
) : SuspendingUseCase<ContactFormData, FieldValidationResult>(
  dispatchers.default
) {
    /**
     * The empty check comes before the format check, so null or "" gives EMPTY rather than
     * INVALID, and the matcher never receives null.
     */
    private fun validateEmail(email: String?): FieldValidationResult {
        return if (email.isNullOrEmpty()) {
            FieldValidationResult.Invalid(FieldError(ContactFieldType.EMAIL, FieldErrorReason.EMPTY))
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            FieldValidationResult.Invalid(FieldError(ContactFieldType.EMAIL, FieldErrorReason.INVALID))
        } else {
            FieldValidationResult.Valid
        }
    }

    override suspend fun run(params: ContactFormData): FieldValidationResult {
        return validateEmail(params.email)
    }
}
