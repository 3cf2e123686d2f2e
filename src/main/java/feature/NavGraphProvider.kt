package feature

import androidx.navigation.NavController
import androidx.navigation.NavGraph

/**
 * Interface for providing a navigation graph for a feature.
 *
 * This interface is responsible for creating and returning the navigation graph
 * necessary for navigating within the feature. Implementing this interface allows
 * a feature module to define how its UI components are connected and navigated,
 * enabling other modules to interact with the feature's navigation structure.
 *
 * The [createNavGraph] method should be implemented to create and return
 * a properly configured [NavGraph] using the provided [NavController].
 *
 */
interface NavGraphProvider {

    /**
     * Creates a navigation graph for the feature using the specified [NavController].
     *
     * This method should define all necessary navigation routes, destinations, and arguments
     * required for the feature to function properly. The created navigation graph will be added
     * to the host application's navigation structure.
     *
     * @param navController The [NavController] used to manage navigation in the application.
     * It provides the current navigation state and allows adding the created navigation graph.
     * @return The newly created [NavGraph] that contains all destinations and routes for the feature.
     */
    fun createNavGraph(navController: NavController): NavGraph
}
