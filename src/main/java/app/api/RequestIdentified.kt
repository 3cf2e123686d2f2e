/*
 * Requires implementers to expose a read-only String property named requestId.
 */
package app.api

interface RequestIdentified {

    val requestId: String
}
