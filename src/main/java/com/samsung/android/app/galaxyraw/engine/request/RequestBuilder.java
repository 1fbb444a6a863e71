/*
 * Builds the engine's Request objects on demand from a table that pairs each RequestId with a
 * factory function. The static initializer fills an EnumMap with method references to the private
 * create methods. It then checks that the map holds an entry for every RequestId constant, so an
 * id added without a factory makes class initialization fail. buildRequest looks up the id's
 * factory and calls it with the engine, both holders and an untyped argument. Each factory casts
 * that argument to the type its Request constructor takes, so callers must pair each id with a
 * matching argument or null.
 */
package com.samsung.android.app.galaxyraw.engine.request;

import com.samsung.android.app.galaxyraw.core2.MakerPrivateCommand;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotInfo;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.InternalEngine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;

import java.util.EnumMap;

/**
 * Holds only static members and has a private constructor, so it works as a lookup table plus
 * factory functions and is never instantiated.
 */
class RequestBuilder {
    /**
     * Filled once in the static block and only read afterwards; EnumMap keys are restricted to
     * RequestId constants, so each id can map to at most one factory.
     */
    private static final EnumMap<RequestId, Builder> mRequestMap;

    static {
        // Double-brace initialization creates an anonymous EnumMap subclass whose instance
        // initializer runs these puts. Putting the same id twice would overwrite the earlier
        // factory and leave the map smaller than the enum, which the size check below then
        // rejects.
        mRequestMap = new EnumMap<RequestId, Builder>(RequestId.class) {{
                // Open, close and connect (below) are the only factories that pass cameraHolder
                // on; every other request is built from makerHolder, engine, id and sometimes arg.
                put(RequestId.OPEN_CAMERA,                              RequestBuilder::createOpenCameraRequest);
                put(RequestId.HANDLE_CAMERA_ERROR,                      RequestBuilder::createHandleCameraErrorRequest);
                put(RequestId.CLOSE_CAMERA,                             RequestBuilder::createCloseCameraRequest);

                // Maker lifecycle group: initialize and switch-target take an Integer argument,
                // while both update requests ignore arg.
                put(RequestId.INITIALIZE_MAKER,                         RequestBuilder::createInitializeMakerRequest);
                put(RequestId.UPDATE_MAKER,                             RequestBuilder::createUpdateMakerRequest);
                put(RequestId.UPDATE_MULTI_MAKER,                       RequestBuilder::createUpdateMultiMakerRequest);
                put(RequestId.SWITCH_TARGET_MAKER,                      RequestBuilder::createSwitchTargetMakerRequest);

                // Preview setup group; only the surface-size change and the notify entries read
                // arg, and the three wait entries ignore it.
                put(RequestId.WAIT_PREVIEW_SURFACE,                     RequestBuilder::createWaitPreviewSurfaceRequest);
                put(RequestId.WAIT_EXTRA_PREVIEW_SURFACE,               RequestBuilder::createWaitExtraPreviewSurfaceRequest);
                put(RequestId.WAIT_EXTRA_PREVIEW_TEXTURE_VIEW,          RequestBuilder::createWaitExtraPreviewTextureViewRequest);
                put(RequestId.CHANGE_PREVIEW_SURFACE_SIZE,              RequestBuilder::createChangePreviewSurfaceSizeRequest);
                put(RequestId.PREPARE_MAKER,                            RequestBuilder::createPrepareMakerRequest);
                put(RequestId.START_CONNECTING_MAKER,                   RequestBuilder::createStartConnectingMakerRequest);
                put(RequestId.CONNECT_MAKER,                            RequestBuilder::createConnectMakerRequest);
                put(RequestId.NOTIFY_SWITCH_CAMERA_PREPARED,            RequestBuilder::createNotifySwitchCameraPreparedRequest);
                put(RequestId.NOTIFY_CHANGE_SHOOTING_MODE_COMPLETED,    RequestBuilder::createNotifyChangeShootingModeCompletedRequest);
                put(RequestId.PREPARE_START_PREVIEW,                    RequestBuilder::createPrepareStartPreviewRequest);

                // Preview control group: apply-settings and restart both expect a
                // MakerPublicSettingsUpdater, and stop-preview expects a Boolean.
                put(RequestId.START_PREVIEW,                            RequestBuilder::createStartPreviewRequest);
                put(RequestId.STOP_PREVIEW,                             RequestBuilder::createStopPreviewRequest);
                put(RequestId.APPLY_SETTINGS,                           RequestBuilder::createApplySettingsRequest);
                put(RequestId.WAIT_LAST_SETTINGS_APPLIED,               RequestBuilder::createWaitLastSettingsAppliedRequest);
                put(RequestId.RESTART_PREVIEW,                          RequestBuilder::createRestartPreviewRequest);

                // Capture group; the take, burst and processing requests carry a DynamicShotInfo,
                // and the stop, cancel and wait requests take no argument.
                put(RequestId.PREPARE_TAKE_PICTURE,                     RequestBuilder::createPrepareTakePictureRequest);
                put(RequestId.WAIT_AE_AF_TRIGGER_STATE_CHANGED,         RequestBuilder::createWaitAeAfTriggerStateChangedRequest);
                put(RequestId.SET_TRANSIENT_CAPTURE_ACTION,             RequestBuilder::createSetTransientCaptureActionRequest);
                put(RequestId.TAKE_PICTURE,                             RequestBuilder::createTakePictureRequest);
                put(RequestId.TAKE_PROCESSING_PICTURE,                  RequestBuilder::createTakeProcessingPictureRequest);
                put(RequestId.STOP_TAKE_PICTURE,                        RequestBuilder::createStopTakePictureRequest);
                put(RequestId.CANCEL_TAKE_PICTURE,                      RequestBuilder::createCancelTakePictureRequest);
                put(RequestId.WAIT_TAKE_PICTURE_COMPLETED,              RequestBuilder::createWaitTakePictureCompletedRequest);
                put(RequestId.TAKE_BURST_PICTURE,                       RequestBuilder::createTakeBurstPictureRequest);
                put(RequestId.STOP_BURST_PICTURE,                       RequestBuilder::createStopBurstPictureRequest);
                put(RequestId.START_STITCHING_CAPTURE,                  RequestBuilder::createStartStitchingCaptureRequest);
                put(RequestId.STOP_STITCHING_CAPTURE,                   RequestBuilder::createStopStitchingCaptureRequest);
                put(RequestId.CANCEL_STITCHING_CAPTURE,                 RequestBuilder::createCancelStitchingCaptureRequest);

                // The remaining ids, in no shared grouping. Several of them name RequestId
                // constants that end in "_REQUEST", yet they still map to ordinary factories.
                put(RequestId.START_AUTO_FOCUS,                         RequestBuilder::createStartAutoFocusRequest);
                put(RequestId.CANCEL_AUTO_FOCUS,                        RequestBuilder::createCancelAutoFocusRequest);
                put(RequestId.SET_PRIVATE_SETTING,                      RequestBuilder::createSetPrivateSettingRequest);
                put(RequestId.START_SCREEN_FLASH,                       RequestBuilder::createStartScreenFlashRequest);
                put(RequestId.TAKE_PREVIEW_SNAPSHOT,                    RequestBuilder::createTakePreviewSnapShotRequest);
                put(RequestId.SET_PRIVATE_COMMAND,                      RequestBuilder::createSetPrivateCommandRequest);
                put(RequestId.CANCEL_PREPARE_TAKE_PICTURE,              RequestBuilder::createCancelPrepareTakePictureRequest);
                put(RequestId.SET_ORIENTATION,                          RequestBuilder::createSetOrientationRequest);
                put(RequestId.START_SHUTTER_TIMER,                      RequestBuilder::createStartShutterTimerRequest);
                put(RequestId.START_ZOOM_LOCK,                          RequestBuilder::createStartZoomLockRequest);
                put(RequestId.WAIT,                                     RequestBuilder::createWaitRequest);
                put(RequestId.START_MULTI_EXPOSURE_CAPTURE_REQUEST,     RequestBuilder::createStartMultiExposureProcessingPictureRequest);
                put(RequestId.START_ASTRO_CAPTURE_REQUEST,              RequestBuilder::createStartAstroProcessingPictureRequest);
                put(RequestId.START_ASTRO_PORTRAIT_CAPTURE_REQUEST,     RequestBuilder::createStartAstroPortraitPictureRequest);
                put(RequestId.STOP_MULTI_EXPOSURE_CAPTURE_REQUEST,      RequestBuilder::createStopMultiExposurePictureRequest);
                put(RequestId.STOP_ASTRO_CAPTURE_REQUEST,               RequestBuilder::createStopAstroPictureRequest);
                put(RequestId.STOP_ASTRO_PORTRAIT_CAPTURE_REQUEST,      RequestBuilder::createStopAstroPortraitPictureRequest);
                put(RequestId.CANCEL_ASTRO_CAPTURE_REQUEST,             RequestBuilder::createCancelTakeAstroPictureRequest);
                put(RequestId.START_ASTRO_CALIBRATION_CAPTURE_REQUEST,  RequestBuilder::createStartAstroCalibrationPictureRequest);
                put(RequestId.START_ND_FILTER_CAPTURE_REQUEST,          RequestBuilder::createStartNdFilterProcessingPictureRequest);
                put(RequestId.STOP_ND_FILTER_CAPTURE_REQUEST,           RequestBuilder::createStopNdFilterPictureRequest);
                put(RequestId.START_VIRTUAL_APERTURE_CAPTURE_REQUEST,   RequestBuilder::createStartVirtualAperturePictureRequest);
                put(RequestId.STOP_VIRTUAL_APERTURE_CAPTURE_REQUEST,    RequestBuilder::createStopVirtualAperturePictureRequest);
                put(RequestId.PREPARE_CHANGE_DISPLAY_DEVICE_TYPE,       RequestBuilder::createPrepareChangeDisplayDeviceTypeRequest);
                put(RequestId.START_CHANGE_DISPLAY_DEVICE_TYPE,         RequestBuilder::createStartChangeDisplayDeviceTypeRequest);
                put(RequestId.NOTIFY_CHANGE_DISPLAY_DEVICE_TYPE_COMPLETED,  RequestBuilder::createNotifyChangeDisplayDeviceTypeCompletedRequest);
                put(RequestId.CHANGE_PENDING_REQUEST_STATE,             RequestBuilder::createChangePendingRequestStateRequest);
            }};

        // EnumMap.size counts distinct keys, and every key is a RequestId constant, so equal sizes
        // mean each constant has a factory. The 62 puts above must therefore match exactly 62 enum
        // constants. With 63 constants, the message would read "RequestId size = 63, Map size =
        // 62" and the class would fail to initialize.
        if (mRequestMap.size() != RequestId.values().length) {
            // A RuntimeException thrown from a static initializer surfaces as
            // ExceptionInInitializerError on first use of the class, so no request can be built at
            // all until the table is complete.
            throw new RuntimeException("RequestBuilder : RequestId size = " + RequestId.values().length + ", Map size = " + mRequestMap.size());
        }
    }

