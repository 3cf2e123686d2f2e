package feature

/**
 * A feature the activity's components register and look up by its class.
 */
interface Feature
