/*
 * Holds length, height, width and weight as required floats, with no units in the type.
 */
package checkout.model

data class Measurements(
    val length: Float,
    val height: Float,
    val width: Float,
    val weight: Float,
)
