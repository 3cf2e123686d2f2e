/*
 * Adds delivery of a parcelable result to screen routing, callable from any thread.
 */
package app.navigation2

import android.os.Parcelable
import androidx.annotation.AnyThread
import app.navigation.ScreenRouter

interface ResultNavigator : ScreenRouter {

    @AnyThread
    fun sendResult(result: Parcelable)
}
