/*
 * Exposes a settings store factory, built through a component creator.
 */
package app.container

import app.tfa.store.ElvaZoChallengeStore
import component.ComponentCreator

interface SettingsHolder {

    val settings: ElvaZoChallengeStore.ElvaZoChallengeStoreFactory

    interface Factory : ComponentCreator<SettingsHolder>
}
