package feature

/**
 * Creates a new instance of a component.
 */
fun interface ComponentFactory<TFeature : Feature, TComponent : Component, TDependencies> {

    /**
     * Creates a new instance of the component.
     *
     * @return A new instance of [TComponent].
     */
    fun create(dependencies: TDependencies): TComponent
}
