/*
 * Remote-config feature switches held as nullable Booleans, so a missing toggle stays null and is
 * kept apart from false.
 */
package remoteconfig

internal data class FeatureTogglesData(
    val isUserSbpTokensEnabled: Boolean?,
    val isSplitDiscountEnabled: Boolean?,
    val isTrialToggleFeatureEnabled: Boolean?,
    val isCashbackV2FeatureEnabled: Boolean?,
)
