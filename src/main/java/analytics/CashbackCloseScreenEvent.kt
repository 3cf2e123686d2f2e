/*
 * A singleton event named "cashback_close_screen", built on CartScreenEvent with no extra
 * parameters.
 */
package analytics

internal object CashbackCloseScreenEvent : CartScreenEvent(
    name = "cashback_close_screen",
    description = "Пользователь закрыл экран корзины"
)
