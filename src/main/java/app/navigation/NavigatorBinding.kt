/*
 * Attaches a navigator of the given type and later detaches it.
 */
package app.navigation

interface NavigatorBinding<in TNavigator : Any> {

    fun attach(navigator: TNavigator)

    fun detach()
}
