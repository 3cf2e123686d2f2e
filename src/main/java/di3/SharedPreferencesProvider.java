/*
 * Gets Android SharedPreferences for a Context and an Environment by passing both, fetched from
 * their providers, to SessionModule.SessionModuleProvider.providePreferences. A null result
 * throws.
 */
package di3;

import android.content.Context;
import android.content.SharedPreferences;
import environment.Environment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
  private final Provider<Context> source;

  private final Provider<Environment> secondSource;

  public SharedPreferencesProvider(Provider<Context> provider, Provider<Environment> provider2) {
    this.source = provider;
    this.secondSource = provider2;
  }

  public static SharedPreferencesProvider create(Provider<Context> provider,
      Provider<Environment> provider2) {
    return new SharedPreferencesProvider(provider, provider2);
  }

  /**
   * Context comes first and Environment second, in the same order providePreferences receives
   * them.
   */
  public static SharedPreferences provideInstance(Context context, Environment environment) {
    return Preconditions.checkNotNullFromProvides(SessionModule.SessionModuleProvider.providePreferences(context, environment));
  }

  @Override
  public SharedPreferences get() {
    // The Context provider is read before the Environment provider on every call, since Java
    // evaluates arguments left to right.
    return provideInstance(this.source.get(), this.secondSource.get());
  }
}
