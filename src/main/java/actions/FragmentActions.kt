/*
 * Declares one callback that takes no arguments and returns nothing to the screen.
 */
package actions

/**
 * What the payment result screen asks of its view model when its main button is tapped.
 */
internal interface FragmentActions {
    fun mainButtonClicked()
}
