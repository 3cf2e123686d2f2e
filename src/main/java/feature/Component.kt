package feature

/**
 * The component of a [Feature]; ComponentStore keeps it under the feature's class.
 */
interface Component
