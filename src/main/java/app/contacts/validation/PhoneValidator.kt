/*
 * Validates the phone field of a ContactFormData and hands the default dispatcher to the base use
 * case. Android's global-number check is tried first. A number that fails it can still pass on
 * digit count alone, so validatePhone reports EMPTY, INVALID or Valid.
 */
package app.contacts.validation

import android.telephony.PhoneNumberUtils
import app.concurrency.AppDispatchers
import app.core2.SuspendingUseCase
import contacts.ContactFieldType
import contacts.ContactFormData
import contacts.FieldError
import contacts.FieldErrorReason
import contacts.FieldValidationResult

class PhoneValidator(
    dispatchers: AppDispatchers
) : SuspendingUseCase<ContactFormData, FieldValidationResult>(
  dispatchers.default
) {
    private fun validatePhone(phone: String?): FieldValidationResult {
        return if (phone.isNullOrEmpty()) {
            FieldValidationResult.Invalid(FieldError(ContactFieldType.PHONE, FieldErrorReason.EMPTY))
        } else if (!PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            // Fall back to counting digits when the number isn't in global format.
            val digitsOnly = phone.filter { it.isDigit() }
            // Only 11 or 12 digits pass, and all other characters are ignored, so
            // "12-345-678-9012" (11 digits) is Valid while a 10-digit number is INVALID.
            if (digitsOnly.length !in 11..12) {
                FieldValidationResult.Invalid(FieldError(ContactFieldType.PHONE, FieldErrorReason.INVALID))
            } else {
                FieldValidationResult.Valid
            }
        } else {
            FieldValidationResult.Valid
        }
    }

    override suspend fun run(params: ContactFormData): FieldValidationResult {
        return validatePhone(params.phone)
    }
}
