package feature

/**
 * Interface for providing project-wide feature dependencies.
 *
 * This interface is responsible for exposing the aggregated dependencies
 * of a project through [ProjectFeatureDependencies].
 *
 */
interface FeatureDependenciesProvider {

  /**
   * Provides the aggregated project feature dependencies.
   *
   * @return The aggregated feature dependencies of type [ProjectFeatureDependencies].
   */
  val projectFeatureDependencies: ProjectFeatureDependencies
}