    /**
     * Convenience overload that forwards null as the argument; use it only for ids whose factory
     * ignores arg or whose cast accepts null.
     */
    public static Request buildRequest(InternalEngine engine, CameraHolder cameraHolder, MakerHolder makerHolder, RequestId requestId) {
        return buildRequest(engine, cameraHolder, makerHolder, requestId, null);
    }

    /**
     * The parameter order differs from Builder.build (engine first here, cameraHolder first
     * there), so the call reorders them. A null requestId makes EnumMap.get return null and the
     * build call then throws NullPointerException. An argument of the wrong type throws
     * ClassCastException inside the chosen factory.
     */
    public static Request buildRequest(InternalEngine engine, CameraHolder cameraHolder, MakerHolder makerHolder, RequestId requestId, Object arg) {
        return mRequestMap.get(requestId).build(cameraHolder, makerHolder, engine, requestId, arg);
    }

    /**
     * Blocks instantiation; every entry point is static.
     */
    private RequestBuilder() {}

    /**
     * Common signature that lets each private create method be stored as a method reference in the
     * map. arg stays Object so one table can carry Integer, Boolean, Resolution, DynamicShotInfo
     * and other argument types.
     */
    @FunctionalInterface
    public interface Builder {
        /**
         * Implementations may ignore any parameter. Most drop cameraHolder, and many drop arg, so
         * passing an argument for those ids has no effect.
         */
        Request build(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg);
    }

