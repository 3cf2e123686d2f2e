/*
 * Declares, as read-only properties, every object a component needs from its host, so an
 * implementation can hand them in without the component creating any itself.
 */
package component2

import android.content.Context
import app.concurrency.AppDispatchers
import app.navigation.bottomsheet.BottomSheetRouter
import app.navigation2.ResultNavigator
import feature.ComponentStore
import metrics.ErrorReporter

interface ComponentDependencies {

    val config: ComponentStore
    val resources: ErrorReporter
    val context2: Context
    val coroutineDispatchers: AppDispatchers
    val analytics2: BottomSheetRouter
    val logger: ResultNavigator
}
