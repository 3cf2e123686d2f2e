/*
 * Wraps a feature flag name and converts between a comma-separated string and a set of flags.
 */
package featureflag

data class FeatureFlag(val value: String) {

    companion object {

        private val SBP_FLAG = FeatureFlag("SBP")

        private val DSC_FLAG = FeatureFlag("DSC")

        private val PRE2_FLAG = FeatureFlag("PRE2")

        private val WEB_FLAG = FeatureFlag("WEB")

        fun parseAll(str: String): Set<FeatureFlag> {
            // Example: " SBP, ,WEB,SBP" yields {SBP, WEB}, because pieces are trimmed, blank ones
            // are dropped and data-class equality merges duplicates.
            return str.split(",").mapNotNull { parseOrNull(it) }.toSet()
        }

        fun joinValues(set: Set<FeatureFlag>): String {
            return set.joinToString(",") { it.value }
        }

        private fun parseOrNull(value: String): FeatureFlag? {
            val trimmed = value.trim()
            return if (trimmed.isNotEmpty()) FeatureFlag(trimmed) else null
        }

    }
}