    /**
     * Expects arg as an Integer (or null) and is one of the few factories that also hands over
     * cameraHolder.
     */
    private static Request createOpenCameraRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new OpenCameraRequest(cameraHolder, makerHolder, engine, requestId, (Integer) arg);
    }

    /**
     * Although named for camera errors, this request receives only makerHolder and an Integer
     * argument, not cameraHolder.
     */
    private static Request createHandleCameraErrorRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new HandleCameraErrorRequest(makerHolder, engine, requestId, (Integer) arg);
    }

    /**
     * Expects a Resolution argument; passing an Integer here, as many other ids use, would fail
     * the cast.
     */
    private static Request createChangePreviewSurfaceSizeRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new ChangePreviewSurfaceSizeRequest(makerHolder, engine, requestId, (Resolution) arg);
    }

    /**
     * arg is discarded, so whatever the caller passed is silently ignored.
     */
    private static Request createPrepareMakerRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new PrepareMakerRequest(makerHolder, engine, requestId);
    }

    /**
     * Like the prepare factory above, builds from makerHolder, engine and id only.
     */
    private static Request createStartConnectingMakerRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StartConnectingMakerRequest(makerHolder, engine, requestId);
    }


    /**
     * Receives cameraHolder as well as makerHolder, unlike the other maker-stage factories around
     * it.
     */
    private static Request createConnectMakerRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new ConnectMakerRequest(cameraHolder, makerHolder, engine, requestId);
    }

    /**
     * Casts arg to Integer before passing it on.
     */
    private static Request createNotifySwitchCameraPreparedRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new NotifySwitchCameraPreparedRequest(makerHolder, engine, requestId, (Integer) arg);
    }

    /**
     * Casts arg to Boolean, so the caller must pass a Boolean or null.
     */
    private static Request createNotifyChangeShootingModeCompletedRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new NotifyChangeShootingModeCompletedRequest(makerHolder, engine, requestId, (Boolean) arg);
    }

    /**
     * No argument is read; the request depends only on makerHolder and engine.
     */
    private static Request createPrepareStartPreviewRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new PrepareStartPreviewRequest(makerHolder, engine, requestId);
    }

    private static Request createStartPreviewRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StartPreviewRequest(makerHolder, engine, requestId);
    }

    private static Request createStopPreviewRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Stop-preview takes a Boolean argument, while start-preview above takes none.
        return new StopPreviewRequest(makerHolder, engine, requestId, (Boolean) arg);
    }

    private static Request createApplySettingsRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to the nested InternalEngine.MakerPublicSettingsUpdater type; the
        // restart-preview factory below uses the same type.
        return new ApplySettingsRequest(makerHolder, engine, requestId, (InternalEngine.MakerPublicSettingsUpdater) arg);
    }

    private static Request createCloseCameraRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Close mirrors open: cameraHolder is passed through and arg is cast to Integer.
        return new CloseCameraRequest(cameraHolder, makerHolder, engine, requestId, (Integer) arg);
    }

    private static Request createWaitLastSettingsAppliedRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Takes no argument.
        return new WaitLastSettingsAppliedRequest(makerHolder, engine, requestId);
    }

    private static Request createRestartPreviewRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Shares the settings-updater argument type with the apply-settings factory, so a caller
        // can hand the same updater object to either id.
        return new RestartPreviewRequest(makerHolder, engine, requestId, (InternalEngine.MakerPublicSettingsUpdater) arg);
    }

    private static Request createPrepareTakePictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to Boolean; the matching cancel factory further down takes no argument.
        return new PrepareTakePictureRequest(makerHolder, engine, requestId, (Boolean) arg);
    }

    private static Request createWaitAeAfTriggerStateChangedRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new WaitAeAfTriggerStateChangedRequest(makerHolder, engine, requestId);
    }

    private static Request createSetTransientCaptureActionRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to Integer.
        return new SetTransientCaptureActionRequest(makerHolder, engine, requestId, (Integer) arg);
    }

    private static Request createTakePictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // DynamicShotInfo is the argument type for every picture-start factory here: take,
        // processing, burst, astro, astro portrait, astro calibration, ND filter and virtual
        // aperture. Their stop counterparts take none.
        return new TakePictureRequest(makerHolder, engine, requestId, (DynamicShotInfo) arg);
    }

    private static Request createTakeProcessingPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Same DynamicShotInfo cast as the plain take-picture factory.
        return new TakeProcessingPictureRequest(makerHolder, engine, requestId, (DynamicShotInfo) arg);
    }

    private static Request createStopTakePictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Stop, cancel and wait-completed below all build from makerHolder, engine and id alone.
        return new StopTakePictureRequest(makerHolder, engine, requestId);
    }

    private static Request createCancelTakePictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new CancelTakePictureRequest(makerHolder, engine, requestId);
    }

    private static Request createWaitTakePictureCompletedRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new WaitTakePictureCompletedRequest(makerHolder, engine, requestId);
    }

    private static Request createInitializeMakerRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Defined here rather than with the other maker factories; lookup goes through the map, so
        // the order of these methods has no effect.
        return new InitializeMakerRequest(makerHolder, engine, requestId, (Integer) arg);
    }

    private static Request createTakeBurstPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Burst start needs a DynamicShotInfo; the stop-burst factory below needs none.
        return new TakeBurstPictureRequest(makerHolder, engine, requestId, (DynamicShotInfo) arg);
    }

    private static Request createStopBurstPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StopBurstPictureRequest(makerHolder, engine, requestId);
    }

    private static Request createStartStitchingCaptureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // The three stitching factories (start, stop, cancel) all ignore arg.
        return new StartStitchingCaptureRequest(makerHolder, engine, requestId);
    }

    private static Request createStopStitchingCaptureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StopStitchingCaptureRequest(makerHolder, engine, requestId);
    }

    private static Request createCancelStitchingCaptureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new CancelStitchingCaptureRequest(makerHolder, engine, requestId);
    }

    private static Request createStartAutoFocusRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Start and cancel of auto focus both ignore arg.
        return new StartAutoFocusRequest(makerHolder, engine, requestId);
    }

    private static Request createCancelAutoFocusRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new CancelAutoFocusRequest(makerHolder, engine, requestId);
    }

    private static Request createSetPrivateSettingRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to MakerPrivateSetting, a type from this package, unlike MakerPrivateCommand
        // below, which is imported from core2.
        return new SetPrivateSettingRequest(makerHolder, engine, requestId, (MakerPrivateSetting) arg);
    }

    private static Request createStartScreenFlashRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Screen flash and preview snapshot ignore arg.
        return new StartScreenFlashRequest(makerHolder, engine, requestId);
    }

    private static Request createTakePreviewSnapShotRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new TakePreviewSnapShotRequest(makerHolder, engine, requestId);
    }

    private static Request createUpdateMakerRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Ignores arg, as does the multi-maker update factory further down.
        return new UpdateMakerRequest(makerHolder, engine, requestId);
    }

    private static Request createSetPrivateCommandRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to the imported MakerPrivateCommand type.
        return new SetPrivateCommandRequest(makerHolder, engine, requestId, (MakerPrivateCommand) arg);
    }

    private static Request createCancelPrepareTakePictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new CancelPrepareTakePictureRequest(makerHolder, engine, requestId);
    }

    private static Request createSetOrientationRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to Integer.
        return new SetOrientationRequest(makerHolder, engine, requestId, (Integer) arg);
    }

    private static Request createStartShutterTimerRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // The argument must be a constant of the TimerMode type nested in
        // Engine.ShutterTimerManager, or null.
        return new StartShutterTimerRequest(makerHolder, engine, requestId, (Engine.ShutterTimerManager.TimerMode) arg);
    }

    private static Request createStartZoomLockRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StartZoomLockRequest(makerHolder, engine, requestId);
    }

    private static Request createWaitRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to Integer before handing it to WaitRequest.
        return new WaitRequest(makerHolder, engine, requestId, (Integer) arg);
    }

    private static Request createStartMultiExposureProcessingPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Unlike the astro and ND filter start factories, multi-exposure start takes no
        // DynamicShotInfo.
        return new StartMultiExposureProcessingPictureRequest(makerHolder, engine, requestId);
    }

    private static Request createStartAstroProcessingPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to DynamicShotInfo.
        return new StartAstroProcessingPictureRequest(makerHolder, engine, requestId, (DynamicShotInfo) arg);
    }

    private static Request createStartAstroPortraitPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to DynamicShotInfo, like the plain astro start factory.
        return new StartAstroPortraitPictureRequest(makerHolder, engine, requestId, (DynamicShotInfo) arg);
    }

    private static Request createStopMultiExposurePictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StopMultiExposurePictureRequest(makerHolder, engine, requestId);
    }

    private static Request createUpdateMultiMakerRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new UpdateMultiMakerRequest(makerHolder, engine, requestId);
    }

    private static Request createStopAstroPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // The astro stop, astro portrait stop and astro cancel factories all ignore arg.
        return new StopAstroPictureRequest(makerHolder, engine, requestId);
    }

    private static Request createStopAstroPortraitPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StopAstroPortraitPictureRequest(makerHolder, engine, requestId);
    }

    private static Request createCancelTakeAstroPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new CancelTakeAstroPictureRequest(makerHolder, engine, requestId);
    }

    private static Request createStartAstroCalibrationPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Calibration capture also carries a DynamicShotInfo.
        return new StartAstroCalibrationPictureRequest(makerHolder, engine, requestId, (DynamicShotInfo) arg);
    }

    private static Request createStartNdFilterProcessingPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // ND filter start carries a DynamicShotInfo; its stop factory below does not.
        return new StartNdFilterProcessingPictureRequest(makerHolder, engine, requestId, (DynamicShotInfo) arg);
    }

    private static Request createStopNdFilterPictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StopNdFilterPictureRequest(makerHolder, engine, requestId);
    }

    private static Request createStartVirtualAperturePictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Virtual aperture start carries a DynamicShotInfo; its stop factory below does not.
        return new StartVirtualAperturePictureRequest(makerHolder, engine, requestId, (DynamicShotInfo) arg);
    }

    private static Request createStopVirtualAperturePictureRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StopVirtualAperturePictureRequest(makerHolder, engine, requestId);
    }


    private static Request createPrepareChangeDisplayDeviceTypeRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Of the three display-device-type steps, prepare reads an Integer, start ignores arg and
        // completed reads a Boolean.
        return new PrepareChangeDisplayDeviceTypeRequest(makerHolder, engine, requestId, (Integer) arg);
    }

    private static Request createStartChangeDisplayDeviceTypeRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new StartChangeDisplayDeviceTypeRequest(makerHolder, engine, requestId);
    }

    private static Request createSwitchTargetMakerRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to Integer.
        return new SwitchTargetMakerRequest(makerHolder, engine, requestId, (Integer) arg);
    }

    private static Request createNotifyChangeDisplayDeviceTypeCompletedRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to Boolean.
        return new NotifyChangeDisplayDeviceTypeCompletedRequest(makerHolder, engine, requestId, (Boolean) arg);
    }

    private static Request createChangePendingRequestStateRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // Casts arg to Boolean before building the request.
        return new ChangePendingRequestStateRequest(makerHolder, engine, requestId, (Boolean) arg);
    }

    private static Request createWaitPreviewSurfaceRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        // The three preview-surface wait factories ignore arg and differ only in the Request class
        // they create.
        return new WaitPreviewSurfaceRequest(makerHolder, engine, requestId);
    }

    private static Request createWaitExtraPreviewSurfaceRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new WaitExtraPreviewSurfaceRequest(makerHolder, engine, requestId);
    }

    private static Request createWaitExtraPreviewTextureViewRequest(CameraHolder cameraHolder, MakerHolder makerHolder, InternalEngine engine, RequestId requestId, Object arg) {
        return new WaitExtraPreviewTextureViewRequest(makerHolder, engine, requestId);
    }
}
