/*
 * Builds a node with typed input and output ports, passes data along a chain of linked nodes, and
 * runs each node's lifecycle around an optional native engine. Data enters through set(InputPort).
 * If the port has a CoreInterface that wants it, the node processes it and forwards the result
 * through set(OutputPort) to the next node's input or to a data callback. Otherwise the data goes
 * straight to the node's output port of the same type. A ReentrantLock and its condition guard the
 * state, and native calls wait on that condition while another thread is initializing. Runtime
 * properties reported by an engine are cached per node class.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageFile;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.TimeoutExecutor;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/*
 * One processing step of a node chain: data comes in through an input port, is processed (by the
 * node's native engine when it has one) and goes out through the output port of the same type to
 * the next node's input port or to a data callback. Node id -1 is a dummy node that passes data on.
 */
public abstract class Node implements PictureFormatProcessableInterface {
    protected static final boolean DEBUG = false;

    public static final PortType<ImageBuffer> PORT_TYPE_PICTURE = new PortType<>(ImageBuffer.class, "PICTURE");
    public static final PortType<ImageFile> PORT_TYPE_PICTURE_FILE = new PortType<>(ImageFile.class, "PICTURE_FILE");
    public static final PortType<ImageBuffer> PORT_TYPE_BACKGROUND_PREVIEW =
            new PortType<>(ImageBuffer.class, "BACKGROUND_PREVIEW");

    /**
     * Must stay above the port fields: field initializers run in textual order, so both maps have
     * to exist before addInputPort and addOutputPort run for INPUTPORT_PICTURE and the rest, or
     * those calls would throw NullPointerException.
     */
    private final Map<PortType<?>, InputPort<?>> mInputPorts = new ConcurrentHashMap<>();
    private final Map<PortType<?>, OutputPort<?>> mOutputPorts = new ConcurrentHashMap<>();

    /**
     * PortType does not override equals, so ports are matched by the identity of these shared
     * constants. That is how set(InputPort) finds the output of the same type to pass unprocessed
     * data to.
     */
    public final InputPort<ImageBuffer> INPUTPORT_PICTURE = addInputPort(PORT_TYPE_PICTURE);
    public final InputPort<ImageFile> INPUTPORT_PICTURE_FILE = addInputPort(PORT_TYPE_PICTURE_FILE);
    public final OutputPort<ImageBuffer> OUTPUTPORT_PICTURE = addOutputPort(PORT_TYPE_PICTURE);
    public final OutputPort<ImageFile> OUTPUTPORT_PICTURE_FILE = addOutputPort(PORT_TYPE_PICTURE_FILE);
    public final InputPort<ImageBuffer> INPUTPORT_BACKGROUND_PREVIEW = addInputPort(PORT_TYPE_BACKGROUND_PREVIEW);
    public final OutputPort<ImageBuffer> OUTPUTPORT_BACKGROUND_PREVIEW = addOutputPort(PORT_TYPE_BACKGROUND_PREVIEW);

    protected final int mNodeId;
    private final CLog.Tag mNodeTag;
    protected final ReentrantLock mStateLock = new ReentrantLock();
    protected final Condition mInitializedCond = mStateLock.newCondition();
    protected State mState = State.DEINITIALIZED;
    /**
     * Id of the thread inside initialize, or -1; waitInitialized lets that thread make native
     * calls without waiting on itself.
     */
    protected long mInitializingThreadId = -1L;
    protected TimeoutExecutor mInitTimeoutExecutor;
    protected TimeoutExecutor mPictureProcessTimeoutExecutor;
    /**
     * Null before initialize, after deinitialize and after a failed initialize; waitInitialized
     * treats a null engine as not usable.
     */
    NativeNode mNativeNode;
    /* Callbacks the native engine posts events to, by callback id; registered when the engine loads. */
    protected final NativeCallbacks mNativeCallbacks = new NativeCallbacks();
    /**
     * Keyed by node class, so the last node of a class to load its engine sets the list reported
     * for every node of that class.
     */
    private static final Map<Class<?>, List<NodeFeature.RuntimeProperty>> RUNTIME_PROPERTIES = new ConcurrentHashMap<>();

