/*
 * Declares the cart screen's show and close events as parameterless singletons, under an open base
 * that forwards name, params and description to ScreenEvent.
 */
package analytics

open class CartScreenEvent(
    name: String,
    private val additionalParams: Map<String, String> = emptyMap(),
    private val description: String
) : ScreenEvent(
    name,
    additionalParams,
    description,
) {

    // region Events list
    object CartShowScreenEvent : CartScreenEvent(
        name = "cart_show_screen",
        description = "Пользователь открыл экран корзины"
    )

    object CartCloseScreenEvent : CartScreenEvent(
        name = "cart_close_screen",
        description = "Пользователь закрыл экран корзины"
    )
    // endregion
}
