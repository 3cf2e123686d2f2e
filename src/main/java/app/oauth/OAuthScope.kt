/*
 * Gives a set of scope strings a type distinct from plain Set<String>.
 */
package app.oauth

@JvmInline
value class OAuthScope(val value: Set<String>)
