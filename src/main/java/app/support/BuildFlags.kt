package app.support

import app.config.BuildConfig

val isDebug: Boolean get() = BuildConfig.BUILD_TYPE == "debug"

val isInternal: Boolean get() = BuildConfig.IS_INTERNAL

/**
 * Any build type other than debug or release leaves both flags false.
 */
val isRelease: Boolean get() = BuildConfig.BUILD_TYPE == "release"
