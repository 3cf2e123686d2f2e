package core

/**
 * The root component a host activity provides to its fragments.
 */
interface BaseComponent
