/*
 * Gives picture-processing nodes a common base whose hooks for raw, YUV, HEIC, JPEG, RGBA and
 * recovery pictures all return the input buffer untouched, so a subclass overrides only the
 * formats it transforms. reconfigure is a no-op hook that a subclass can override to take a new
 * capability. The nested LocaltmInitParam is a plain holder of per-capture values (faces, zoom,
 * scene, gain, exposure and mode hints) that a subclass fills and hands on with the picture.
 * LocaltmNodeCallback adds nothing to NodeCallback and gives this node family its own callback
 * type.
 */
package com.samsung.android.app.galaxyraw.core2.node.localtm;

import android.hardware.camera2.params.Face;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Arrays;

public abstract class LocaltmNodeBase extends Node {

    /**
     * Declares no methods of its own, so any callback passed as this type behaves exactly as a
     * NodeCallback.
     */
    public interface LocaltmNodeCallback extends NodeCallback {
    }

    /**
     * Fields are public and mutable with no validation. Whoever builds an instance fills what it
     * knows and relies on constructor defaults for the rest.
     */
    public static class LocaltmInitParam {
        public int[] personalizeParams;
        public int colorTemperature;
        public float gain;
        public float drcRatio;

        public float zoomRatio;
        public long sceneIndex;
        public Face[] faces;
        public int runType;
        public String cameraType;
        public int ev;
        public int[] specialSceneAe;
        public int personalPresetIndex;
        public int cameraPhysicalType;
        public int shootingMode;
        public int lightCondition;
        public int brightnessValue;
        public int overHeatHint;

        /**
         * Sets only zoomRatio (1.0), sceneIndex (-1) and personalPresetIndex (0). The other
         * numbers stay 0, and faces, cameraType and the int arrays stay null.
         */
        public LocaltmInitParam() {
            zoomRatio = 1.0f;
            sceneIndex = -1;
            personalPresetIndex = 0;
        }

        /**
         * Assigns all seventeen fields one to one, and the parameter order differs from the field
         * order (faces and zoom come first), so match call arguments by name. Arrays are stored by
         * reference, so later changes the caller makes to faces or the int arrays show through
         * here.
         */
        public LocaltmInitParam(Face[] facesObj, float zoomVal, long sceneIndex, float gain, float drcRatio, int runType,
                         String cameraType, int ev, int[] specialSceneAe, int personalPresetIndex,
                         int[] personalizeParams, int colorTemperature, int cameraPhysicalType, int shootingMode,
                         int lightCondition, int brightnessValue, int overHeatHint) {
            this.faces = facesObj;
            this.zoomRatio = zoomVal;
            this.sceneIndex = sceneIndex;
            this.gain = gain;
            this.drcRatio = drcRatio;
            this.runType = runType;
            this.cameraType = cameraType;
            this.ev = ev;
            this.specialSceneAe = specialSceneAe;
            this.personalPresetIndex = personalPresetIndex;
            this.personalizeParams = personalizeParams;
            this.colorTemperature = colorTemperature;
            this.cameraPhysicalType = cameraPhysicalType;
            this.shootingMode = shootingMode;
            this.lightCondition = lightCondition;
            this.brightnessValue = brightnessValue;
            this.overHeatHint = overHeatHint;
        }

        @Override
        public String toString() {
            // Expands arrays element by element with Arrays.toString, which prints null for a
            // missing array, so the string can be logged even when faces or the int arrays are
            // unset.
            return "LocaltmInitParam{" +
                    "faces=" + Arrays.toString(faces) +
                    ", zoomRatio=" + zoomRatio +
                    ", sceneIndex=" + sceneIndex +
                    ", gain=" + gain +
                    ", drcRatio=" + drcRatio +
                    ", runType=" + runType +
                    ", cameraType='" + cameraType + '\'' +
                    ", ev=" + ev +
                    ", specialSceneAe=" + Arrays.toString(specialSceneAe) +
                    ", personalPresetIndex=" + personalPresetIndex +
                    ", personalizeParams=" + Arrays.toString(personalizeParams) +
                    ", colorTemperature=" + colorTemperature +
                    ", cameraPhysicalType=" + cameraPhysicalType +
                    ", shootingMode=" + shootingMode +
                    ", lightCondition=" + lightCondition +
                    ", brightnessValue=" + brightnessValue +
                    ", overHeatHint=" + overHeatHint +
                    '}';
        }
    }

    /**
     * Passes id, log tag and thread flag straight to Node; the base keeps no state of its own.
     */
    public LocaltmNodeBase(int nodeId, CLog.Tag tag, boolean threadEnabled) {
        super(nodeId, tag, threadEnabled);
    }

    @Override
    public ImageBuffer processPictureRaw(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureYuv(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureHeic(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    @Override
    public ImageBuffer processPictureJpeg(ImageBuffer buffer, ExtraBundle jpegExtraBundle) {
        return buffer;
    }

    /**
     * The RGBA and recovery hooks use the same pass-through default as the four hooks above.
     */
    public ImageBuffer processPictureRgba(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    public ImageBuffer processPictureRecovery(ImageBuffer buffer, ExtraBundle pictureExtraBundle) {
        return buffer;
    }

    /**
     * The default ignores the new capability. A subclass that caches a capability overrides this
     * to replace its copy.
     */
    public void reconfigure(CamCapability capability) {
        // Do nothing as default.
    }
}
