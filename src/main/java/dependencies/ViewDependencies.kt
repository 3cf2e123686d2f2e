/*
 * Extends Dependencies with an error reporter, a Context, store contexts and a result navigator
 * for views.
 */
package dependencies

import android.content.Context
import auth.feature.Dependencies
import metrics.ErrorReporter
import app.navigation2.ResultNavigator
import store.StoreContexts

interface ViewDependencies : Dependencies {
    val resources: ErrorReporter
    val context2: Context
    val navigator: StoreContexts
    val host: ResultNavigator
}
