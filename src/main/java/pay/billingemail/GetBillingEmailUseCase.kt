/*
 * Looks up a billing e-mail for an OAuth token on the default dispatcher, asking the user details
 * repository first and the user settings repository second, and returning null when neither gives
 * a value.
 */
package pay.billingemail

import app.concurrency.AppDispatchers
import app.core2.SuspendingUseCase
import app.settings.data.UserSettingsRepository
import app.support.awaitOrNull
import app.support.nullIfEmpty
import app.token.OAuthToken
import app.user.UserDetailsRepository

internal class GetBillingEmailUseCase(
    dispatchers: AppDispatchers,
    private val userDetailsRepository: UserDetailsRepository,
    private val userSettingsRepository: UserSettingsRepository,
) : SuspendingUseCase<OAuthToken, String?>(dispatchers.default) {

    override suspend fun doExecute(params: OAuthToken): String? {
        // Prefer the user details e-mail, fall back to the one from user settings
        val userDetailsEmail =
            userDetailsRepository.getData(params).awaitOrNull()?.accountEmail.nullIfEmpty()
        // The settings repository is queried only when this chain yields null.
        if (userDetailsEmail != null) {
            return userDetailsEmail
        }

        return userSettingsRepository.getData(params)
            .awaitOrNull()?.billingEmail.nullIfEmpty()
    }
}
