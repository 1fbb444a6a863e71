/*
 * Converts pictures between an in-memory ImageBuffer and an ImageFile, as a node whose two picture
 * input ports both hand their input to a processConvert overload. Callers first register an
 * input-to-output port pair with setPortType, which stores one shared OutputConfiguration under
 * both keys. For file output they then supply the target object with setOutputObj, which finds
 * that configuration by output type. On each picture, processConvert looks up the configuration by
 * the fixed input port type, checks the output buffer class, copies the data and forwards it
 * through Node.set. Any lookup, type or copy failure is logged, reported through
 * NodeCallback.onError and yields null.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageFile;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConverterNode extends Node {

    private static final CLog.Tag CONVERTER_TAG = new CLog.Tag(ConverterNode.class.getSimpleName());
    /**
     * Called on every failed conversion; the constructor rejects null, so processConvert calls it
     * without a check.
     */
    private final NodeCallback mNodeCallback;
    /**
     * Keyed by input port type, holding the same OutputConfiguration object as mOutputPortTypeMap,
     * so a target set by output type is seen when processConvert looks it up by input type.
     * ConcurrentHashMap rejects null keys and values.
     */
    private final Map<PortType<?>, OutputConfiguration<?>> mInputPortTypeMap = new ConcurrentHashMap<>();
    /**
     * Keyed by output port type, so setOutputObj can reach a configuration without knowing its
     * input type.
     */
    private final Map<PortType<?>, OutputConfiguration<?>> mOutputPortTypeMap = new ConcurrentHashMap<>();

    public interface NodeCallback {
        void onError();
    }

    /**
     * Pairs an output port type with the object processConvert writes into; outputObj stays null
     * until setOutputObj fills it.
     */
    public static class OutputConfiguration<T> {
        public Object outputObj;
        public final PortType<T> portType;

        public OutputConfiguration(PortType<T> portType) {
            this.portType = portType;
        }
    }

    public ConverterNode(NodeCallback callback) {
        super(280, CONVERTER_TAG, false);
        ConditionChecker.checkNotNullWithMessage(callback, "callback");

        mNodeCallback = callback;

        // configure PORT_TYPE_PICTURE_FILE -> ImageBuffer
        INPUTPORT_PICTURE_FILE.coreInterface = new CoreInterface<ImageFile>() {
            @Override
            public final Object process(ImageFile input, ExtraBundle inputBundle) {
                // The file port uses the ImageFile overload, which converts a file into a new
                // ImageBuffer.
                return processConvert(input, inputBundle);
            }

            @Override
            public final boolean needProcess() {
                return needProcessPicture();
            }
        };
        INPUTPORT_PICTURE_FILE.secondaryInterface = null;

        // configure PORT_TYPE_PICTURE -> ImageFile
        INPUTPORT_PICTURE.coreInterface = new CoreInterface<ImageBuffer>() {
            @Override
            public final Object process(ImageBuffer input, ExtraBundle inputBundle) {
                // The buffer port uses the ImageBuffer overload, which writes into the ImageFile
                // given by setOutputObj.
                return processConvert(input, inputBundle);
            }

            @Override
            public final boolean needProcess() {
                return needProcessPicture();
            }
        };
        INPUTPORT_PICTURE.secondaryInterface = null;
    }

    /**
     * Each call builds a fresh configuration, so calling it again for the same types drops any
     * outputObj set before; setOutputObj has to follow the latest setPortType.
     */
    public <T> void setPortType(PortType<?> inputType, PortType<T> outputType) {
        CLog.i(CONVERTER_TAG, "setPortType - inputType %s, outputType %s", inputType, outputType);
        ConditionChecker.checkNotNullWithMessage(inputType, "inputType");
        ConditionChecker.checkNotNullWithMessage(outputType, "outputType");

        OutputConfiguration<T> outputConfiguration = new OutputConfiguration<>(outputType);
        mInputPortTypeMap.put(inputType, outputConfiguration);
        mOutputPortTypeMap.put(outputType, outputConfiguration);

    }

    /**
     * Throws InvalidOperationException unless setPortType has already registered outputType. The
     * unchecked cast matches how setPortType built the entry from the same PortType<T>.
     */
    public <T> void setOutputObj(PortType<T> outputType, T outputObj) {
        CLog.i(CONVERTER_TAG, "setOutputObj - outputType %s, outputObj %s", outputType, outputObj);
        ConditionChecker.checkNotNullWithMessage(outputType, "outputType");
        ConditionChecker.checkNotNullWithMessage(outputObj, "outputObj");

        OutputConfiguration<T> outputConfiguration = (OutputConfiguration<T>) mOutputPortTypeMap.get(outputType);
        if (outputConfiguration == null) {
            throw new InvalidOperationException(String.format(Locale.UK,
                    "setOutputObj fail - can't find outputConfiguration for %s", outputType));
        }
        outputConfiguration.outputObj = outputObj;
    }

    /**
     * Picture handlers here return the buffer unchanged; conversion only happens through the
     * input-port interfaces set in the constructor.
     */
    @Override
    public ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle extra) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle extra) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle extra) {
        return buffer;
    }

    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle extra) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle extra) {
        return buffer;
    }

    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle extra) {
        return buffer;
    }

    /**
     * Needs a configuration registered for PORT_TYPE_PICTURE whose output bufferClass is
     * ImageFile, plus an ImageFile outputObj. Example: setPortType(PORT_TYPE_PICTURE, X) with
     * X.bufferClass == ImageFile, then setOutputObj(X, file); each buffer is then written into
     * file and sent on X's output port.
     */
    public Object processConvert(ImageBuffer buffer, ExtraBundle extra) {
        CLog.e(CONVERTER_TAG, "processConvert");

        // Check input port type
        OutputConfiguration<?> converterConfiguration = mInputPortTypeMap.get(Node.PORT_TYPE_PICTURE);
        if (converterConfiguration == null) {
            CLog.d(CONVERTER_TAG, "processConvert fail - can't find converterConfiguration for %s", Node.PORT_TYPE_PICTURE);
            mNodeCallback.onError();
            return null;
        }

        // Check output port type
        Class<?> outputBufferType = converterConfiguration.portType.bufferClass;
        // Only ImageFile targets are handled; any other buffer class takes the else branch and
        // fails.
        if (ImageFile.class.equals(outputBufferType)) {
            Object outputObj = converterConfiguration.outputObj;
            // instanceof is also false for null, so a missing setOutputObj call fails here.
            if (!(outputObj instanceof ImageFile)) {
                CLog.d(CONVERTER_TAG, "processConvert fail - outputObj(%s) is not compatible with %s", outputObj, ImageFile.class);
                mNodeCallback.onError();
                return null;
            }

            try {
                ImageFile imageFile = (ImageFile) outputObj;
                // Only IllegalArgumentException and InvalidOperationException are caught below;
                // other exceptions propagate to the caller.
                buffer.getInto(imageFile);
                OutputPort<ImageFile> outputPort = (OutputPort<ImageFile>) getOutputPort(converterConfiguration.portType);
                return Node.set(outputPort, imageFile, extra);
            } catch (IllegalArgumentException | InvalidOperationException e) {
                CLog.error(CONVERTER_TAG, "processConvert fail - " + e);
                mNodeCallback.onError();
                return null;
            }

        } else {
            CLog.d(CONVERTER_TAG, "processConvert fail - converting to %s is not supported yet", converterConfiguration.portType.bufferClass);
            mNodeCallback.onError();
            return null;
        }
    }

    /**
     * Needs a configuration registered for PORT_TYPE_PICTURE_FILE with an ImageBuffer output type;
     * outputObj is not used, because a new buffer is allocated on every call.
     */
    public Object processConvert(ImageFile imageFile, ExtraBundle extra) {
        CLog.e(CONVERTER_TAG, "processConvert");

        // Check input port type
        OutputConfiguration<?> converterConfiguration = mInputPortTypeMap.get(Node.PORT_TYPE_PICTURE_FILE);
        if (converterConfiguration == null) {
            CLog.d(CONVERTER_TAG, "processConvert fail - can't find converterConfiguration for %s", Node.PORT_TYPE_PICTURE_FILE);
            mNodeCallback.onError();
            return null;
        }

        // Check output port type
        Class<?> outputBufferType = converterConfiguration.portType.bufferClass;
        if (ImageBuffer.class.equals(outputBufferType)) {

            try {
                long fileSize = imageFile.length();
                // An empty file, with length 0, is rejected before anything is allocated.
                if (fileSize < 1) {
                    CLog.d(CONVERTER_TAG, "processConvert fail - picture file size(%d) is invalid", fileSize);
                    mNodeCallback.onError();
                    return null;
                }

                // The allocation size is the file length, so a 3,000,000-byte file gets a
                // 3,000,000-size buffer that carries the file's info.
                ImageBuffer buffer = ImageBuffer.allocate2((int) fileSize, imageFile.info);
                buffer.put(imageFile);
                // Rewinding after put lets the next node read the copied data from the start.
                buffer.rewind();
                OutputPort<ImageBuffer> outputPort = (OutputPort<ImageBuffer>) getOutputPort(converterConfiguration.portType);
                return Node.set(outputPort, buffer, extra);
            } catch (IllegalArgumentException | InvalidOperationException e) {
                CLog.error(CONVERTER_TAG, "processConvert fail - " + e);
            }

            // Only reached after the catch, because the success path has already returned.
            mNodeCallback.onError();
            return null;

        } else {
            CLog.d(CONVERTER_TAG, "processConvert fail - converting to %s is not supported yet", converterConfiguration.portType.bufferClass);
            mNodeCallback.onError();
            return null;
        }
    }

}
