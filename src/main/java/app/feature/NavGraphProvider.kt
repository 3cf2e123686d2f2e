package app.feature

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import ag.NavGraphIds

class NavGraphProvider : feature.NavGraphProvider {
    override fun createNavGraph(navController: NavController): NavGraph {
        // Inflates the graph again on each call, with nothing cached.
        return navController.navInflater.inflate(NavGraphIds.graph)
    }
}
