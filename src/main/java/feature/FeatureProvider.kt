package feature

/**
 * Interface that provides access to a specific feature.
 */
interface FeatureProvider {

    /**
     * Returns an instance of the feature.
     *
     * @return The feature instance of type [Feature].
     */
    val feature: Feature
}
