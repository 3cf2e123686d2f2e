/*
 * Lists the possible operation states and parses lowercase status strings into them.
 */
package ec

enum class OperationStatus {
    PENDING, FINISHED, FAILED, SKIPPED;

    public companion object {
        /**
         * Matching is exact and case-sensitive, so any other string, including uppercase names or
         * an empty string, returns null.
         */
        fun fromValue(s: String): OperationStatus? {
            return when (s) {
                "failed" -> FAILED
                "pending" -> PENDING
                "finished" -> FINISHED
                "skipped" -> SKIPPED
                else -> null
            }
        }
    }
}
