/*
 * Exposes one root component; the covariant type parameter lets a provider of a subtype stand in
 * for a provider of a supertype.
 */
package component

interface RootComponentProvider<out TRootComponent : Any> {
    val rootComponent: TRootComponent
}
