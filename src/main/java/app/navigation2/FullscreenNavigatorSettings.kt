package app.navigation2

import android.app.Activity
import androidx.navigation.NavController

/**
 * Settings
 */
internal data class FullscreenNavigatorSettings(
    val activityResolver: () -> Activity,
    val navController: NavController
)
