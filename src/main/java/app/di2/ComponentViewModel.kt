/*
 * Wraps a component in a ViewModel so that it lives as long as its store.
 */
package app.di2

import androidx.lifecycle.ViewModel

internal class ComponentViewModel<T>(val component: T) : ViewModel()
