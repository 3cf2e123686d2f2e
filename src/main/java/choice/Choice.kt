/*
 * Two-valued answer type whose only constants are YES and NO.
 */
package choice

enum class Choice {
    YES, NO,
}
