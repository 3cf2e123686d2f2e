package feature

/**
 * Provides access to a [ComponentStore] in the application.
 */
interface ComponentsStoreProvider {
  /**
   * Fragments read this through their host activity, which must implement the interface.
   */
  val config: ComponentStore
}
