package app.reflect;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

/**
 * This class contains helper methods to create and work with java reflective Proxies.
 */
public class ReflectiveProxies {

    /**
     * Create a Proxy of a given interface whose method calls are delegated to the passed handler.
     * If the handler is null, this method returns null.
     */
    @Nullable
    public static <T> T createProxy(@NonNull Class<T> clazz, @Nullable InvocationHandler handler) {
        if (handler == null) return null;
        // The proxy is defined in this class's loader, so clazz must be visible from it or
        // newProxyInstance throws IllegalArgumentException.
        return clazz.cast(Proxy.newProxyInstance(
                ReflectiveProxies.class.getClassLoader(),
                new Class[] {clazz},
                handler));
    }

    /**
     * Check if an item is contained in a collection and if not, also check if a ":dev" suffix
     * variant is contained in the given collection in case the current build is a debug
     * (eng/userdebug) build.
     */
    public static boolean isEnabled(Collection<String> set, String item) {
        // For example, with item "pay" and a set holding only "pay:dev", this returns true on eng
        // or userdebug builds and false on user builds.
        return set.contains(item) || (isDebugBuild() && set.contains(item + ":dev"));
    }

    /**
     * Create an InvocationHandler that delegates to the given target object.
     * If the target object is null, this method returns null.
     */
    @Nullable
    public static InvocationHandler createInvocationHandler(@Nullable Object target) {
        if (target == null) return null;
        return new DelegatingInvocationHandler(target);
    }

    /**
     * Lookup the method in the target's classloader.
     */
    public static Method resolveMethod(Method proxyMethod, ClassLoader targetLoader)
            throws ClassNotFoundException, NoSuchMethodException {
        // The interface is loaded by name in the target's loader because a same-named class from
        // another loader is a different type, and its Method cannot be invoked on the target.
        // initialize=true runs its static initializers.
        Class<?> targetMethodClass = Class.forName(
                proxyMethod.getDeclaringClass().getName(), /* initialize= */true, targetLoader);
        Class<?>[] methodParams = proxyMethod.getParameterTypes();
        // getDeclaredMethod does not search supertypes. The parameter Class objects come from the
        // proxy side, so they must be the same classes in the target loader.
        return targetMethodClass.getDeclaredMethod(proxyMethod.getName(), methodParams);
    }

    private static boolean isDebugBuild() {
        return "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);
    }

    private static class DelegatingInvocationHandler implements InvocationHandler {

        private final Object target;

        public DelegatingInvocationHandler(@NonNull Object target) {
            this.target = target;
        }

        @Nullable
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ClassLoader targetClassLoader = target.getClass().getClassLoader();
            try {
                Method targetMethod = resolveMethod(method, targetClassLoader);
                return targetMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Wrapped in an unchecked exception so that a checked reflection failure does not
                // escape the proxied method undeclared.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
