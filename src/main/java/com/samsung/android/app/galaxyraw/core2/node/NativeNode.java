/*
 * Wraps one native node reached through NodeJni, whose library loads in the background from static
 * init. The constructor waits for the library, loads the node by id and keeps the nonzero handle
 * in mNativeNodeRef, which nativeCall, setNativeCallback and releaseNode then pass on. Command
 * subclasses capture a method key, a return-type converter and up to three argument converters,
 * looked up by class in TYPE_CONVERTERS when they are built. nativeCall spreads the arguments over
 * three fixed slots, or passes a lone reference array whole. NativeCallback subclasses likewise
 * record one converter per generic argument.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DynamicLibraryLoader;
import com.samsung.android.app.galaxyraw.core2.util.ReflectionUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Native entry points are reached through the instance's mNativeNodeRef, which loading the node
 * sets and every later call passes as refId.
 */
public class NativeNode {
    /**
     * Loading starts at class init; the constructor, getRuntimeProperties and the Command and
     * NativeCallback constructors call join before they go on.
     */
    private static final DynamicLibraryLoader LIBRARY_LOADER = new DynamicLibraryLoader("node-jni");
    private static final CLog.Tag NATIVE_TAG = new CLog.Tag(NativeNode.class.getSimpleName());
    /**
     * Maps a Java class to a native converter handle. Void and Object start at 0, the same value
     * an unmatched type ends up with, and putTypeConverter adds or replaces entries.
     */
    private static final Map<Class<?>, Long> TYPE_CONVERTERS = new HashMap<Class<?>, Long>() {
        {
            put(Void.class, 0L);
            put(Object.class, 0L);
        }
    };

    static {
        LIBRARY_LOADER.loadAsync();
    }

    /**
     * Handle returned by NodeJni.load; 0 means the load failed, and the constructor throws in that
     * case.
     */
    private long mNativeNodeRef;

    /**
     * Describes one native method: the key selects it, and the converters are resolved once here
     * rather than on each call.
     */
    public abstract static class Command<RET> {
        private final int mKey;
        private final long mNewTypeConverter;
        private final long[] mGetTypeConverters = new long[3];
        private final boolean mOnlySingleDimenRefArrayArg;

        static {
            getLibraryLoader().loadAsync();
        }

        public Command(int key, Class<?>... args) {
            Class<?> retType;
            mKey = key;

            // RET is read from the concrete subclass's generic superclass. When it cannot be
            // resolved the return converter stays 0.
            retType = ReflectionUtils.getGenericSuperParameterClass(getClass(), 0);

            // Waits for the library load before the converter lookups below.
            getLibraryLoader().join();

            if (retType != null) {
                Long typeConverter = (Long) getTypeConverters().get(retType);

                if (typeConverter != null) {
                    mNewTypeConverter = typeConverter;
                } else {
                    mNewTypeConverter = 0;

                    CLog.d(getTag(), "Command key(%d) - RET Template Class(%s), can't find newTypeConverter", key,
                            retType);
                }
            } else {
                mNewTypeConverter = 0;
            }

            // Only the first three argument classes get converters, and unmatched ones keep 0. For
            // example, Command(key, Object.class, Long.class) with only the initial entries sets
            // slot 0 to Object's 0 and logs a miss for Long.
            for (int i = 0; i < args.length && i < mGetTypeConverters.length; i++) {
                Long typeConverter = (Long) getTypeConverters().get(args[i]);

                if (typeConverter != null) {
                    mGetTypeConverters[i] = typeConverter;
                } else {
                    CLog.d(getTag(), "Command key(%d) - ARG[%d] Template Class(%s), can't find getTypeConverter", key, i,
                            args[i]);
                }
            }

            // True only for exactly one argument class that is a one-dimensional array of
            // references. String[].class gives true, while int[].class, String[][].class or two
            // arguments give false. The length test comes first, so zero arguments never reach
            // args[0].
            mOnlySingleDimenRefArrayArg =
                    (1 == args.length && args[0].isArray() && !args[0].getComponentType().isArray()
                            && !args[0].getComponentType().isPrimitive());
        }

        public static long[] getArgTypeConverters(Command command) {
            return command.mGetTypeConverters;
        }

        public static int getKey(Command command) {
            return command.mKey;
        }

        public static long getNewTypeConverter(Command command) {
            return command.mNewTypeConverter;
        }

        public static boolean isOnlySingleDimenRefArrayArg(Command command) {
            return command.mOnlySingleDimenRefArrayArg;
        }

        @Override
        public String toString() {
            return String.format(Locale.UK, "%s - key(%d)", getClass().getName(), mKey);
        }
    }

    /**
     * Records a converter for each generic type argument of the concrete subclass. Slots for
     * unmatched types stay 0.
     */
    public abstract static class NativeCallback<ARG, ARG1, ARG2> {
        private final long[] mNewTypeConverters = new long[3];

        static {
            getLibraryLoader().loadAsync();
        }

