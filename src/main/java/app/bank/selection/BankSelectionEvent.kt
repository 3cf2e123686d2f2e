/*
 * Defines the bank-selection screen events as a closed set of ConfigBase values, each with a fixed
 * name. Only the launch event carries a parameter, stored as "true" or "false".
 */
package app.bank.selection

import app.core.ConfigBase

internal sealed class BankSelectionEvent(
    override val name: String,
    override val params: Map<String, String> = emptyMap(),
    private val description: String
) : ConfigBase() {
    internal object BankSelected : BankSelectionEvent(
        "bank_selection_bank_selected",
        description = "Пользователь выбрал банк"
    )

    /**
     * Being a data class, two BankLaunched values with the same flag compare equal.
     */
    internal data class BankLaunched(private val launched: Boolean) : BankSelectionEvent(
        "bank_selection_bank_launched",
        params = mapOf("is_launched" to launched.toString()),
        description = "Запуск выбранного банка"
    )

    internal object ShowScreen : BankSelectionEvent(
        "bank_selection_show_screen",
        description = "Пользователь увидел экран выбора банков"
    )
}
