/*
 * Carries the client's screen and window sizes, colour depth, timezone, language and Java flag
 * together.
 */
package app.payment3

data class BrowserData(
    val screenWidth: Int,
    val screenHeight: Int,
    val windowWidth: Int,
    val windowHeight: Int,
    val timezone: Int,
    val screenColorDepth: Int,
    val language: String,
    val javaEnabled: Boolean,
)
