/*
 * Finds the AuthFeature registered in a FeatureRegistry under its class key.
 */
package authprovider

import auth.feature.AuthFeature
import feature.FeatureRegistry

interface AuthFeatureProvider {

    companion object {

        fun findAuthFeature(featuresFactoriesHolder: FeatureRegistry): AuthFeature {
            // If no entry exists, casting the null result throws.
            return featuresFactoriesHolder.features[AuthFeature::class.java]?.feature as AuthFeature
        }
    }

}
