/*
 * Builds the graph by inflating the navigation resource with the supplied controller's
 * navInflater, which yields a new NavGraph on every call.
 */
package app.feature

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import app.res.R

/**
 * Provides the NFC card scan graph (ypay_nfc_graph).
 */
class NavGraphProviderImpl : feature.NavGraphProvider {
    override fun createNavGraph(navController: NavController): NavGraph {
        return navController.navInflater.inflate(R.navigation.ypay_nfc_graph)
    }
}
