package feature

import androidx.fragment.app.Fragment

/**
 * Extension function returns the [ComponentStore] associated with the current [Fragment].
 *
 * This function retrieves the [ComponentStore] from the hosting activity,
 * which must implement the [ComponentsStoreProvider] interface.
 *
 * @throws ClassCastException if the host activity does not implement the [ComponentsStoreProvider] interface.
 *
 * @return The [ComponentStore] associated with the current fragment.
 */
internal fun Fragment.getFeaturesComponentsStore(): ComponentStore {
  // requireActivity() throws IllegalStateException when the fragment is detached; an activity
  // without the interface gives null here, which becomes a ClassCastException.
  return (requireActivity() as? ComponentsStoreProvider)?.config
    ?: throw ClassCastException("Host activity must implement 'FeaturesComponentsStoreProvider'")
}

/**
 * Extension function returns the aggregated [ProjectFeatureDependencies] from the hosting activity.
 *
 * This function retrieves the [ProjectFeatureDependencies] from the activity,
 * which must implement the [FeatureDependenciesProvider] interface.
 *
 * @throws ClassCastException if the host activity does not implement the [FeatureDependenciesProvider] interface.
 *
 * @return The aggregated [ProjectFeatureDependencies] from the host activity.
 */
internal fun Fragment.getProjectFeatureDependencies(): ProjectFeatureDependencies {
  // Same contract as above: detached fragment throws IllegalStateException, host activity without
  // the interface throws ClassCastException.
  return (requireActivity() as? FeatureDependenciesProvider)?.projectFeatureDependencies
    ?: throw ClassCastException(
      "Host activity must implement 'ProjectFeatureDependenciesProvider'",
    )
}
