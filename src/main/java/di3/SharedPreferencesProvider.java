package di3;

import android.content.Context;
import android.content.SharedPreferences;
import environment.Environment;
import ni.d_2;
import ni.h_2;
import oi.a_2;

/**
 * Builds SharedPreferences from a Context and an Environment through SessionModule.provider.
 */
public final class SharedPreferencesProvider implements d_2<SharedPreferences> {
  private final a_2<Context> source;

  private final a_2<Environment> secondSource;

  public SharedPreferencesProvider(a_2<Context> provider, a_2<Environment> provider2) {
    this.source = provider;
    this.secondSource = provider2;
  }

  public static SharedPreferencesProvider create(a_2<Context> provider,
      a_2<Environment> provider2) {
    return new SharedPreferencesProvider(provider, provider2);
  }

  public static SharedPreferences provideInstance(Context context, Environment environment) {
    return h_2.d(SessionModule.provider.sharedPreferences(context, environment));
  }

  @Override
  public SharedPreferences get() {
    // Both sources are read on each call, the Context before the Environment, since Java evaluates
    // arguments left to right.
    return provideInstance(this.source.get(), this.secondSource.get());
  }
}
