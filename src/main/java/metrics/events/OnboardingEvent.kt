/*
 * Two singleton events that hand a fixed name to ConfigBase; params is always empty, so they
 * differ only by name.
 */
package metrics.events

import app.core.ConfigBase

/**
 * Events of the login onboarding screen; they send no params.
 */
sealed class OnboardingEvent(
    override val name: String,
) : ConfigBase() {

    override val params: Map<String, String> = emptyMap()

    object Skip : OnboardingEvent("login_onboarding_skip")

    object Back : OnboardingEvent("login_onboarding_back")
}
