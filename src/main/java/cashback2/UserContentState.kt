/*
 * Two user flags. trialAccepted may be null as well as true or false.
 */
package cashback2

data class UserContentState(
    val hasPlus: Boolean,
    val trialAccepted: Boolean?,
)
