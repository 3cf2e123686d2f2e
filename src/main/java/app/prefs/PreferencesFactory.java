package app.prefs;

import android.content.SharedPreferences;

import ni.d_2;
import oi.a_2;

/**
 * Factory that creates a {@link WizardSettingsStore} from {@link SharedPreferences}.
 */
public final class PreferencesFactory implements d_2<WizardSettingsStore>
{
    private final a_2<SharedPreferences> preferencesProvider;

    public PreferencesFactory(a_2<SharedPreferences> preferencesProvider)
    {
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferencesFactory create(a_2<SharedPreferences> preferencesProvider) {
        return new PreferencesFactory(preferencesProvider);
    }

    /**
     * This is static so a caller that already holds SharedPreferences can build a store without a
     * provider. It makes a new store on each call.
     */
    public static WizardSettingsStore provide(SharedPreferences preferences) {
        return new WizardSettingsStore(preferences);
    }

    @Override
    public WizardSettingsStore get() {
        // The provider is queried on every get(), and no store is cached here.
        return provide(preferencesProvider.get());
    }
}
