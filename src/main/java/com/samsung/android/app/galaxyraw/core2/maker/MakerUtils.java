/*
 * Holds two helpers for the capture core: a camera device session state enum, and executors that
 * run node chains. The enum checks the current state and allowed transitions, using a fixed table
 * in its nested Rule class. BgNodeChainExecutor copies each incoming Image into one reused
 * ImageBuffer and submits a task that runs the node chain on that buffer on a single background
 * thread. It drops a frame when it is deactivated, when no node wants work, or while the previous
 * task is still running. release stops the thread pool, frees the buffer and then releases the
 * chain.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import android.graphics.ImageFormat;
import android.media.Image;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ExecutorServiceEx;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MakerUtils {
    public enum CamDeviceSessionState {
        DISCONNECTING, DISCONNECTED, CONNECTING, RECONNECTING, CONNECTED, CONNECT_FAILED, DEVICE_CLOSED;

        /**
         * Throws IllegalStateException unless this is exactly the given state, and returns this so
         * calls can be chained.
         */
        public CamDeviceSessionState checkState(CamDeviceSessionState state) {
            if (this != state) {
                throw new IllegalStateException(String.format(Locale.UK,
                        "checkState is fail - current %s state is not %s state", this.name(), state.name()));
            }
            return this;
        }

        /**
         * Same check against a set of accepted states; the message lists every state in the list.
         */
        public CamDeviceSessionState checkState(List<CamDeviceSessionState> states) {
            if (!states.contains(this)) {
                throw new IllegalStateException(String.format(Locale.UK,
                        "checkState is fail - current %s state is not in %s states", this.name(),
                        Arrays.deepToString(states.toArray())));
            }
            return this;
        }

        /**
         * Looks up the allowed successors in Rule and throws on anything else, so it never returns
         * false. For example, CONNECTED to CONNECTING throws, because CONNECTED allows only
         * RECONNECTING, DISCONNECTING, DISCONNECTED and DEVICE_CLOSED. A move to the same state
         * always throws.
         */
        public boolean checkTransitState(CamDeviceSessionState nextState) {
            List<CamDeviceSessionState> possibleNextStates =
                    (List<CamDeviceSessionState>) Rule.getPossibleNextStates().get(this);
            if (!possibleNextStates.contains(nextState)) {
                throw new IllegalStateException(
                        String.format(Locale.UK, "checkTransitState is fail - invalid state transition: "
                                        + "current %s state -> next %s state",
                                this.name(), nextState.name()));
            }
            return true;
        }

        /**
         * Non-throwing alternative to checkState for simple branching.
         */
        public boolean compareState(CamDeviceSessionState state) {
            return this == state;
        }

        public static class Rule {
            /**
             * Maps each state to its allowed next states; it is filled once, when the class loads.
             */
            private static final Map<CamDeviceSessionState, List<CamDeviceSessionState>> POSSIBLE_NEXT_STATES =
                    new EnumMap<>(CamDeviceSessionState.class);

            static {
                // The switch covers all seven constants, so every state gets a non-null list.
                // Arrays.asList and singletonList give fixed-size lists that cannot be added to.
                for (CamDeviceSessionState state : CamDeviceSessionState.values()) {
                    List<CamDeviceSessionState> list = null;
                    switch (state) {
                        case DISCONNECTING:
                            list = Arrays.asList(DISCONNECTED, DEVICE_CLOSED);
                            break;
                        case DISCONNECTED:
                        case CONNECT_FAILED:
                        case DEVICE_CLOSED:
                            list = Collections.singletonList(CONNECTING);
                            break;
                        case CONNECTING:
                        case RECONNECTING:
                            list = Arrays.asList(DISCONNECTED, CONNECTED, CONNECT_FAILED, DEVICE_CLOSED);
                            break;
                        case CONNECTED:
                            list = Arrays.asList(RECONNECTING, DISCONNECTING, DISCONNECTED, DEVICE_CLOSED);
                            break;
                    }
                    POSSIBLE_NEXT_STATES.put(state, list);
                }
            }

            private Rule() {
            }

            /**
             * Returns the map itself with a raw type, so callers cast each value list, as
             * checkTransitState does.
             */
            public static Map getPossibleNextStates() {
                return POSSIBLE_NEXT_STATES;
            }
        }
    }

    /**
     * Binds a node chain to an input type; subclasses decide how input becomes the chain's process
     * data and what execute returns.
     */
    public abstract static class NodeChainExecutorBase<InputData_T, ProcessData_T, OutputData_T> {
        protected final NodeChain<ProcessData_T, OutputData_T> mNodeChain;

        public NodeChainExecutorBase(NodeChain<ProcessData_T, OutputData_T> nodeChain) {
            mNodeChain = nodeChain;
        }

        public abstract OutputData_T execute(InputData_T inputData, ExtraBundle parameters);

        public void release() {
            mNodeChain.release();
        }
    }

    /**
     * Feeds camera Images into a chain that processes ImageBuffers; execute returns nothing
     * because processing happens later on the worker thread.
     */
    public static class BgNodeChainExecutor extends NodeChainExecutorBase<Image, ImageBuffer, Void> {
        private final ExecutorServiceEx mThreadPool;
        private static final CLog.Tag TAG = new CLog.Tag(BgNodeChainExecutor.class.getSimpleName());
        /**
         * Holds one core interface per node, taken from each node's input port of the chain key's
         * port type, and queried before every frame.
         */
        private final List<Node.CoreInterface<ImageBuffer>> mNodeCoreInterfaceList = new ArrayList<>();
        private final Size mImageSize;
        /**
         * Allocated lazily on the first frame and reused for every later one; the background task
         * reads it through the outer instance.
         */
        private ImageBuffer mImageBuffer;
        /**
         * Holds the last submitted task; a new frame is accepted only when this is null or done.
         */
        private Future<?> mFuture;
        private boolean mIsActivated;

        public BgNodeChainExecutor(NodeChain<ImageBuffer, Void> nodeChain, Size imageSize) {
            super(nodeChain);
            // A single thread means at most one chain run is in flight at a time.
            mThreadPool = new ExecutorServiceEx(Executors.newSingleThreadExecutor());
            mIsActivated = true;
            mImageSize = imageSize;

            Node.PortType portType = nodeChain.key.getPortType();
            for (Node node : nodeChain.getNodes()) {
                mNodeCoreInterfaceList.add((Node.CoreInterface<ImageBuffer>) node.getInputPort(portType).coreInterface);
            }
        }

        @Override
        public synchronized Void execute(Image image, ExtraBundle parameters) {
            Void nodeChainOutput = null;
            if (isActivated() && checkAvailableNode()) {
                // Skipping frames while a task runs also keeps the copy from overwriting the
                // buffer the running chain is reading.
                if (mFuture == null || mFuture.isDone()) {
                    try {
                        if (!mThreadPool.executor.isShutdown()) {
                            // The buffer size comes from mImageSize and the first image's format;
                            // later frames reuse that allocation whatever their format.
                            if (mImageBuffer == null) {
                                ImgFormat imgFormat = ImgFormat.fromCode(image.getFormat());
                                mImageBuffer = ImageBuffer.allocate2(imgFormat.computeSize(mImageSize, null), null);
                            }
                            mImageBuffer.rewind();

                            StrideInfo strideInfoExternal = new StrideInfo(image);
                            // Packed images are copied as they are. Non-packed YUV_420_888 is
                            // repacked to NV21, and P010 returns without submitting a task.
                            if (strideInfoExternal.isPackedFormat()) {
                                mImageBuffer.putImage(image);
                            } else {
                                switch (image.getFormat()) {
                                    case ImageFormat.YUV_420_888:
                                        ImageUtils.convertFlexibleYuv420888ToPackedNV21(image, mImageBuffer);
                                        break;
                                    case ImageFormat.YCBCR_P010:
                                        CLog.e(TAG, "YCbCrP010 format is not supported");
                                        return nodeChainOutput;
                                }
                            }

                            mFuture = mThreadPool.executor.submit(new BackgroundNodeChainTask(parameters));
                        }
                    } catch (Exception exception) {
                        CLog.e(TAG, "execute fail - " + exception);
                    }
                }
            }
            return nodeChainOutput;
        }

        /**
         * Returns true as soon as one node reports needProcess; with no nodes it returns false, so
         * every frame is skipped.
         */
        private boolean checkAvailableNode() {
            boolean isAvailable = false;
            for (Node.CoreInterface<ImageBuffer> coreInterface : mNodeCoreInterfaceList) {
                if (coreInterface.needProcess()) {
                    isAvailable = true;
                    break;
                }
            }
            return isAvailable;
        }

        public boolean isActivated() {
            return mIsActivated;
        }

        /**
         * Clearing the flag makes execute drop frames from then on; it does not stop a task that
         * is already running.
         */
        public void setActivate(boolean isActivate) {
            mIsActivated = isActivate;
        }

        @Override
        public synchronized void release() {
            mThreadPool.release(TAG);
            if (mImageBuffer != null) {
                mImageBuffer.release();
                mImageBuffer = null;
            }
            super.release();
        }

        /**
         * An inner class, so run reads mNodeChain and mImageBuffer when it executes, not when it
         * is submitted.
         */
        public class BackgroundNodeChainTask implements Runnable {
            private final ExtraBundle mBundle;

            private BackgroundNodeChainTask(ExtraBundle bundle) {
                mBundle = bundle;
            }

            @Override
            public void run() {
                try {
                    mNodeChain.process(mBundle, mImageBuffer);
                } catch (InvalidOperationException exception) {
                    CLog.e(TAG, "BackgroundNodeChainTask fail - " + exception);
                }
            }
        }
    }
}
