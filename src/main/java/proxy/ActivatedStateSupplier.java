package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a proxy subclass of a concrete class whose calls go to handler. A subclass must be
 * generated as code at run time, which this runtime has no generator for, so build() fails and the
 * caller logs it; interfaces are proxied through java.lang.reflect.Proxy by the caller instead.
 */
public final class ActivatedStateSupplier {
    /** Generated proxy classes by base class; none are generated here. */
    public static final Map<Class<?>, Class<?>> proxyClasses = Collections.synchronizedMap(new HashMap<>());

    private final Class<?> baseClass;
    public Class<?>[] constructorArgTypes = new Class<?>[0];
    public Object[] constructorArgValues = new Object[0];
    public InvocationHandler handler;

    public ActivatedStateSupplier(Class<?> baseClass) {
        this.baseClass = baseClass;
    }

    /** The name under which a proxy class exposes the base class's own implementation of method. */
    public static String superMethodName(Method method) {
        return "super$" + method.getName() + "$" + method.getReturnType().getName().replace('.', '_').replace('[', '_').replace(';', '_');
    }

    public Object build() {
        throw new UnsupportedOperationException("no run-time code generator for a proxy of " + baseClass.getName());
    }
}
