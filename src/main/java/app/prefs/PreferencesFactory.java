/*
 * Builds a WizardSettingsStore from SharedPreferences: get() takes the preferences from the
 * injected provider and passes them to provide(), which can also be called directly when the
 * preferences are already at hand.
 */
package app.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory that creates a {@link WizardSettingsStore} from {@link SharedPreferences}.
 */
public final class PreferencesFactory implements Factory<WizardSettingsStore>
{
    private final Provider<SharedPreferences> preferencesProvider;

    public PreferencesFactory(Provider<SharedPreferences> preferencesProvider)
    {
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new PreferencesFactory(preferencesProvider);
    }

    public static WizardSettingsStore provide(SharedPreferences preferences) {
        return new WizardSettingsStore(preferences);
    }

    @Override
    public WizardSettingsStore get() {
        // Each call makes a new store and asks the provider again.
        return provide(preferencesProvider.get());
    }
}
