/*
 * A fun interface, so a lambda can stand for it; each create call returns a TComponent.
 */
package component

/**
 * Creates a screen's sub-component; the root component hands one out per screen, and the screen
 * keeps what it creates for as long as its scope lives.
 */
fun interface ComponentCreator<TComponent> {
    fun create(): TComponent
}
