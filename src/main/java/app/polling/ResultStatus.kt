/*
 * Two outcomes of a polling step, Retry and Done.
 */
package app.polling

enum class ResultStatus {

    Retry,

    Done
}
