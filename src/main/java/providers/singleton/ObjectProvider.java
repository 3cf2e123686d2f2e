/*
 * Gives out TokenChannel objects through one shared factory instance. The factory is shared, but
 * each get makes a new TokenChannel.
 */
package providers.singleton;

import dagger.internal.Factory;

public final class ObjectProvider implements Factory<TokenChannel> {
  // Holds the shared factory instance, created on first use.
  private static final class SingletonHolder {
    /**
     * The JVM initializes SingletonHolder once, when getInstance first touches it, so create
     * always returns this same object.
     */
    private static final ObjectProvider INSTANCE = new ObjectProvider();

    static ObjectProvider getInstance() {
      return SingletonHolder.INSTANCE;
    }
  }

  public static ObjectProvider create() {
    return SingletonHolder.getInstance();
  }

  public static TokenChannel provideInstance() {
    return new TokenChannel();
  }

  @Override
  public TokenChannel get() {
    return provideInstance();
  }
}
