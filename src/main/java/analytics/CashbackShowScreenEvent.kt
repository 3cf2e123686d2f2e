/*
 * A singleton event built on CartScreenEvent, passing no extra parameters.
 */
package analytics

internal object CashbackShowScreenEvent : CartScreenEvent(
    name = "casdhback_show_screen",
    description = "Пользователь открыл экран корзины"
)