    /* A native callback written as a lambda. */
    public interface NativeCallbackFunction<ARG, ARG1, ARG2> {
        void onPostEventFromNative(ARG arg1, ARG1 arg2, ARG2 arg3);
    }

    public static final class NativeCallbacks extends HashMap<Integer, NativeNode.NativeCallback<?, ?, ?>> {
        /**
         * Wraps the typed lambda in an untyped NativeCallback so one map keyed by callback id can
         * hold callbacks of any argument types; the casts are unchecked, so no argument type is
         * verified here.
         */
        public <ARG, ARG1, ARG2> void put(int key, NativeCallbackFunction<ARG, ARG1, ARG2> function) {
            put(key, new NativeNode.NativeCallback<Object, Object, Object>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onPostEventFromNative(Object arg1, Object arg2, Object arg3) {
                    function.onPostEventFromNative((ARG) arg1, (ARG1) arg2, (ARG2) arg3);
                }
            });
        }
    }

    /* Callbacks a node reports to; each node declares its own kind. */
    public interface NodeCallback {
    }

    /* The work an input port hands its data to. */
    public interface CoreInterface<T> {
        Object process(T input, ExtraBundle inputBundle);

        /**
         * Asked on every set call before process; false makes set(InputPort) bypass this node for
         * that data.
         */
        boolean needProcess();
    }

    public static final class PortType<T> {
        public final Class<T> bufferClass;
        private final String mName;

        public PortType(Class<T> bufferClass, String name) {
            this.bufferClass = bufferClass;
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    public static final class InputPort<T> {
        public final Node node;
        public final PortType<T> portType;
        public CoreInterface<T> coreInterface;
        public CoreInterface<T> secondaryInterface;

        InputPort(Node node, PortType<T> portType) {
            this.node = node;
            this.portType = portType;
        }
    }

    public static final class OutputPort<T> {
        public final PortType<T> portType;
        /**
         * One downstream input per output; connectPort replaces any earlier link, and a link takes
         * precedence over mDataCallback.
         */
        private InputPort<T> mConnectedPort;
        private PortDataCallback<T> mDataCallback;

        OutputPort(PortType<T> portType) {
            this.portType = portType;
        }

        public interface PortDataCallback<T> {
            void onDataReceived(T data, ExtraBundle extraBundle);
        }
    }

    /* Lifecycle states; a() checks that the step from this state to next is allowed. */
    public enum State {
        DEINITIALIZED,
        INITIALIZING,
        INITIALIZED,
        ACTIVATED,
        DEINITIALIZING;

        /**
         * Allowed steps are these. DEINITIALIZED may go only to INITIALIZING, and INITIALIZING to
         * any other state. INITIALIZED and ACTIVATED may go to either of the two or to
         * DEINITIALIZING. DEINITIALIZING, the default case, may go only to DEINITIALIZED. For
         * example ACTIVATED.a(INITIALIZING) throws IllegalStateException with the message
         * "ACTIVATED -> INITIALIZING".
         */
        public void a(State next) {
            boolean allowed;
            switch (this) {
                case DEINITIALIZED:
                    allowed = next == INITIALIZING;
                    break;
                case INITIALIZING:
                    allowed = next != INITIALIZING;
                    break;
                case INITIALIZED:
                case ACTIVATED:
                    allowed = next == INITIALIZED || next == ACTIVATED || next == DEINITIALIZING;
                    break;
                default:
                    allowed = next == DEINITIALIZED;
            }
            if (!allowed) {
                throw new IllegalStateException(name() + " -> " + next.name());
            }
        }
    }

    /**
     * With initComplete false the picture and background-preview inputs get no CoreInterface, so
     * their data goes untouched to the matching output. With true, each processed result is sent
     * on through the matching output port, and processing happens only while the needProcess
     * methods say so (by default, while ACTIVATED). INPUTPORT_PICTURE_FILE gets no CoreInterface
     * here either way.
     */
    public Node(int nodeId, CLog.Tag tag, boolean initComplete) {
        mNodeId = nodeId;
        mNodeTag = tag;
        if (initComplete) {
            INPUTPORT_PICTURE.coreInterface = new CoreInterface<ImageBuffer>() {
                @Override
                public Object process(ImageBuffer input, ExtraBundle inputBundle) {
                    // A null from processPicture ends the chain here: set(OutputPort) returns null
                    // without reaching the next node or the callback.
                    return set(OUTPUTPORT_PICTURE, processPicture(input, inputBundle), inputBundle);
                }

                @Override
                public boolean needProcess() {
                    return needProcessPicture();
                }
            };
            INPUTPORT_BACKGROUND_PREVIEW.coreInterface = new CoreInterface<ImageBuffer>() {
                @Override
                public Object process(ImageBuffer input, ExtraBundle inputBundle) {
                    return set(OUTPUTPORT_BACKGROUND_PREVIEW, processBackgroundPreview(input, inputBundle), inputBundle);
                }

                @Override
                public boolean needProcess() {
                    return needProcessBackgroundPreview();
                }
            };
        }
    }

    private <T> InputPort<T> addInputPort(PortType<T> portType) {
        InputPort<T> port = new InputPort<>(this, portType);
        mInputPorts.put(portType, port);
        return port;
    }

    private <T> OutputPort<T> addOutputPort(PortType<T> portType) {
        OutputPort<T> port = new OutputPort<>(portType);
        mOutputPorts.put(portType, port);
        return port;
    }

    /* What the engine of a node of nodeClass reported of itself when it loaded; nothing before that. */
    public static List<NodeFeature.RuntimeProperty> getRuntimeProperties(Class<?> nodeClass) {
        return RUNTIME_PROPERTIES.getOrDefault(nodeClass, Collections.emptyList());
    }

    public CLog.Tag getNodeTag() {
        return mNodeTag;
    }

    public InputPort<?> getInputPort(PortType<?> portType) {
        return mInputPorts.get(portType);
    }

    public OutputPort<?> getOutputPort(PortType<?> portType) {
        return mOutputPorts.get(portType);
    }

    /**
     * Raw types let callers join ports whose type is known only at run time; one input port may be
     * linked from several outputs.
     */
    public static void connectPort(OutputPort outputPort, InputPort inputPort) {
        outputPort.mConnectedPort = inputPort;
    }

    public static <T> void setOutputPortDataCallback(OutputPort<T> outputPort, OutputPort.PortDataCallback<T> callback) {
        outputPort.mDataCallback = callback;
    }

    /* Feeds data into a node; a node that doesn't process it passes it on to its output port of that type. */
    @SuppressWarnings("unchecked")
    public static Object set(InputPort inputPort, Object data, ExtraBundle extraBundle) {
        // Example: node B is INITIALIZED but not ACTIVATED, so needProcessPicture() is false. Data
        // arriving at B.INPUTPORT_PICTURE then goes to B.OUTPUTPORT_PICTURE and on to whatever
        // that output is linked to. Had B no output of that type, the data itself would be
        // returned.
        CoreInterface coreInterface = inputPort.coreInterface;
        if (coreInterface != null && coreInterface.needProcess()) {
            return coreInterface.process(data, extraBundle);
        }
        OutputPort outputPort = inputPort.node.getOutputPort(inputPort.portType);
        return outputPort == null ? data : set(outputPort, data, extraBundle);
    }

    /* Hands a node's output to the connected input port, else to the data callback; returns the chain's result. */
    @SuppressWarnings("unchecked")
    public static Object set(OutputPort outputPort, Object data, ExtraBundle extraBundle) {
        // A null result stops propagation: nothing downstream, not even the data callback, sees
        // it, and every set call up the chain returns null.
        if (data == null) {
            return null;
        }
        // A linked input wins over the callback, so the callback fires only on an output with no
        // link, at the end of a chain.
        if (outputPort.mConnectedPort != null) {
            return set(outputPort.mConnectedPort, data, extraBundle);
        }
        if (outputPort.mDataCallback != null) {
            outputPort.mDataCallback.onDataReceived(data, extraBundle);
        }
        // The data reaching the last output is what every set call up the chain returns.
        return data;
    }

    public ImageBuffer processPicture(ImageBuffer buffer, ExtraBundle extraBundle) {
        // Picks the handler by pixel format: YUV_420_888 and NV21 share selector 0, JPEG uses 1
        // and the three RAW formats use 2. FLEX_RGBA_8888 goes to processPictureRgba without a
        // dispatcher, and every other format uses 3. A new dispatcher is built for each picture.
        ImgFormat format = buffer.info.format;
        switch (format) {
            case YUV_420_888:
            case NV21:
                return (ImageBuffer) new PictureFormatDispatcher(this, 0).apply(buffer, extraBundle);
            case JPEG:
                return (ImageBuffer) new PictureFormatDispatcher(this, 1).apply(buffer, extraBundle);
            case RAW_SENSOR:
            case RAW10:
            case RAW12:
                return (ImageBuffer) new PictureFormatDispatcher(this, 2).apply(buffer, extraBundle);
            case FLEX_RGBA_8888:
                return processPictureRgba(buffer, extraBundle);
            default:
                return (ImageBuffer) new PictureFormatDispatcher(this, 3).apply(buffer, extraBundle);
        }
    }

    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    /* Preview frames the node looks at in the background; it hands each frame on unchanged. */
    public ImageBuffer processBackgroundPreview(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    public boolean needProcessBackgroundPreview() {
        return isActivated();
    }

    /* A picture that is already a file; a node with nothing to do on it passes it on. */
    public ImageFile processPicture(ImageFile picture, ExtraBundle extraBundle) {
        return picture;
    }

    /* Whether the node processes what reaches its input ports: only while activated. */
    protected boolean needProcessPicture() {
        return isActivated();
    }

    /* A picture restored from a saved draft; a node with nothing to redo on it passes it on. */
    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle extraBundle) {
        return buffer;
    }

    /* Takes new set-up values (each node its own kind) before the node's next use. */
    public void reconfigure(Object initParam) {
    }

    public boolean isInitializing() {
        return mState == State.INITIALIZING;
    }

    public boolean isInitialized() {
        return mState == State.INITIALIZED || mState == State.ACTIVATED;
    }

    public boolean isActivated() {
        return mState == State.ACTIVATED;
    }

    public boolean isDeInitializing() {
        return mState == State.DEINITIALIZING;
    }

    public boolean isDeInitialized() {
        return mState == State.DEINITIALIZED;
    }

    /* A dummy node's stand-in for an engine call: it only tells that nothing was done. */
    protected void printDummyMethodCallingMessage(String methodName) {
        CLog.w(getNodeTag(), "%s - called on a dummy node, nothing done", methodName);
    }

    /**
     * A dummy node has no engine and takes no lock: it becomes ACTIVATED whatever activate was
     * passed, so it processes every picture that reaches it.
     */
    protected void dummyInitialize() {
        mState = State.ACTIVATED;
    }

    protected void dummyDeinitialize() {
        mState = State.DEINITIALIZED;
    }

    public void initialize(boolean activate) {
        initialize(activate, false);
    }

    public void initialize(boolean activate, boolean asyncInit) {
        initialize(activate, asyncInit, 0L);
    }

    public void initialize(boolean activate, boolean asyncInit, long timeMillis) {
        if (mNodeId == -1) {
            dummyInitialize();
            return;
        }
        mStateLock.lock();
        try {
            // A second caller, even one racing the first, returns at once without waiting for
            // initialization to finish; waiting happens only in the native calls.
            if (isInitialized() || isInitializing()) {
                return;
            }
            // From DEINITIALIZING this throws IllegalStateException to the caller, since only
            // DEINITIALIZED may start initializing.
            mState.a(State.INITIALIZING);
            mState = State.INITIALIZING;
            // Recorded before the lock is released, so native calls this thread makes from
            // initializeInternal and onInitialized pass straight through waitInitialized.
            mInitializingThreadId = Thread.currentThread().getId();
        } finally {
            mStateLock.unlock();
        }
        // Runs without the lock, so other threads can enter native calls and sleep on
        // mInitializedCond meanwhile.
        try {
            initializeInternal();
        } catch (RuntimeException | Error e) {
            // The state is reset and waiters are woken before the error is rethrown, so their
            // native calls fail at once instead of after the timeout.
            handleInitializingFailed(e);
            throw e;
        }
        // Both ACTIVATED and INITIALIZED are allowed from INITIALIZING; this is the step that
        // leaves INITIALIZING.
        setActivate(activate);
        mStateLock.lock();
        try {
            // Waiters are woken only after the state has left INITIALIZING, so their loop ends and
            // they see the final state.
            mInitializedCond.signalAll();
        } finally {
            mStateLock.unlock();
        }
    }

    /* Loads the node's native engine and lets the node set it up. */
    protected void initializeInternal() {
        // Order matters: the engine must exist before its runtime properties are read and before
        // the entries already in mNativeCallbacks are handed to NativeCallbackSetter.
        // onInitialized runs last, while the state is still INITIALIZING.
        mNativeNode = new NativeNode(mNodeId);
        RUNTIME_PROPERTIES.put(getClass(), Arrays.asList(NativeNode.getRuntimeProperties(mNodeId)));
        mNativeCallbacks.forEach(new NativeCallbackSetter(this));
        onInitialized(Collections.emptyMap());
    }

    public void onInitialized(Map<NativeNode.Command<?>, Object[]> initCommands) {
        // Runs each command through nativeCall with its arguments, in the map's iteration order;
        // initializeInternal passes an empty map, so nothing runs from there.
        initCommands.forEach((command, args) -> nativeCall(command, args));
    }

    public void onDeinitialized() {
    }

    /**
     * Reached from initialize when initializeInternal fails. The engine is released and the state
     * is set to DEINITIALIZED directly, without State.a.
     */
    public void handleInitializingFailed(Throwable exception) {
        mStateLock.lock();
        try {
            CLog.d(getNodeTag(), "handleInitializingFailed - initializing failed by %s", exception.toString());
            mInitializingThreadId = -1L;
            releaseNativeNode();
            mState = State.DEINITIALIZED;
            mInitializedCond.signalAll();
        } finally {
            mStateLock.unlock();
        }
    }

    public void setActivate(boolean activate) {
        mStateLock.lock();
        try {
            State newState = activate ? State.ACTIVATED : State.INITIALIZED;
            // An invalid step is logged and dropped, not thrown: setActivate(true) on a
            // DEINITIALIZED node leaves it DEINITIALIZED. Switching between INITIALIZED and
            // ACTIVATED is what starts or stops processing, since needProcessPicture follows
            // isActivated.
            mState.a(newState);
            mState = newState;
        } catch (IllegalStateException e) {
            CLog.w(getNodeTag(), "setActivate(%b) ignored - %s", activate, e.getMessage());
        } finally {
            mStateLock.unlock();
        }
    }

    public void deinitialize() {
        if (mNodeId == -1) {
            dummyDeinitialize();
            return;
        }
        mStateLock.lock();
        try {
            // A repeated or concurrent call returns at once; from INITIALIZING, State.a allows the
            // step to DEINITIALIZING.
            if (isDeInitialized() || isDeInitializing()) {
                return;
            }
            mState.a(State.DEINITIALIZING);
            mState = State.DEINITIALIZING;
        } finally {
            mStateLock.unlock();
        }
        // Called without the lock while the state is DEINITIALIZING, in which waitInitialized
        // returns false. So nativeCall from onDeinitialized throws InvalidOperationException, and
        // tryNativeCall returns null.
        onDeinitialized();
        mStateLock.lock();
        try {
            mInitializingThreadId = -1L;
            releaseNativeNode();
            mState = State.DEINITIALIZED;
        } finally {
            mStateLock.unlock();
        }
    }

    public void abort() {
    }

    public void release() {
        deinitialize();
    }

    protected void releaseNativeNode() {
        if (mNativeNode != null) {
            mNativeNode.releaseNode();
            mNativeNode = null;
        }
    }

    /* Waits up to 5 s for an initializing node; the initializing thread itself may call at once. */
    private boolean waitInitialized(Lock lock, Condition cond) throws InterruptedException {
        // The 5 s budget is one deadline over the whole loop, not per await, so spurious wakeups
        // do not extend it. The caller must hold the lock cond belongs to; await releases it while
        // sleeping, which lets initialize take it to signal.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        // The initializing thread skips the wait; otherwise its own native calls during
        // initializeInternal would sleep the full 5 s.
        while (isInitializing() && mInitializingThreadId != Thread.currentThread().getId()) {
            long left = deadline - System.nanoTime();
            if (left <= 0 || !cond.await(left, TimeUnit.NANOSECONDS)) {
                break;
            }
        }
        // After a timeout a node still INITIALIZING with an engine counts as usable;
        // DEINITIALIZING, DEINITIALIZED or a null engine does not.
        return mNativeNode != null && (isInitialized() || isInitializing());
    }

    protected <RET> RET nativeCallInternal(String name, Lock lock, Condition cond, NativeNode.Command<RET> command,
                                           Object... args) {
        // The lock is held through the native call itself, so native calls on one node run one at
        // a time and never overlap a state change.
        lock.lock();
        try {
            if (!waitInitialized(lock, cond)) {
                throw new InvalidOperationException(String.format(Locale.UK, "%s: %s(%s) fail - node state %s",
                        getNodeTag(), name, command, mState.name()));
            }
            return mNativeNode.nativeCall(command, args);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, then reports the interrupt as an
            // InvalidOperationException.
            Thread.currentThread().interrupt();
            throw new InvalidOperationException(getNodeTag() + ": " + name + " interrupted", e);
        } finally {
            lock.unlock();
        }
    }

    protected <RET> RET tryNativeCallInternal(String name, Lock lock, Condition cond, NativeNode.Command<RET> command,
                                              Object... args) {
        lock.lock();
        try {
            // Same wait as nativeCallInternal, but a node that is not ready, or an interrupt,
            // yields null instead of an exception; a command whose result is null looks the same.
            return waitInitialized(lock, cond) ? mNativeNode.nativeCall(command, args) : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            lock.unlock();
        }
    }

    public <RET> RET nativeCall(NativeNode.Command<RET> command, Object... args) {
        return nativeCallInternal("nativeCall", mStateLock, mInitializedCond, command, args);
    }

    public <RET> RET tryNativeCall(NativeNode.Command<RET> command, Object... args) {
        return tryNativeCallInternal("tryNativeCall", mStateLock, mInitializedCond, command, args);
    }

    /**
     * Valid only while the engine is loaded, since mNativeNode is null before initialize and after
     * deinitialize.
     */
    public void setNativeCallback(int methodId, NativeNode.NativeCallback<?, ?, ?> nativeCallback) {
        mNativeNode.setNativeCallback(methodId, nativeCallback);
    }

    @Override
    public String toString() {
        // Locale.UK keeps the id's formatting independent of the device locale.
        return String.format(Locale.UK, "%s(id %d, %s)", getNodeTag(), mNodeId, mState);
    }
}
