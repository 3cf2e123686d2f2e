/*
 * One flag shared by its writer and its readers; @Volatile makes each write visible to other
 * threads, and the flag starts false.
 */
package cache

/**
 * Remembers for the payment activity that the code challenge ran out of attempts: the code
 * challenge sets it, and the split error and the restart after the challenge read it.
 */
class ElvaZoChallengeFailedCache {

    @Volatile
    private var failed = false

    fun hasFailed(): Boolean = failed

    fun setFailed(value: Boolean) {
        failed = value
    }
}
