/*
 * Resolves Class objects from reflective type information. One method finds the interface in a
 * class hierarchy that directly extends Node.NodeCallback. The others turn the type arguments of a
 * class's generic superclass into concrete classes: getGenericSuperAllParameterClasses calls
 * getGenericSuperParameterClass for each index, and that method passes array arguments to
 * getArrayClass. Most failures are logged and reported as null rather than thrown.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.node.Node;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ReflectionUtils {
    public static final CLog.Tag tag = new CLog.Tag("ReflectionUtils");

    /**
     * Depth-first search. It tests clazz itself, then recurses into each of its interfaces in
     * declaration order, then into its superclass. For class A implements B, where interface B
     * extends NodeCallback, A fails the first test because it is not an interface, and the
     * recursion into B returns B.
     */
    public static Class findDirectSubInterface(Class clazz) {
        CLog.verbose(tag, "findDirectSubInterface: " + clazz + ", targetSuperInterface " + Node.NodeCallback.class);
        if (!Node.NodeCallback.class.isInterface()) {
            CLog.info(tag, "findDirectSubInterface is failed: targetSuperInterface " + Node.NodeCallback.class + " isn't a kind of interface.");
            return null;
        }
        Class[] interfaces = clazz.getInterfaces();
        if (clazz.isInterface() && Arrays.asList(interfaces).contains(Node.NodeCallback.class)) {
            return clazz;
        }
        for (Class simpleInterface : interfaces) {
            Class ret = findDirectSubInterface(simpleInterface);
            if (ret != null) {
                return ret;
            }
        }
        // Interfaces and Object have a null superclass, so the recursion ends there.
        Class superInterface = clazz.getSuperclass();
        if (superInterface == null) {
            return null;
        }
        return findDirectSubInterface(superInterface);
    }

    /**
     * Counts nested array levels and resolves the innermost element class. For List<String>[][],
     * depth becomes 2 and the element is the raw List, so the result is List[][].class. A type
     * variable element such as T[] is logged and returns null.
     */
    public static Class getArrayClass(GenericArrayType type) {
        if (type == null) {
            return null;
        }
        Type elementType = type.getGenericComponentType();
        int componentTypeDepth = 1;
        while (elementType instanceof GenericArrayType) {
            componentTypeDepth++;
            elementType = ((GenericArrayType) elementType).getGenericComponentType();
        }
        Class elementClass;
        if (elementType instanceof ParameterizedType) {
            elementClass = (Class) ((ParameterizedType) elementType).getRawType();
        } else if (elementType instanceof Class) {
            elementClass = (Class) elementType;
        } else {
            CLog.error(tag, "getArrayClass fail - can't get Class object from type(%s)", elementType);
            return null;
        }
        // The dimensions array is all zeros, so an empty array of the right rank is allocated only
        // to read its class.
        return Array.newInstance(elementClass, new int[componentTypeDepth]).getClass();
    }

    /**
     * The cast throws ClassCastException when the superclass has no type arguments. A null generic
     * superclass, as for an interface, is logged and returns null, and so is an index at or past
     * the argument count.
     */
    public static Class getGenericSuperParameterClass(Class clazz, int targetParamIndex) {
        ParameterizedType type = (ParameterizedType) clazz.getGenericSuperclass();
        String str;
        if (type == null) {
            str = "getGenericSuperParameterClass fail - can't get GenericSuperclass from %s";
            CLog.error(tag, str, clazz);
            return null;
        }
        Type[] types = type.getActualTypeArguments();
        if (types.length <= targetParamIndex) {
            str = "getGenericSuperParameterClass fail - can't get actualTypeArguments length(%d) of %s " + "is less than or equal with index(%d)";
            CLog.error(tag, str, Integer.valueOf(types.length), type, Integer.valueOf(targetParamIndex));
            return null;
        }
        Type type2 = types[targetParamIndex];
        if (type2 instanceof GenericArrayType) {
            return getArrayClass((GenericArrayType) type2);
        }
        // A parameterized argument resolves to its raw class, so Map<K, V> gives Map.class.
        if (type2 instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type2).getRawType();
        }
        if (type2 instanceof Class) {
            return (Class) type2;
        }
        CLog.error(tag, "getGenericSuperParameterClass fail - can't get actualTypeArgument class with index(%d) from %s", Integer.valueOf(targetParamIndex), type);
        return null;
    }

    /**
     * Every type argument of the direct superclass as a class, in declaration order; null when
     * the superclass is declared without type arguments.
     */
    public static Class[] getGenericSuperAllParameterClasses(Class clazz) {
        if (!(clazz.getGenericSuperclass() instanceof ParameterizedType)) {
            return null;
        }
        // Each slot comes from getGenericSuperParameterClass, so an argument it cannot resolve,
        // such as a type variable, leaves null at that index.
        Class[] classes = new Class[((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments().length];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = getGenericSuperParameterClass(clazz, i);
        }
        return classes;
    }
}
