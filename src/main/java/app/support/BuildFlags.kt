/*
 * The debug and release checks compare BUILD_TYPE, so any other build type satisfies neither.
 */
package app.support

import app.config.BuildConfig

fun isDebug(): Boolean = BuildConfig.BUILD_TYPE == "debug"

fun isInternal(): Boolean = BuildConfig.IS_INTERNAL

fun isRelease(): Boolean = BuildConfig.BUILD_TYPE == "release"
