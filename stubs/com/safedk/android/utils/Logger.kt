// Stand-in for the ad-safety instrumentation's logger (com.safedk.android.utils), which no registry
// serves. It writes the message to android.util.Log.
package com.safedk.android.utils

import android.util.Log

object Logger {

    @JvmStatic
    fun d(message: String) {
        Log.d("SafeDK", message)
    }
}
