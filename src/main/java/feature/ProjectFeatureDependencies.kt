package feature

/**
 * The dependencies the host activity hands to its features; a feature casts them to the
 * dependencies interface it needs.
 */
interface ProjectFeatureDependencies
