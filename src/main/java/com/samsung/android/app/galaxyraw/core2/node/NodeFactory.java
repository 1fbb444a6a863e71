package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.NodeFeature.NodeFeatureGroup;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.sec.android.app.TraceWrapper;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.IntStream;

/**
 * This class is responsible for creating instances of {@link Node}
 */
public class NodeFactory {
    public static final CLog.Tag TAG = new CLog.Tag("NodeFactory");

    /**
     * Wrapper types become primitives, e.g. Integer to int, while String stays String, so a
     * constructor declaring Integer is not found; findConstructor takes a parameter of an
     * argument's class or of a supertype of it (a callback interface for its implementation).
     */
    public static Class[] toClasses(Object... args) {
        return Arrays.stream(args)
                .map(Object::getClass)
                // wrapper classes are mapped to their primitive types
                .map(clazz -> MethodType.methodType(clazz).unwrap().returnType())
                .toArray(Class[]::new);
    }

    @SuppressWarnings("unchecked")
    private static Constructor<? extends Node> findConstructor(Class<? extends Node> nodeClz, Class[] argClasses)
            throws NoSuchMethodException {
        for (Constructor<?> constructor : nodeClz.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == argClasses.length
                    && IntStream.range(0, params.length).allMatch(i -> params[i].isAssignableFrom(argClasses[i]))) {
                return (Constructor<? extends Node>) constructor;
            }
        }
        throw new NoSuchMethodException(nodeClz.getName() + Arrays.toString(argClasses));
    }

    /**
     * Delegates to create an instance of {@link Node}
     * <br>If any {@link Node Node} is unavailable for applying node feature, return dummy instance
     *
     * @param baseNodeClz baseNode class. This will be used for target node class finding
     * @param args      args for creating the instance of {@link Node} (Normally, {@link Node} 's constructor parameters)
     * @return created instance of {@link Node}
     */
    public static Object createNode(Class<? extends Node> baseNodeClz, Object... args) {
        // Rejected up front because toClasses calls getClass on every argument.
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                throw new IllegalArgumentException(String.format(Locale.UK, "%s[%d] must not be null", "nodeArgs", i));
            }
        }

        Class<? extends Node> targetNodeClz = NodeFeatureUtil.getTargetNodeClass(baseNodeClz);

        if (targetNodeClz != null) {
            try {
                TraceWrapper.traceBegin(targetNodeClz.getSimpleName() + "-createNodeInstance");
                // Any failure here, including a missing constructor or an exception thrown inside
                // it, is only logged and falls through to the dummy node.
                return findConstructor(targetNodeClz, toClasses(args)).newInstance(args);
            } catch (Exception e) {
                CLog.warn(TAG, "creating targetNode(%s) fail for baseNode(%s) - try to create dummyNode, %s",
                        targetNodeClz.getCanonicalName(),
                        baseNodeClz.getCanonicalName(),
                        e instanceof InvocationTargetException? e.getCause() : e.toString());
            } finally {
                TraceWrapper.traceEnd();
            }
        }

        // Takes the first group whose mBase is baseNodeClz or a subclass of it. The dummy is built
        // with its no-arg constructor, so args are not used.
        Class<? extends Node> dummyNodeClazz = Optional.ofNullable(Arrays.stream(NodeFeatureGroup.values()).filter((group) -> baseNodeClz.isAssignableFrom(group.mBase)).findFirst().orElse(null))
                .map(NodeFeatureGroup::getDummyNodeClass).orElse(null);
        if (dummyNodeClazz == null) {
            throw new IllegalArgumentException(String.format(Locale.UK,
                    "creating targetNode fail for baseNode(%s) - can't find any target node classes",
                    baseNodeClz.getCanonicalName()));
        }

        try {
            TraceWrapper.traceBegin(dummyNodeClazz.getSimpleName() + "-createNodeInstance(dummy)");
            Node instance = dummyNodeClazz.getDeclaredConstructor().newInstance();
            CLog.warn(TAG, "creating dummyNode(%s) for baseNode(%s)",
                    dummyNodeClazz.getCanonicalName(),
                    baseNodeClz.getCanonicalName());
            return instance;
        } catch (InvocationTargetException e) {
            throw new InvalidOperationException(String.format(Locale.UK,
                    "creating dummyNode(%s) fail for baseNode(%s) - %s",
                    dummyNodeClazz.getCanonicalName(),
                    baseNodeClz.getCanonicalName(),
                    e.getCause()));
        } catch (Exception e) {
            throw new IllegalArgumentException(String.format(Locale.UK,
                    "creating dummyNode(%s) fail for baseNode(%s) - %s",
                    dummyNodeClazz.getCanonicalName(),
                    baseNodeClz.getCanonicalName(),
                    e));
        } finally {
            TraceWrapper.traceEnd();
        }
    }
}
