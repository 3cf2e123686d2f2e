package feature

import java.lang.ref.WeakReference

/**
 * A store for managing feature components.
 *
 * This class holds a map of features and their corresponding components,
 * allowing for the registration, retrieval, and removal of components
 * associated with various features.
 *
 * @property components A mutable map that ties a key (the class of the feature)
 * to a weak reference of the associated component. This can help in memory management,
 * ensuring that components can be garbage collected when no longer in use,
 * while still keeping track of them.
 */
class ComponentStore {

  /**
   * Entries hold only weak references, so get() on a present key can return null after collection.
   */
  val components = HashMap<Class<out Feature>, WeakReference<Component>>()
}
