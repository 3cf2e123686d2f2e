/*
 * Requires implementers to expose a read-only integer code property.
 */
package app.api

interface CodeHolder {

    val code: Int
}
