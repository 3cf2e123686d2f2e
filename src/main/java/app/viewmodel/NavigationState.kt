package app.viewmodel

/**
 * The bottom sheet's navigation keeps no screen state of its own.
 */
class NavigationState
