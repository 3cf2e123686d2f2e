// Stand-in for the ad-safety instrumentation's click hook (com.safedk.android.analytics.brandsafety),
// which no registry serves. There are no ads to watch: the hook only logs.
package com.safedk.android.analytics.brandsafety

import android.content.Intent
import com.safedk.android.utils.Logger

object BrandSafetyUtils {

    @JvmStatic
    fun detectAdClick(intent: Intent, sdkPackage: String) {
        Logger.d("detectAdClick $sdkPackage $intent")
    }
}
