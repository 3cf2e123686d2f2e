package app.config;

/**
 * The build constants that BuildFlags reads. An Android build generates this class; the Maven build
 * keeps it by hand: a release build, not internal.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    public static final boolean IS_INTERNAL = false;

    private BuildConfig() {
    }
}
