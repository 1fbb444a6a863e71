/*
 * Carries one notification from a camera device to whichever of many callback interfaces the given
 * forwarder wraps, so the event can be queued and delivered later by run(). A single task type
 * covers all of them. The forwarder, the first call argument and the payload are all held untyped,
 * and kind both selects the callback method and decides how each of them is cast back. Most kinds
 * pass a Long first, but a few reuse that slot for an Integer or a ByteBuffer. A mismatch between
 * kind and the objects supplied shows up as a ClassCastException only when run() executes, never
 * at construction.
 */
package com.samsung.android.app.galaxyraw.core2.callback.forwarder;

import com.samsung.android.app.galaxyraw.core2.CamDevice;
import com.samsung.android.app.galaxyraw.core2.callback.ActionShotResultCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AeInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AfInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AstroPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.AutoFramingInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BokehInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BrightnessValueCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstPictureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.BurstShotFpsCallback;
import com.samsung.android.app.galaxyraw.core2.callback.CameraRunningDebugInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ColorTemperatureCallback;
import com.samsung.android.app.galaxyraw.core2.callback.CompositionGuideInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DepthInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DofMultiInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DynamicShotCaptureDurationCallback;
import com.samsung.android.app.galaxyraw.core2.callback.DynamicShotInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.EvCompensationValueCallback;
import com.samsung.android.app.galaxyraw.core2.callback.ExposureTimeCallback;
import com.samsung.android.app.galaxyraw.core2.callback.FaceDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.HandGestureDetectionInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.HyperlapseInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LensDirtyDetectCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LensInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LightConditionCallback;
import com.samsung.android.app.galaxyraw.core2.callback.LiveHdrStateCallback;
import com.samsung.android.app.galaxyraw.core2.callback.MultiViewInfoCallback;
import com.samsung.android.app.galaxyraw.core2.callback.NaturalBlurInfoCallback;
import com.samsung.android.app.galaxyraw.core2.container.CompositionGuideInfo;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.core2.container.PictureDataInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class CallbackDispatchTask implements Runnable {
    public final int kind;
    public final CamDevice device;
    public final Object payload;
    /**
     * This field holds the first argument of the target method, whatever its meaning: a Long for
     * most kinds, an Integer for kinds 3 and 22, and a ByteBuffer for kind 10.
     */
    public final Comparable timestamp;
    /**
     * It is typed as Object because each kind expects a different forwarder class. run() casts it
     * to the class the kind names and then reads that forwarder's target.
     */
    public final Object forwarder;

    /**
     * The parameters follow the order of the target call, except that forwarder comes first and
     * kind last. Nothing is checked here, so a wrong combination is only caught later, in run().
     */
    public CallbackDispatchTask(Object forwarder, Comparable timestamp, Object payload, CamDevice device,int kind) {
        this.kind = kind;
        this.forwarder = forwarder;
        this.timestamp = timestamp;
        this.payload = payload;
        this.device = device;
    }
    @Override
    public final void run() {
        // Kinds are matched exactly. Any value without its own case, including negative values and
        // 8 and 9, falls through to the natural blur branch at the end.
        switch (kind) {
            case 0:
                ActionShotResultCallbackForwarder actionShotForwarder = (ActionShotResultCallbackForwarder) forwarder;
                ((ActionShotResultCallback) actionShotForwarder.target).onActionShotResult((Long) timestamp,(long[]) payload,device);
                return;
            case 1:
                AeInfoCallbackForwarder aeInfoForwarder = (AeInfoCallbackForwarder) forwarder;
                ((AeInfoCallback) aeInfoForwarder.target).onAeInfoChanged((Long) timestamp,(AeInfoCallback.AeInfo)payload,device);
                return;
            case 2:
                AfInfoCallbackForwarder afInfoForwarder = (AfInfoCallbackForwarder) forwarder;
                ((AfInfoCallback) afInfoForwarder.target).onAfInfoChanged((Long) timestamp,(AfInfoCallback.AfInfo)payload,device);
                return;
            case 3:
                AstroPictureCallbackForwarder astroForwarder = (AstroPictureCallbackForwarder) forwarder;
                ((AstroPictureCallback) astroForwarder.target).onAstroStatus((Integer) timestamp,(Integer)payload,device);
                return;
            case 4:
                AutoFramingInfoCallbackForwarder autoFramingForwarder = (AutoFramingInfoCallbackForwarder) forwarder;
                ((AutoFramingInfoCallback) autoFramingForwarder.target).onAutoFramingInfoChanged((Long) timestamp,(AutoFramingInfoCallback.AutoFramingInfo)payload,device);
                return;
            case 5:
                BokehInfoCallbackForwarder bokehForwarder = (BokehInfoCallbackForwarder) forwarder;
                ((BokehInfoCallback) bokehForwarder.target).onBokehInfoChanged((Long) timestamp,(BokehInfoCallback.BokehInfo)payload,device);
                return;
            // Kinds 5 and 6 share one forwarder class and differ only in the method and the
            // payload type, BokehInfo against BokehInfo_V2. A V2 payload sent with kind 5
            // therefore fails its cast.
            case 6:
                BokehInfoCallbackForwarder bokehV2Forwarder = (BokehInfoCallbackForwarder) forwarder;
                ((BokehInfoCallback) bokehV2Forwarder.target).onBokehInfoV2Changed((Long) timestamp,(BokehInfoCallback.BokehInfo_V2) payload,device);
                return;
            case 7:
                // Kinds 7, 11, 13, 15, 17, 19, 26 and 27 all carry an Integer payload after a
                // Long, so only the forwarder cast and the method tell them apart.
                BrightnessValueCallbackForwarder brightnessForwarder = (BrightnessValueCallbackForwarder) forwarder;
                ((BrightnessValueCallback) brightnessForwarder.target).onBrightnessValueChanged((Long) timestamp,(Integer)payload,device);
                return;
            // Kind 10 calls onBurstPictureTaken through the burst picture forwarder.
            case 10:
                // The picture bytes arrive through the timestamp slot as a ByteBuffer, and the
                // PictureDataInfo arrives through payload.
                BurstPictureCallbackForwarder burstForwarder = (BurstPictureCallbackForwarder) forwarder;
                ((BurstPictureCallback) burstForwarder.target).onBurstPictureTaken((ByteBuffer) timestamp,(PictureDataInfo)payload,device);
                return;
            case 11:
                BurstShotFpsCallbackForwarder burstFpsForwarder = (BurstShotFpsCallbackForwarder) forwarder;
                ((BurstShotFpsCallback) burstFpsForwarder.target).onBurstShotFpsChanged((Long) timestamp,(Integer) payload,device);
                return;
            case 12:
                CameraRunningDebugInfoCallbackForwarder debugInfoForwarder = (CameraRunningDebugInfoCallbackForwarder) forwarder;
                ((CameraRunningDebugInfoCallback) debugInfoForwarder.target).onCameraRunningDebugInfoChanged((Long) timestamp,(byte[])payload,device);
                return;
            case 13:
                ColorTemperatureCallbackForwarder colorTemperatureForwarder = (ColorTemperatureCallbackForwarder) forwarder;
                ((ColorTemperatureCallback) colorTemperatureForwarder.target).onColorTemperatureChanged((Long) timestamp,(Integer)payload,device);
                return;
            case 14:
                CompositionGuideInfoCallbackForwarder compositionGuideForwarder = (CompositionGuideInfoCallbackForwarder) forwarder;
                ((CompositionGuideInfoCallback) compositionGuideForwarder.target).onCompositionGuideInfoChanged((Long) timestamp,(CompositionGuideInfo)payload,device);
                return;
            case 15:
                DepthInfoCallbackForwarder depthInfoForwarder = (DepthInfoCallbackForwarder) forwarder;
                ((DepthInfoCallback) depthInfoForwarder.target).onDepthInfoChanged((Long)timestamp,(Integer)payload,device);
                return;
            case 16:
                DofMultiInfoCallbackForwarder dofMultiForwarder = (DofMultiInfoCallbackForwarder) forwarder;
                ((DofMultiInfoCallback)dofMultiForwarder.target).onDofMultiInfoChanged((Long) timestamp,(DofMultiInfoCallback.DofMultiInfo)payload,device);
                return;
            case 17:
                DynamicShotCaptureDurationCallbackForwarder captureDurationForwarder = (DynamicShotCaptureDurationCallbackForwarder) forwarder;
                ((DynamicShotCaptureDurationCallback) captureDurationForwarder.target).onDynamicShotCaptureDurationChanged((Long) timestamp,(Integer) payload,device);
                return;
            case 18:
                DynamicShotInfoCallbackForwarder dynamicShotForwarder = (DynamicShotInfoCallbackForwarder) forwarder;
                ((DynamicShotInfoCallback) dynamicShotForwarder.target).onDynamicShotInfoChanged((Long) timestamp, (DynamicShotInfo) payload,device);
                return;
            case 19:
                EvCompensationValueCallbackForwarder evCompensationForwarder = (EvCompensationValueCallbackForwarder) forwarder;
                ((EvCompensationValueCallback) evCompensationForwarder.target).onEvCompensationValueChanged((Long) timestamp, (Integer) payload,device);
                return;
            case 20:
                ExposureTimeCallbackForwarder exposureTimeForwarder = (ExposureTimeCallbackForwarder) forwarder;
                ((ExposureTimeCallback) exposureTimeForwarder.target).onExposureTimeChanged((Long) timestamp,(Long)payload,device);
                return;
            case 21:
                FaceDetectionInfoCallbackForwarder faceDetectionForwarder = (FaceDetectionInfoCallbackForwarder) forwarder;
                ((FaceDetectionInfoCallback) faceDetectionForwarder.target).onFaceDetection((Long)timestamp,(FaceDetectionInfoCallback.FaceDetectionInfo)payload,device);
                return;
            case 22:
                HandGestureDetectionInfoCallbackForwarder handGestureForwarder = (HandGestureDetectionInfoCallbackForwarder) forwarder;
                ((HandGestureDetectionInfoCallback)handGestureForwarder.target).onHandGestureDetected((Integer)timestamp,(ArrayList)payload,device);
                return;
            case 23:
                HyperlapseInfoCallbackForwarder hyperlapseForwarder = (HyperlapseInfoCallbackForwarder) forwarder;
                ((HyperlapseInfoCallback) hyperlapseForwarder.target).onHyperlapseInfoChanged((Long)timestamp,(HyperlapseInfoCallback.HyperlapseInfo)payload,device);
                return;
            case 24:
                LensDirtyDetectCallbackForwarder lensDirtyForwarder = (LensDirtyDetectCallbackForwarder) forwarder;
                ((LensDirtyDetectCallback) lensDirtyForwarder.target).onLensDirtyDetected((Long) timestamp, (Boolean)payload,device);
                return;
            case 25:
                LensInfoCallbackForwarder lensInfoForwarder = (LensInfoCallbackForwarder) forwarder;
                ((LensInfoCallback) lensInfoForwarder.target).onLensInfoChanged((Long) timestamp,(LensInfoCallback.LensInfo)payload,device);
                return;
            case 26:
                LightConditionCallbackForwarder lightConditionForwarder = (LightConditionCallbackForwarder) forwarder;
                ((LightConditionCallback) lightConditionForwarder.target).onLightConditionChanged((Long) timestamp,(Integer)payload,device);
                return;
            case 27:
                LiveHdrStateCallbackForwarder liveHdrForwarder = (LiveHdrStateCallbackForwarder) forwarder;
                ((LiveHdrStateCallback) liveHdrForwarder.target).onLiveHdrStateChanged((Long) timestamp,(Integer)payload,device);
                return;
            case 28:
                MultiViewInfoCallbackForwarder multiViewForwarder = (MultiViewInfoCallbackForwarder) forwarder;
                ((MultiViewInfoCallback) multiViewForwarder.target).onMultiViewInfoChanged((Long) timestamp,(MultiViewInfoCallback.MultiViewInfo)payload,device);
                return;
            // Kinds 28 and below with no case of their own, and all values above 28, reach
            // onNaturalBlurInfoChanged. Their payload must therefore be a NaturalBlurInfo.
            default:
                NaturalBlurInfoCallbackForwarder naturalBlurForwarder = (NaturalBlurInfoCallbackForwarder) forwarder;
                ((NaturalBlurInfoCallback) naturalBlurForwarder.target).onNaturalBlurInfoChanged((Long) timestamp,(NaturalBlurInfoCallback.NaturalBlurInfo) payload,device);
                return;
        }
    }
}
