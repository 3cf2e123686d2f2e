/*
 * Supplies the auth navigation graph by inflating AuthGraph through the given controller's
 * NavInflater, so each call builds a new graph.
 */
package app.auth3

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import auth.navigation.AuthGraph
import feature.NavGraphProvider

/**
 * Поставщик [NavGraph] для фичи [auth].
 */
public class AuthNavGraphProvider : NavGraphProvider {
    override fun createNavGraph(
        navController: NavController
    ): NavGraph {
        return navController.navInflater.inflate(AuthGraph)
    }
}
