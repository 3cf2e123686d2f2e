// Stand-in for the ad-safety instrumentation's touch hooks (com.safedk.android.analytics.brandsafety),
// which no registry serves. There are no ads to watch: each hook only logs.
package com.safedk.android.analytics.brandsafety

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import com.safedk.android.utils.Logger

object DetectTouchUtils {

    @JvmStatic
    fun viewOnTouch(sdkPackage: String, view: View, event: MotionEvent?) {
        Logger.d("viewOnTouch $sdkPackage ${view.javaClass.name} ${event?.actionMasked}")
    }

    @JvmStatic
    fun activityOnTouch(activity: Activity, sdkPackage: String, event: MotionEvent?) {
        Logger.d("activityOnTouch $sdkPackage ${activity.javaClass.name} ${event?.actionMasked}")
    }
}
