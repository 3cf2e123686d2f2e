/*
 * Exposes isStage, computed on each read by comparing two fixed string literals.
 */
package app.build

object BuildVariant {
    val isStage: Boolean
        get() = "prod" == "stage"
}
