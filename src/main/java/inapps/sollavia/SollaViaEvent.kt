/*
 * Events emitted by this screen, of which only the data-less Cancel exists.
 */
package inapps.sollavia

sealed interface SollaViaEvent {

    object Cancel : SollaViaEvent
}
