/*
 * Defines a fixed set of authentication analytics events as singleton objects. Each one passes its
 * event name and an empty parameter map to ConfigBase through the overridden name and params. It
 * also carries a Russian description that only this class can read.
 */
package analytics.auth

import app.core.ConfigBase

open class AuthEvent(
    override val name: String,
    override val params: Map<String, String> = mapOf(),
    private val description: String
) : ConfigBase() {

    object AuthorizationRequestedEvent : AuthEvent(
        "authorization_requested",
        description = "Запрос авторизации"
    )

    object UserChangeAttemptEvent : AuthEvent(
        "user_change_attempt",
        description = "Переход на экран авторизации после тапа на аватар"
    )

    object AuthorizationGrantedEvent : AuthEvent(
        "authorization_happened_granted",
        description = "Авторизация прошла успешно"
    )

    object AuthorizationCancelledEvent : AuthEvent(
        "authorization_happened_cancelled",
        description = "Авториазция отменена"
    )
}
