package feature

/**
 * Registry holding [FeatureProvider] instances mapped to their target [Feature] class.
 */
class FeatureRegistry(
    val features: @JvmSuppressWildcards Map<Class<out Feature>, FeatureProvider>,
)
