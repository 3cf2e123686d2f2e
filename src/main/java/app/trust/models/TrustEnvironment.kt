/*
 * Bundles the key resource, service token and region ID into one value.
 */
package app.trust.models

data class TrustEnvironment(
    val cardBindingEncodedKey: CardBindingEncodedKey,
    val serviceToken: ServiceToken,
    val regionId: RegionId,
)
