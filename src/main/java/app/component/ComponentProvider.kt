/*
 * Exposes the AppComponent factory; ComponentFactory is a ComponentCreator that produces such
 * providers.
 */
package app.component

import app.di.AppComponent
import component.ComponentCreator

interface ComponentProvider {
    fun provideComponent(): AppComponent.Factory
    interface ComponentFactory : ComponentCreator<ComponentProvider>
}
