/*
 * Holds one form id from FormIdGenerator. It is null until generateFormId or refreshFormId runs.
 */
package app.form

internal class CachedFormId(private val formIdGenerator: FormIdGenerator) {

    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    @Volatile var cachedFormId: String? = null
        private set
    fun clearCachedFormId() {
        this.cachedFormId = null
    }

    fun refreshFormId() {
        clearCachedFormId()
        generateFormId()
    }

    fun generateFormId() {
        this.cachedFormId = formIdGenerator.generate()
    }
}
