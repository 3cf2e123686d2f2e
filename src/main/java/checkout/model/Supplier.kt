/*
 * A supplier's name, inn and phone list, each of which may be null.
 */
package checkout.model

data class Supplier(
    val name: String?,
    val inn: String?,
    val phones: List<String>?,
)