        public NativeCallback() {
            Class<?>[] args = ReflectionUtils.getGenericSuperAllParameterClasses(getClass());

            // If the generic arguments cannot be resolved, every converter stays 0 and the library
            // is not joined.
            if (args == null) {
                CLog.c(getTag(), "getGenericSuperAllParameterClasses is null");

                return;
            }

            getLibraryLoader().join();

            for (int i = 0; i < args.length; i++) {
                Long typeConverter = (Long) getTypeConverters().get(args[i]);

                if (typeConverter != null) {
                    mNewTypeConverters[i] = typeConverter;
                } else {
                    CLog.d(getTag(), "NativeCallback key - ARG[%d] Template Class(%s), can't find newTypeConverter", i,
                            args[i]);
                }
            }
        }

        public static long[] getNewTypeConverters(NativeCallback callback) {
            return callback.mNewTypeConverters;
        }

        public abstract void onPostEventFromNative(ARG arg1, ARG1 arg2, ARG2 arg3);

        @Override
        public String toString() {
            return String.format(Locale.UK, "%s", getClass().getName());
        }
    }

    /**
     * Blocks until the library is loaded, then throws InvalidOperationException when the native
     * load returns a zero handle.
     */
    public NativeNode(int nativeNodeId) {
        LIBRARY_LOADER.join();

        if (!loadNativeNode(nativeNodeId)) {
            throw new InvalidOperationException(
                    String.format(Locale.UK, "load nativeNode(id: %d) fail", nativeNodeId));
        }
    }

    private static NodeFeature.RuntimeProperty[] allocateRuntimeProperties(int size) {
        return new NodeFeature.RuntimeProperty[size];
    }

    public static DynamicLibraryLoader getLibraryLoader() {
        return LIBRARY_LOADER;
    }

    public static CLog.Tag getTag() {
        return NATIVE_TAG;
    }

    public static Map getTypeConverters() {
        return TYPE_CONVERTERS;
    }

    /**
     * Maps each int id from the native side through NodeIndexFunction(0) and drops null results,
     * so the returned array can be shorter than the native one.
     */
    public static NodeFeature.RuntimeProperty[] getRuntimeProperties(int nativeNodeId) {
        LIBRARY_LOADER.join();
        return Arrays.stream(_getRuntimeProperties(nativeNodeId))
                .mapToObj(new NodeIndexFunction(0)::apply)
                .filter(Objects::nonNull)
                .toArray(NodeFeature.RuntimeProperty[]::new);
    }

    public static NodeFeature.RuntimeProperty[] newRuntimePropertyArray(int size) {
        return allocateRuntimeProperties(size);
    }

    private static int[] _getRuntimeProperties(int id) {
        return NodeJni.getRuntimeProperties(id);
    }

    static void putTypeConverter(Class<?> key, long callback) {
        TYPE_CONVERTERS.put(key, callback);
    }

    @SuppressWarnings("unchecked")
    private <RET> RET _nativeCall(long refId, int methodId, long newTypeConverter, int argAliveCnt,
            long getTypeConverter0, long getTypeConverter1, long getTypeConverter2, Object arg0, Object arg1, Object arg2) {
        return (RET) NodeJni.call(refId, methodId, newTypeConverter, arg0, arg1, arg2);
    }

    public <RET> RET nativeCall(Command<RET> command, Object... args) {
        long[] getTypeConverters = Command.getArgTypeConverters(command);

        // With varargs, a String[] passed as the arguments arrives as args itself, and that whole
        // array is sent as arg0.
        if (Command.isOnlySingleDimenRefArrayArg(command)) {
            // the whole argument array is passed as the single argument
            return _nativeCall(mNativeNodeRef, Command.getKey(command), Command.getNewTypeConverter(command), 1,
                    getTypeConverters[0], 0, 0, args, null, null);
        } else {
            // Pads to three slots with null, or cuts extra arguments off. For example, one
            // argument a gives [a, null, null] with a count of 1.
            Object[] nullArgs = Arrays.copyOf(args, 3);

            return _nativeCall(mNativeNodeRef, Command.getKey(command), Command.getNewTypeConverter(command),
                    args.length, getTypeConverters[0], getTypeConverters[1], getTypeConverters[2], nullArgs[0],
                    nullArgs[1], nullArgs[2]);
        }
    }

    private boolean loadNativeNode(int nativeNodeId) {
        // Succeeds only for a nonzero handle.
        mNativeNodeRef = NodeJni.load(nativeNodeId);
        return mNativeNodeRef != 0;
    }

    private void releaseNativeNode(long refId) {
        NodeJni.release(refId);
    }

    /**
     * Frees the native node behind mNativeNodeRef; the field keeps its value afterwards.
     */
    public void releaseNode() {
        releaseNativeNode(mNativeNodeRef);
    }

    private void setNativeCallback(long refId, int methodId, NativeCallback<?, ?, ?> nativeCallback,
            long[] newTypeConverters) {
        NodeJni.setCallback(refId, methodId, nativeCallback);
    }

    /**
     * Registers the callback for methodId on this instance's native handle, passing the converters
     * the callback captured at construction.
     */
    public void setNativeCallback(int methodId, NativeCallback<?, ?, ?> nativeCallback) {
        setNativeCallback(mNativeNodeRef, methodId, nativeCallback, NativeCallback.getNewTypeConverters(nativeCallback));
    }
}
