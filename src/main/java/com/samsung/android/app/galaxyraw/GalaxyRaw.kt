/*
 * Runs the camera screen. onCreate builds the settings, the shooting-mode provider, the engine,
 * the view binding and a set of helper managers, then starts the engine, and the activity itself
 * serves as the CameraContext those collaborators query. Engine start goes through startEngine and
 * stop through stopEngine, and both are guarded by mIsEngineRunning. Launch completes in two later
 * callbacks, onFirstStartPreviewRequested and onCameraEnterCompleted, which finish the views and
 * turn on observers, timers and sensors. Errors, mini-viewer events and top-resumed changes lead
 * into pauseCamera and resumeCamera, and a static LiveData shared by every instance in the process
 * lets one camera activity pause another. onPause, onStop and onDestroy tear things down with
 * finalize helpers that null their manager, so running them twice does nothing more.
 */
package com.samsung.android.app.galaxyraw

import app.camera.config.CameraFeature
import app.camera.config.CameraSettingFeature
import app.camera.config.ResolutionFeature
import app.camera.dialog.CameraDialogController
import app.databinding.MainLayoutBindingBase
import app.preview.PreviewManagerImpl
import app.view.FeatureSupport
import ui.widget.ToastWrapper
import resolution.ResolutionSettingsHolder
import tracker.InitializeType
import tracker.LaunchTracker
import tracker.ResetTrackerAction

import android.app.ActivityOptions
import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.ContentObserver
import android.database.sqlite.SQLiteFullException
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.samsung.android.app.galaxyraw.audio.CameraAudioManagerImpl
import com.samsung.android.app.galaxyraw.core2.util.DeviceFeatureUtils
import com.samsung.android.app.galaxyraw.core2.util.FileUtils
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat
import com.samsung.android.app.galaxyraw.engine.CommonEngine
import com.samsung.android.app.galaxyraw.executor.ActionStateSet
import com.samsung.android.app.galaxyraw.executor.CameraExecutorManager
import com.samsung.android.app.galaxyraw.executor.CameraExecutorManagerImpl
import com.samsung.android.app.galaxyraw.flexible.DeviceStateManagerImpl
import com.samsung.android.app.galaxyraw.flexible.GuidelineManagerImpl
import com.samsung.android.app.galaxyraw.flexible.LidStateManagerImpl
import com.samsung.android.app.galaxyraw.flexible.captureview.EmptyMediaItemLoader
import com.samsung.android.app.galaxyraw.flexible.captureview.MediaItemLoaderImpl
import com.samsung.android.app.galaxyraw.flexible.captureview.RecentMediaItemRepository
import com.samsung.android.app.galaxyraw.flexible.dualpreview.DualPreviewManagerImpl
import com.samsung.android.app.galaxyraw.flexible.layoutstate.LayoutStateManagerFactory
import com.samsung.android.app.galaxyraw.flexible.rearselfie.RearSelfieManager
import com.samsung.android.app.galaxyraw.interfaces.ActivityTouchEventListener
import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager
import com.samsung.android.app.galaxyraw.interfaces.CameraContext
import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager
import com.samsung.android.app.galaxyraw.interfaces.CameraGenericEvent
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings
import com.samsung.android.app.galaxyraw.interfaces.CommandInterface
import com.samsung.android.app.galaxyraw.interfaces.DeviceStateManager
import com.samsung.android.app.galaxyraw.interfaces.DualPreviewManager
import com.samsung.android.app.galaxyraw.interfaces.Engine
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager
import com.samsung.android.app.galaxyraw.interfaces.InternalMediaItemLoader
import com.samsung.android.app.galaxyraw.interfaces.ItemRepository
import com.samsung.android.app.galaxyraw.interfaces.KeyScreenLayerManager
import com.samsung.android.app.galaxyraw.interfaces.LatestMedia
import com.samsung.android.app.galaxyraw.interfaces.LayerManager
import com.samsung.android.app.galaxyraw.interfaces.LayoutState
import com.samsung.android.app.galaxyraw.interfaces.LayoutStateManager
import com.samsung.android.app.galaxyraw.interfaces.LidStateManager
import com.samsung.android.app.galaxyraw.interfaces.MediaItemLoader
import com.samsung.android.app.galaxyraw.interfaces.PreviewManager
import com.samsung.android.app.galaxyraw.interfaces.RecentMedia
import com.samsung.android.app.galaxyraw.interfaces.Resolution
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeatureProvider
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeProvider
import com.samsung.android.app.galaxyraw.interfaces.WidgetContentManager
import com.samsung.android.app.galaxyraw.layer.LayerManagerPresenter
import com.samsung.android.app.galaxyraw.layer.LayerManagerView
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.provider.CallStateManager
import com.samsung.android.app.galaxyraw.provider.CameraLocationManager
import com.samsung.android.app.galaxyraw.provider.CameraOrientationEventManager
import com.samsung.android.app.galaxyraw.provider.CameraSensorManager
import com.samsung.android.app.galaxyraw.provider.CameraTemperatureManager
import com.samsung.android.app.galaxyraw.provider.HrmSensorManager
import com.samsung.android.app.galaxyraw.setting.CameraSettingActivity
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetContentManagerImpl
import com.samsung.android.app.galaxyraw.setting.launcherwidget.WidgetController
import com.samsung.android.app.galaxyraw.setting.repository.CameraSettingsImpl
import com.samsung.android.app.galaxyraw.shootingmode.ShootingModeProviderImpl
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.EditImageDetails
import com.samsung.android.app.galaxyraw.util.BroadcastUtil
import com.samsung.android.app.galaxyraw.util.CameraResolution
import com.samsung.android.app.galaxyraw.util.CameraShootingMode
import com.samsung.android.app.galaxyraw.util.FileShareUtil
import com.samsung.android.app.galaxyraw.util.FoldUtil
import com.samsung.android.app.galaxyraw.util.GalleryIntentHelper
import com.samsung.android.app.galaxyraw.util.MediaUtil
import com.samsung.android.app.galaxyraw.util.PackageUtil
import com.samsung.android.app.galaxyraw.util.PerformanceLog
import com.samsung.android.app.galaxyraw.util.PermissionUtils
import com.samsung.android.app.galaxyraw.util.RestrictionPolicyUtil
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper
import com.samsung.android.app.galaxyraw.util.StorageUtils
import com.samsung.android.app.galaxyraw.util.Util
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater
import com.samsung.android.view.SemWindowManager
import com.sec.android.app.TraceWrapper

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.function.Supplier
import java.util.stream.Collectors

/**
 * Most CameraContext getters here return fields filled in onCreate, and many methods dereference
 * them with !!. They therefore assume onCreate got past the unsupported-model check, which returns
 * before any of these fields except settings, dialog manager and widget controller are set.
 */
open class GalaxyRaw : AppCompatActivity(), CameraContext, LifecycleObserver {
    private var mEngine: Engine? = null
    /**
     * Posted to by lifecycle code through GalaxyRawRunnable with different selector numbers.
     * startBackgroundHandler only builds a new thread and handler when mBackgroundHandlerThread is
     * null, and stopBackgroundHandler nulls that thread field so the next start creates a fresh
     * pair.
     */
    private var mBackgroundHandler: Handler? = null
    private var mBackgroundHandlerThread: HandlerThread? = null
    private var mCameraSettings: CameraSettings? = null
    private val mCameraGenericEventHandler = CameraGenericEventHandler(this)
    private val mCameraErrorEventHandler = CameraErrorEventHandler(this)
    /**
     * Copy-on-write, so onTrimMemory can iterate while listeners are added or removed from other
     * code paths. registerLowMemoryListener checks contains first, so registering the same
     * listener twice leaves one entry.
     */
    private val mLowMemoryListenerList = CopyOnWriteArrayList<CameraContext.LowMemoryListener>()
    private var mShootingModeProvider: ShootingModeProvider? = null
    private var mShootingModeFeature: ShootingModeFeatureProvider? = null
    private var mLayerManagerView: LayerManagerView? = null
    private var mCommandReceiver: CommandInterface? = null
    private var mCallStateManager: CallStateManager? = null
    private var mCoverManager: CoverManager? = null
    private var mWidgetContentManager: WidgetContentManager? = null
    private var mShootingActionProvider: ShootingActionProvider? = null
    private var mHrmSensorManager: HrmSensorManager? = null
    private var mPocketChecker: PocketChecker? = null
    private var mFileShareServiceManager: FileShareServiceManager? = null
    private var mDualPreviewManager: DualPreviewManager? = null
    private var mGuidelineManager: GuidelineManager? = null

    /**
     * Receives only ACTION_DOWN events from dispatchTouchEvent. Like the low-memory list,
     * duplicates are rejected on register and the list is cleared in onDestroy.
     */
    private val mActivityTouchEventListeners = CopyOnWriteArrayList<ActivityTouchEventListener>()

    private var mDvfsManager: DvfsManager? = null

    /**
     * Main-looper handler that carries the inactivity-timer message and the delayed power-key
     * runnable. It is cleared of all messages in onPause and set to null in onDestroy, after which
     * the inactivity-timer methods would fail on !!.
     */
    private var mMainHandler: MainHandler? = MainHandler(this)
    private var mBroadcastReceiver: CameraBroadcastReceiver? = null
    private var mLocalBroadcastReceiver: CameraLocalBroadcastReceiver? = null
    /**
     * Set true in onCreate and onResume and false in onPause, onDestroy and resetFlags. It gates
     * MainHandler messages, the capture-view content observer, onCameraEnterCompleted,
     * onFirstStartPreviewRequested, isCaptureViewSupported and the mini-viewer callbacks, so late
     * callbacks after a pause are ignored.
     */
    private var mIsRunning = false
    /**
     * Set true only inside startEngine after every policy, permission and call check has passed,
     * and cleared as the first step of stopEngine. requestResumeCamera, handleCameraError,
     * onTopResumedActivityChanged and the top-resumed observer read it to choose between pausing
     * and resuming.
     */
    private var mIsEngineRunning = false
    /**
     * Set only after startActivityForResult for the settings screen succeeds and cleared in
     * onResume. onPause uses it to keep the dual preview state, and onStop uses it to skip its
     * analytics event while the settings screen is on top.
     */
    private var mIsSettingActivityLaunching = false
    private var mIsFromApplicationSettings = false
    private var mImageDetails: EditImageDetails? = null
    private var mCameraWindowManager: CameraWindowManager? = null
    private var mWidgetController: WidgetController? = null
    private var mAppEntryTimeInMillis: Long = 0L
    private var mViewBinding: MainLayoutBindingBase? = null
    private var mMultipleExposureImageEditListener: CameraContext.MultipleExposureImageEditListener? = null
    private var mCameraDialogManager: CameraDialogManager? = null
    /**
     * Set in onPostCreate and cleared by resetFlags at the end of onPause. The first onResume
     * after onCreate sees it true and does not restart the engine that onCreate already started,
     * while every later onResume sees false and goes through resumeCamera.
     */
    private var mIsLaunchedFromOnCreate = false
    /**
     * Computed by initializeCameraMode from the isQuickLaunch property. It decides whether the
     * pocket checker runs, which analytics value onCameraEnterCompleted sends and whether
     * resetFlags strips the isQuickLaunchMode extra from the intent.
     */
    private var mIsQuickLaunch = false
    private var mIsRestarted = false
    private var mCameraAudioManager: CameraAudioManager? = null
    private var mVoiceRecognizer: VoiceRecognizer? = null
    private var mLayoutStateManager: LayoutStateManager? = null
    private var mRecentMediaItemRepository: RecentMediaItemRepository? = null
    private var mMediaItemLoader: InternalMediaItemLoader? = null
    private var mLidStateManager: LidStateManager? = null
    private var mDeviceStateManager: DeviceStateManager? = null
    private var mLatestMedia: LatestMedia.Updater? = null
    private var mNoImageToast: ToastWrapper? = null
    private var mPreviewManager: PreviewManager? = null
    private var mRearSelfieManager: RearSelfieManager? = null
    private var mHapticManager: HapticManager? = null
    private var mIsGalleryActivityLaunching = false
    private var mIsTopResumedActivity = false
    private var mIsReturnFromAppSettingByBixby = false
    private var mIsRearSelfieLaunching = false
    /**
     * Set after super.recreate in recreate and never cleared in this class. While true,
     * onTopResumedActivityChanged skips resuming the camera and onMiniViewerDestroyed skips its
     * resume animation.
     */
    private var mIsRecreating = false
    private var mCameraExecutorManager: CameraExecutorManager? = null
    private val mFoldCameraGenericEventHandler = FoldCameraGenericEventHandler(this)
    private val mViewerFragmentLock = Any()
    /**
     * Built with mMainHandler, so ContentObserver delivers onChange on the main looper. Changes
     * that arrive while the activity is not running are dropped, and a SQLiteFullException thrown
     * while the loader queues the uri is logged instead of crashing. Only onPause unregisters it,
     * and only when the capture-and-view feature is supported.
     */
    private val mCaptureViewContentObserver = object : ContentObserver(mMainHandler) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            try {
                if (!mIsRunning) {
                    Log.w(TAG, "Ignored CaptureView Item observer message because Camera is not running")
                    return
                }
                Log.w(TAG, "onChange, uri : $uri")
                mMediaItemLoader!!.putUri(uri)
            } catch (e: SQLiteFullException) {
                Log.e(TAG, "Not enough space in database")
            }
        }
    }
    /**
     * Set by onCameraEnterCompleted and cleared by resetFlags. Until it is true, handleBackInvoked
     * skips all layer and engine checks and finishes right away.
     */
    private var mIsCameraEnterCompleted = false

    /**
     * Registered in onCreate and unregistered in onDestroy. The ESCAPE key in onKeyUp calls the
     * same handleBackInvoked, so both paths share one set of rules.
     */
    private val mOnBackInvokedCallback = OnBackInvokedCallback { handleBackInvoked() }

    /**
     * Identifies this instance in logs and in the shared top-resumed LiveData; for example, an
     * identity hash of 255 gives "Camera@ff". Two live instances therefore compare unequal unless
     * their hash codes collide.
     */
    private val activityInfo: String
        get() = "Camera@" + Integer.toHexString(getActivity().hashCode())

    /**
     * Each read builds a new Supplier, and the supplier calls listMediaPaths on every get, so the
     * directory list reflects widget and SD-card state at the moment the loader asks for it.
     */
    private val mediaPathListSupplier: Supplier<List<String>>
        get() = Supplier { listMediaPaths() }

    /**
     * Skips a second super.finish when the activity is already finishing. Several paths
     * (inactivity timer, pocket message, multi-window checks, back) can each call finish.
     */
    override fun finish() {
        Log.i(TAG, "finish")
        if (isFinishing) {
            Log.w(TAG, "finish : Returned because activity is finishing.")
            return
        }
        super.finish()
    }

    fun getEngine(): Engine? {
        return mEngine
    }

    fun getShootingModeProvider(): ShootingModeProvider? {
        return mShootingModeProvider
    }

    /**
     * Returns false when no executor manager exists, which is the case before
     * onCameraEnterCompleted and after onPause finalizes it.
     */
    fun isBixbyRuleRunning(): Boolean {
        return mCameraExecutorManager?.isRuleRunning ?: false
    }

    override fun getBackgroundHandler(): Handler? {
        return mBackgroundHandler
    }

    /**
     * Runs its gates in order and returns false at the first that fails. A mode must be able to
     * shoot, and it must support taking pictures or recording snapshots. The engine must be in
     * PREVIEWING, the intent must not carry selfie_tone_camera, and
     * LABS_MULTI_EXPOSURE_FRAME_EDITOR must not be 1. On multi-fold devices, a device state equal
     * to HALF_CLOSE also blocks capture.
     */
    override fun isCaptureAvailable(): Boolean {
        if (!mShootingModeProvider!!.isShootingAvailable) {
            return false
        }
        if (!mShootingModeFeature!!.isTakingPictureSupported && !mShootingModeFeature!!.isRecordingSnapshotSupported) {
            Log.w(TAG, "Capture is not available - Taking picture is not supported.")
            return false
        }
        if (layerManager.keyScreenLayerManager.isCaptureAvailable) {
            return false
        }
        if (!mEngine!!.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "Capture is not available - current state is not PREVIEWING")
            return false
        }
        if (intent.getBooleanExtra("selfie_tone_camera", false)) {
            Log.w(TAG, "Capture is not available - Selfie tone mode")
            return false
        }
        if (mCameraSettings!!.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_EDITOR) == 1) {
            Log.w(TAG, "Capture is not available - Labs multi exposure frame editor is opened.")
            return false
        }
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_MULTI_FOLD)) {
            if (mDeviceStateManager!!.getDeviceStateId() == DeviceStateManager.DeviceState.HALF_CLOSE.id) {
                Log.w(TAG, "Capture is not available - device is half closed.")
                return false
            }
        }
        return true
    }

    /**
     * Copies only ACTION_DOWN events to the registered listeners through MultiTargetConsumer with
     * selector 3, before normal dispatch. The super call always runs afterward, so listeners
     * cannot consume the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            mActivityTouchEventListeners.forEach(MultiTargetConsumer(ev, 3))
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getContext(): Context {
        return this
    }

    override fun getActivity(): AppCompatActivity {
        return this
    }

    override fun getApplicationContext(): Context {
        return super.getApplicationContext()
    }

    /**
     * Forwards to the DVFS manager on the background handler with the numeric id 1050 and the
     * caller's timeout. onPause uses the same manager directly with id 1051 and a timeout of 5000.
     */
    override fun acquireDVFSLock(timeout: Int) {
        mDvfsManager!!.acquireDvfsLock(mBackgroundHandler, 1050, timeout)
    }

    override fun getCameraDialogManager(): CameraDialogManager? {
        return mCameraDialogManager
    }

    override fun getCameraSettings(): CameraSettings? {
        return mCameraSettings
    }

    override fun getCommandReceiver(): CommandInterface? {
        return mCommandReceiver
    }

    override fun getMainHandler(): Handler? {
        return mMainHandler
    }

    /**
     * Inflates the layer view on first access through initializeLayer, so any caller may trigger
     * inflation. That requires mViewBinding to exist, which means inflateMainLayer in onCreate
     * must already have run.
     */
    override fun getLayerManager(): LayerManager {
        if (mLayerManagerView == null) {
            initializeLayer()
        }
        return mLayerManagerView!!
    }

    override fun onEnterAnimationComplete() {
        Log.v(TAG, "onEnterAnimationComplete")
    }

    override fun isChangeDisplayDeviceTypeRequested(): Boolean {
        return mFoldCameraGenericEventHandler.isChangeDisplayDeviceTypeRequested
    }

    /**
     * Reads the main layout's current width, which is 0 until the view has been laid out.
     * getCurrentWindowHeight behaves the same way.
     */
    override fun getCurrentWindowWidth(): Int {
        return mViewBinding!!.mainLayout.width
    }

    override fun getCurrentWindowHeight(): Int {
        return mViewBinding!!.mainLayout.height
    }

    /**
     * getDisplay returns null while the activity is not attached to a display. In that case
     * ROTATION_0 is reported instead of failing.
     */
    override fun getDisplayRotation(): Int {
        val display = display
        if (display == null) {
            Log.w(TAG, "getDisplayRotation() : getDisplay() is null")
            return Surface.ROTATION_0
        } else {
            return display.rotation
        }
    }

    override fun isRestarted(): Boolean {
        return mIsRestarted
    }

    override fun isShootingModeActivated(): Boolean {
        return mShootingModeProvider != null && mShootingModeProvider!!.isActivated
    }

    override fun getWidgetController(): WidgetController? {
        return mWidgetController
    }

    override fun getCameraAudioManager(): CameraAudioManager? {
        return mCameraAudioManager
    }

    override fun startVoiceRecognizer() {
        mVoiceRecognizer!!.start()
    }

    override fun stopVoiceRecognizer() {
        mVoiceRecognizer!!.stop()
    }

    /**
     * Each visible transition creates and starts a new FileShareServiceManager when file sharing
     * is supported. Each hidden transition stops the current one and nulls it.
     */
    fun onActivityVisibilityChanged(visible: Boolean) {
        if (visible) {
            startFileShareService()
        } else {
            stopFileShareService()
        }
    }

    override fun getCurrentResolution(): Resolution {
        return Resolution.getResolution(cameraSettings!!.getCameraResolution())
    }

    /**
     * False when no rear-selfie manager exists, either because the feature is unsupported or
     * because onDestroy has finalized it.
     */
    override fun isRearSelfie(): Boolean {
        return mRearSelfieManager?.isRearSelfie ?: false
    }

    override fun isRearSelfieLaunch(): Boolean {
        return mIsRearSelfieLaunching
    }

    override fun isRecreating(): Boolean {
        return mIsRecreating
    }

    override fun getDualPreviewManager(): DualPreviewManager? {
        return mDualPreviewManager
    }

    /**
     * On fold devices where the lid is closed while a rear-selfie launch is pending, the dual
     * preview is torn down before the flag is cleared. The order matters because
     * finalizeDualPreviewManager only proceeds on devices without dual-preview support while
     * mIsRearSelfieLaunching is still true. A fold device that is not running has its display type
     * realigned, and then the layout-state and window managers get the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i(TAG, "onConfigurationChanged")
        if (isModelUnSupported) {
            return
        }
        if (isDestroyed) {
            return
        }
        if (FoldUtil.isDeviceTypeFold() && FoldUtil.isLidStateClosed(getContext()) &&
            mIsRearSelfieLaunching) {
            finalizeDualPreviewManager()
            mIsRearSelfieLaunching = false
        }
        if (FoldUtil.isDeviceTypeFold() && !isRunning()) {
            changeDisplayDeviceTypeByForce()
        }
        mLayoutStateManager!!.onConfigurationChanged(newConfig)
        mCameraWindowManager!!.onConfigurationChanged(newConfig)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Util.setDeadZone(window)
    }

    /**
     * Builds everything in a fixed order. Settings, dialog manager and widget controller come
     * first because the unsupported-model dialog needs them. The background thread starts before
     * anything posts to it. The shooting-mode provider exists before initializeEngine hands it the
     * engine, and the view binding is inflated before setContentView and the window manager use
     * it. The initial shooting mode is chosen, the camera id is synced and the preview manager is
     * created before startEngine. The engine's first mode change comes after the engine has
     * started.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        TraceWrapper.traceBegin("onCreate")
        Log.i("VerificationLog", "onCreate")
        PerformanceLog.log("Launch - onCreate", true, activityInfo)
        PerformanceLog.log("Launch", true, activityInfo)
        mIsRunning = true
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, mOnBackInvokedCallback)
        setShowWhenLocked(true)
        // On foldable devices, saved resolution settings are loaded before CameraSettingsImpl is
        // built.
        if (FoldUtil.isFoldableDevice()) {
            val resolutionSettingsHolder = ResolutionSettingsHolder(this)
            resolutionSettingsHolder.load()
        }
        mCameraSettings = CameraSettingsImpl(this)
        mCameraDialogManager = CameraDialogController(this, this)
        mWidgetController = WidgetController(this)
        // On an incompatible model, only the dialog is shown and onCreate stops here. Every other
        // lifecycle callback checks isModelUnSupported and returns early, because the managers
        // they touch were never created.
        if (isModelUnSupported) {
            if (FoldUtil.isDeviceTypeFold()) {
                mCameraDialogManager!!.showCameraDialog(CameraDialogManager.DialogId.APK_NOT_COMPATIBLE_ON_TABLET_DLG)
            } else {
                mCameraDialogManager!!.showCameraDialog(CameraDialogManager.DialogId.APK_NOT_COMPATIBLE_ON_PHONE_DLG)
            }
            return
        }
        // Started before the provider and engine exist, because later steps and the
        // GalaxyRawRunnable posted at the end of onCreate run on this thread.
        startBackgroundHandler()
        BroadcastUtil.starHandler()
        // One ShootingActionManager object serves two roles: it is kept as the action provider for
        // the voice recognizer, layer presenter and executor manager, and it is passed into the
        // mode provider.
        val shootingActionManager = ShootingActionManager()
        mShootingActionProvider = shootingActionManager
        mShootingModeProvider = ShootingModeProviderImpl(this, mCameraSettings, shootingActionManager)
        mShootingModeFeature = mShootingModeProvider!!.featureProvider
        // When launched from the system's app settings, the settings activity opens right away,
        // and mIsFromApplicationSettings later makes startEngine refuse to open the camera.
        if (intent.getBooleanExtra("fromApplicationSettings", false)) {
            mIsFromApplicationSettings = true
            startCameraSettingActivity()
        }
        // setContentView needs the binding's root, so inflation has to come first. The layer stub
        // inside it is inflated lazily by getLayerManager.
        inflateMainLayer()
        setContentView(mViewBinding!!.getRoot())
        handleSettingsToKeep()
        // Must follow provider creation, because initializeEngine passes the new engine to the
        // provider, and must precede the rear-selfie, dual-preview and preview managers, which all
        // receive mEngine.
        initializeEngine()
        initializeDeviceStateManager()
        initializeLidStateManager()
        initializeRearSelfie()
        initializeRearSelfieSubdisplay()
        // Must exist before onStart and onResume, which call its window setup and multi-window
        // checks with !!.
        mCameraWindowManager = CameraWindowManager(this, mViewBinding!!.mainLayout)
        initializeCameraMode(true)
        initializeDualPreviewManager()
        initializeCaptureViewInfrastructure(bundle)
        initializeLayoutStateManager()
        initializeGuidelineManager()
        // The provider reads the intent and multi-window state first, then picks an initial mode
        // id. setShootingMode records it with forcedSwitch false, and the same id is applied to
        // the engine after startEngine through initializeShootingMode.
        mShootingModeProvider!!.initialize(intent, isInMultiWindowMode())
        val modeId = mShootingModeProvider!!.getInitialShootingMode()
        mShootingModeProvider!!.setShootingMode(modeId, false)
        // Syncs the settings' camera id with the engine's initial id before the preview manager
        // and startEngine run.
        updateCameraId()
        initializePreviewManager()
        // Its Boolean result is ignored here. When a gate fails, mIsEngineRunning stays false, so
        // a later resume or top-resumed callback retries through resumeCamera.
        startEngine()
        initializeShootingMode(true, modeId)
        initializeCoverManager()
        initializeResumedActivityInfo()
        initializeCore2Feature()

        // These managers are created after the engine has started and receive the same settings,
        // engine and action provider objects built above.
        mCommandReceiver = CommandReceiver(this, mCameraSettings, mEngine)
        mDvfsManager = DvfsManager(this)
        mHapticManager = HapticManager(this)
        mCameraAudioManager = CameraAudioManagerImpl(this)
        mVoiceRecognizer = VoiceRecognizer(this, mEngine, mShootingActionProvider)
        mBroadcastReceiver = CameraBroadcastReceiver(this)
        mLocalBroadcastReceiver = CameraLocalBroadcastReceiver(this)
        // Only when file sharing is supported does the application get a visibility listener that
        // calls back into this activity. onDestroy removes it under the same check.
        if (FileShareUtil.isFileShareSupported(getContext())) {
            val application = getApplication() as CameraApplication
            application.registerActivityVisibilityListener(OrientationVisibilityListener(this))
        }
        mCameraGenericEventHandler.init()
        // Queued last on the background thread, so the work runs after every manager above has
        // been assigned.
        mBackgroundHandler!!.post(GalaxyRawRunnable(this, 3))
        PerformanceLog.log("Launch - onCreate", false)
        TraceWrapper.traceEnd()
    }

    /**
     * Observes the process-wide top-resumed value. When another camera instance publishes its own
     * activityInfo while this engine is running, this instance pauses its camera. A null value,
     * this instance's own value or a stopped engine is ignored.
     */
    private fun initializeResumedActivityInfo() {
        mTopResumedActivityInfo.observe(this) { topResumedActivityInfo: String? ->
            if (!mIsEngineRunning || topResumedActivityInfo == null ||
                topResumedActivityInfo == activityInfo) {
                return@observe
            }
            Log.w(TAG, "topResumedActivityInfo.onChanged : Pause camera because top resumed position has been gotten by " +
                            topResumedActivityInfo)
            pauseCamera()
        }
    }

    /**
     * The engine receives the three event handlers that route its generic, error and fold
     * callbacks back to this activity, and the mode provider gets the same engine instance.
     */
    private fun initializeEngine() {
        val engine = CommonEngine(this, mCameraGenericEventHandler, mCameraErrorEventHandler, mFoldCameraGenericEventHandler)
        mEngine = engine
        mShootingModeProvider!!.setEngine(engine)
    }

    private fun initializeDeviceStateManager() {
        Log.v(TAG, "initializeDeviceStateManager E")
        mDeviceStateManager = DeviceStateManagerImpl(getContext())
        Log.v(TAG, "initializeDeviceStateManager X")
    }

    /**
     * Only foldable devices get a lid-state manager. It is created once and reused when called
     * again, and finalizeLidStateManager applies the same device check before clearing it.
     */
    private fun initializeLidStateManager() {
        if (!FoldUtil.isFoldableDevice()) {
            return
        }
        Log.d(TAG, "initializeLidStateManager")
        if (mLidStateManager == null) {
            mLidStateManager = LidStateManagerImpl(getContext())
        }
    }

    private fun initializeGuidelineManager() {
        mGuidelineManager = GuidelineManagerImpl(this)
    }

    /**
     * Creates the rear-selfie manager once and registers it as a lifecycle observer. Every call
     * refreshes its status, even when the manager already existed.
     */
    private fun initializeRearSelfie() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE)) {
            return
        }
        if (mRearSelfieManager == null) {
            mRearSelfieManager = RearSelfieManager(this,
                                                   mCameraSettings,
                                                   mEngine,
                                                   mShootingModeProvider)
            lifecycle.addObserver(mRearSelfieManager!!)
        }
        mRearSelfieManager!!.updateStatus()
    }

    /**
     * On a rear-selfie sub-display, unless the device state is already TENT, this sets the launch
     * flag and asks the device-state manager for state 5. It then forces default display device 0.
     * The flag later makes onCameraEnterCompleted start dual preview and show the entering toast.
     */
    private fun initializeRearSelfieSubdisplay() {
        if (FoldUtil.isRearSelfieSubDisplay(getContext()) && (deviceStateManager!!.deviceStateId != DeviceStateManager.DeviceState.TENT.getId())) {
            mIsRearSelfieLaunching = true
            deviceStateManager!!.requestState(5)
            SemWindowManager.getInstance()
                .setForcedDefaultDisplayDevice(0)
        }
    }

    override fun isTouchAfSupported(): Boolean {
        return getShootingModeProvider()!!.isTouchAfSupported
    }

    /**
     * True only when the facing value is 1, the current mode supports angle change for that
     * facing, and the SENSOR_CROP setting is 1.
     */
    override fun isSensorCropEnabled(): Boolean {
        if (cameraSettings!!.getCameraFacing() != 1) {
            return false
        }
        if (!mShootingModeFeature!!.isAngleChangeSupported(
                cameraSettings!!.getCameraFacing())) {
            return false
        }
        return cameraSettings!!.get(CameraSettings.Key.SENSOR_CROP) == 1
    }

    /**
     * TAP_TO_TAKE_PICTURES set to 1 with facing 1 disables touch EV outright. Otherwise the result
     * is true only when the mode reports the NORMAL touch-EV type for the current facing.
     */
    override fun isTouchEvSupported(): Boolean {
        if (cameraSettings!!.getCameraFacing() == 1 &&
            cameraSettings!!.get(CameraSettings.Key.TAP_TO_TAKE_PICTURES) == 1) {
            return false
        }
        val touchEV = mShootingModeFeature!!.getSupportedTouchEvType(cameraSettings!!.getCameraFacing())
        if (touchEV == ShootingModeFeature.SupportedTouchEvType.NOT_SUPPORTED) {
            return false
        } else {
            return touchEV == ShootingModeFeature.SupportedTouchEvType.NORMAL
        }
    }

    /**
     * Returns false before the layer view is inflated and, unlike getLayerManager, does not
     * trigger inflation. isZoomAvailable follows the same rule.
     */
    override fun isZoomSupported(): Boolean {
        val layerManagerView = mLayerManagerView
            ?: return false
        return layerManagerView.keyScreenLayerManager.zoomManager.isZoomSupported
    }

    override fun isZoomAvailable(): Boolean {
        val layerManagerView = mLayerManagerView
            ?: return false
        return layerManagerView.keyScreenLayerManager.zoomManager.isZoomAvailable
    }

    override fun isAngleChangeSupported(): Boolean {
        return mShootingModeFeature!!.isAngleChangeSupported(
            cameraSettings!!.getCameraFacing())
    }

    /**
     * Returns true only when the passed range equals 20.
     */
    override fun isSeamlessZoomAvailable(zoomRange: Int): Boolean {
        return zoomRange == 20
    }

    override fun setMultiExposureImageEditListener(multipleExposureImageEditListener: CameraContext.MultipleExposureImageEditListener?) {
        mMultipleExposureImageEditListener = multipleExposureImageEditListener
    }

    /**
     * Counts PREPARING, CAPTURING, STARTING and STOPPING as capturing. The back-key handler, the
     * MENU key and the astro inactivity check rely on this.
     */
    override fun isCapturing(): Boolean {
        return mEngine!!.isCurrentCaptureState(Engine.CaptureState.PREPARING)
                || mEngine!!.isCurrentCaptureState(Engine.CaptureState.CAPTURING)
                || mEngine!!.isCurrentCaptureState(Engine.CaptureState.STARTING)
                || mEngine!!.isCurrentCaptureState(Engine.CaptureState.STOPPING)
    }

    override fun isDestroying(): Boolean {
        return isDestroyed
    }

    override fun getRecentMediaItemRepository(): ItemRepository<RecentMedia?>? {
        return mRecentMediaItemRepository
    }

    override fun isGalleryActivityLaunching(): Boolean {
        return mIsGalleryActivityLaunching
    }

    override fun getUriListInSecureCamera(): ArrayList<Uri> {
        return latestMedia!!.getUriListInSecureCamera()
    }

    fun getWidgetContentManager(): WidgetContentManager? {
        return mWidgetContentManager
    }

    override fun showUnderDisplayCameraToast(showUpperLeft: Boolean) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_UNDER_DISPLAY_CAMERA)) {
            FoldUtil.isMainScreen()
        }
    }

    /**
     * Duplicate registration is ignored, so a listener receives each low-memory notification once.
     */
    override fun registerLowMemoryListener(listener: CameraContext.LowMemoryListener) {
        if (!mLowMemoryListenerList.contains(listener)) {
            mLowMemoryListenerList.add(listener)
        }
    }

    override fun unregisterLowMemoryListener(listener: CameraContext.LowMemoryListener) {
        mLowMemoryListenerList.remove(listener)
    }

    override fun registerActivityTouchEventListener(listener: ActivityTouchEventListener) {
        if (!mActivityTouchEventListeners.contains(listener)) {
            mActivityTouchEventListeners.add(listener)
        }
    }

    override fun unregisterActivityTouchEventListener(listener: ActivityTouchEventListener) {
        mActivityTouchEventListeners.remove(listener)
    }

    override fun registerFaceDetectionListener(listener: CameraContext.FaceDetectionListener) {
        mCameraGenericEventHandler.registerFaceDetectionListener(listener)
    }

    override fun unregisterFaceDetectionListener(listener: CameraContext.FaceDetectionListener) {
        mCameraGenericEventHandler.unregisterFaceDetectionListener(listener)
    }

    override fun registerGenericEventListener(eventIdSet: Set<CameraGenericEvent.EventId>, listener: CameraGenericEvent.EventListener) {
        mCameraGenericEventHandler.registerGenericEventListener(eventIdSet, listener)
    }

    override fun unregisterGenericEventListener(eventIdSet: Set<CameraGenericEvent.EventId>,
                                                listener: CameraGenericEvent.EventListener) {
        mCameraGenericEventHandler.unregisterGenericEventListener(eventIdSet, listener)
    }

    override fun registerChangeDisplayDeviceTypeListener(listener: CameraContext.ChangeDisplayDeviceTypeListener) {
        mFoldCameraGenericEventHandler.registerChangeDisplayDeviceTypeListener(
            listener)
    }

    override fun unregisterChangeDisplayDeviceTypeListener(listener: CameraContext.ChangeDisplayDeviceTypeListener) {
        mFoldCameraGenericEventHandler.unregisterChangeDisplayDeviceTypeListener(
            listener)
    }

    override fun setPictureSavingEventListener(listener: CameraContext.PictureSavingEventListener?) {
        mCameraGenericEventHandler.setPictureSavingEventListener(listener)
    }

    /**
     * Does nothing unless the heart-rate shutter feature is supported. If a cover is attached
     * whose type does not support the shutter, the guide dialog is shown when enabled and
     * registration stops. Otherwise the sensor manager is created once, given the listener and
     * initialized.
     */
    override fun registerHrmShutterListener(listener: CameraContext.HrmShutterListener) {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_HEART_RATE_SENSOR_SHUTTER)) {
            if (mCoverManager!!.isCoverAttached()) {
                if (!mCoverManager!!.isSupportHrmShutterInCurrentCoverType(mCoverManager!!.getCoverType())) {
                    Log.v(TAG, "Unable to register HRM sensor because cover is attached")
                    val dialogId = CameraDialogManager.DialogId.UNAVAILABLE_HRM_CAPTURE_GUIDE
                    if (mCameraDialogManager!!.isDialogEnabled(dialogId)) {
                        mCameraDialogManager!!.showCameraDialog(dialogId,
                                                                applicationContext.getString(2131953622),
                                                                applicationContext.getString(2131952681))
                    }
                    return
                }
            }
            if (mHrmSensorManager == null) {
                mHrmSensorManager = HrmSensorManager(this)
            }
            mHrmSensorManager!!.setHrmShutterListener(listener)
            mHrmSensorManager!!.initSensorManager()
        }
    }

    /**
     * Deinitializes the sensor and drops the listener when a manager exists. If the feature is
     * unsupported or nothing was registered, it only logs a warning.
     */
    override fun unregisterHrmShutterListener() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_HEART_RATE_SENSOR_SHUTTER)) {
            if (mHrmSensorManager != null) {
                mHrmSensorManager!!.setHrmShutterListener(null)
                mHrmSensorManager!!.deInitSensorManager()
                return
            }
        }
        Log.w(TAG, "There is no registered HRM Shutter listener. return.")
    }

    override fun getDeviceStateManager(): DeviceStateManager? {
        return mDeviceStateManager
    }

    /**
     * Starts a fresh launcher-style instance in a new, cleared task. The isSecure extra carries
     * secure mode over when the current secure instance is already finishing.
     */
    private fun restartCameraActivity(isSecureCamera: Boolean) {
        val cameraIntent = Intent(this, GalaxyRaw::class.java).apply {
            action = Intent.ACTION_MAIN
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            addCategory(Intent.CATEGORY_LAUNCHER)
            if (isSecureCamera) {
                putExtra("isSecure", true)
            }
        }
        startActivity(cameraIntent)
    }

    /**
     * Recorded so collaborators can ask isRestarted; resetFlags clears it at the end of onPause.
     */
    override fun onRestart() {
        super.onRestart()
        Log.v(TAG, "onRestart")
        mIsRestarted = true
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        Log.v(TAG, "onPostCreate")

        mIsLaunchedFromOnCreate = true
    }

    /**
     * Compares the saved display type with the actual screen. For example, a saved
     * DISPLAY_DEVICE_TYPE of 1 while FoldUtil.isMainScreen is false (or any other value while it
     * is true) makes the xor true. Only then does the provider switch display type and the layer
     * view get a forced orientation event, if it is already inflated.
     */
    private fun changeDisplayDeviceTypeByForce() {
        val isInternalDisplayMode = mCameraSettings!!.get(CameraSettings.Key.DISPLAY_DEVICE_TYPE) == 1
        if (isInternalDisplayMode xor FoldUtil.isMainScreen()) {
            Log.w(TAG, "changeDisplayDeviceTypeByForce")
            mShootingModeProvider!!.changeDisplayDeviceType()
            if (mLayerManagerView != null) {
                mLayerManagerView!!.setForcedOrientationChangeEvent(false)
            } else {
                Log.w(TAG, "changeDisplayDeviceTypeByForce, layerManager is not initialized yet.")
            }
        }
    }

    /**
     * Clears the current mode to get the next one, and forces the switch when the desktop-mode
     * check is true or the next mode is unsupported for the current facing. The provider is
     * prepared for recreation, the mode is set, settings listeners are notified with the same
     * forcedSwitch value, and the engine refreshes its maker with that mode.
     */
    override fun changeDisplayDeviceType() {
        Log.i(TAG, "changeDisplayDeviceType")
        val nextShootingMode = mShootingModeProvider!!.clearShootingMode()

        val forcedSwitch = Util.isDexDesktopMode(
            getContext()) || !CameraShootingMode.isSupported(nextShootingMode,
                                                      cameraSettings!!.getCameraFacing() == 1)
        mShootingModeProvider!!.onPrepareRecreate()
        mShootingModeProvider!!.setShootingMode(nextShootingMode, forcedSwitch)
        mCameraSettings!!.notifyShootingModeListenerByForce(nextShootingMode,
                                                            forcedSwitch)
        mEngine!!.refreshMaker(nextShootingMode, forcedSwitch, false)
    }

    /**
     * Delegates to the provider and reports true whatever the provider did.
     */
    override fun changeShootingMode(mode: Int, forcedSwitch: Boolean): Boolean {
        mShootingModeProvider!!.changeShootingMode(mode, forcedSwitch)
        return true
    }

    /**
     * Runs once per layer view. The stub is inflated, bound, given a presenter that shares the
     * engine and action provider, and initialized. It is then registered as a lifecycle observer,
     * oriented to the main layout's rotation and covered with a black area until
     * onCameraEnterCompleted hides it.
     */
    fun initializeLayer() {
        if (mLayerManagerView != null) {
            Log.i(TAG, "Layer manager view is inflated already.")
            return
        }

        // Initialize LayerManager
        val viewStub = mViewBinding!!.viewStub
        mLayerManagerView = viewStub.getViewStub()!!.inflate() as LayerManagerView
        mLayerManagerView!!.setViewBinding(viewStub.getBinding()!!)
        val viewPresenter = LayerManagerPresenter(this,
                                                  mEngine, mLayerManagerView, mShootingActionProvider)
        mLayerManagerView!!.setPresenter(viewPresenter)
        mLayerManagerView!!.initialize()

        lifecycle.addObserver(layerManager as LifecycleObserver)
        // The same OrientationVisibilityListener type is also registered with the application for
        // visibility in onCreate; here it receives orientation events from the main layout.
        mViewBinding!!.mainLayout.setOrientationEventListener(OrientationVisibilityListener(this))
        // The layout's rotation is a float in degrees and is truncated to an Int before the layer
        // view uses it.
        mLayerManagerView!!.refreshOrientation(mViewBinding!!.mainLayout.rotation.toInt())
        mLayerManagerView!!.getPreviewAnimationLayerManager()
            .showBlackArea()
    }

    /**
     * On first launch the engine switches to the chosen mode. Otherwise it only reconnects its
     * maker, which is the step resumeCamera also performs directly.
     */
    private fun initializeShootingMode(isFirstLaunch: Boolean, nextShootingMode: Int) {
        if (isFirstLaunch) {
            mEngine!!.changeShootingMode(nextShootingMode, false)
        } else {
            mEngine!!.reconnectMaker()
        }
    }

    /**
     * Desktop mode draws into the TextureView and every other case into the croppable surface. The
     * first surface size is set before startEngine runs in onCreate.
     */
    private fun initializePreviewManager() {
        val previewManagerImpl = PreviewManagerImpl(this, mEngine,
            if (Util.isDexDesktopMode(applicationContext)) mViewBinding!!.textureView
            else mViewBinding!!.croppableSurface)
        mPreviewManager = previewManagerImpl
        previewManagerImpl.initFirstPreviewSurfaceSize()
    }

    override fun getPreviewManager(): PreviewManager? {
        return mPreviewManager
    }

    override fun isRunning(): Boolean {
        return mIsRunning
    }

    override fun getShootingModeFeature(): ShootingModeFeature? {
        return mShootingModeFeature
    }

    /**
     * Registration is posted to the background thread through GalaxyRawRunnable with selector 4
     * rather than done on the caller's thread.
     */
    private fun registerCallStateListeners() {
        mBackgroundHandler!!.post(GalaxyRawRunnable(this, 4))
    }

    fun notifyOrientationChanged(orientation: Int) {
        layerManager.onOrientationChanged(orientation)
    }

    /**
     * Creates the call-state manager only once and registers its listeners on every call.
     * unregisterCallStateListeners skips the work when no manager was ever made.
     */
    fun registerCallStateListenersNow() {
        if (mCallStateManager == null) {
            mCallStateManager = CallStateManager(this)
        }
        mCallStateManager!!.registerCallStateListeners()
    }

    private fun unregisterCallStateListeners() {
        if (mCallStateManager != null) {
            mCallStateManager!!.unregisterCallStateListeners()
        }
    }

    /**
     * Does nothing unless initializeCoverManager created a manager, which requires the
     * cover-manager feature.
     */
    private fun registerCoverManagerListeners() {
        if (mCoverManager != null) {
            mCoverManager!!.registerScoverForegroundLifetimeListeners()
        }
    }

    private fun unregisterCoverManagerListeners() {
        if (mCoverManager != null) {
            mCoverManager!!.unregisterScoverForegroundLifetimeListeners()
        }
    }

    private fun initializeCoverManager() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_COVER_MANAGER)) {
            mCoverManager = CoverManager(this)
        }
    }

    /**
     * Returns at once when LOCATION_TAG is 0. With the network provider off, it shows the accuracy
     * dialog if that dialog is enabled, otherwise a toast that depends on whether GPS is on. With
     * the network provider on, it starts location updates. In both non-zero cases the
     * network-permission preference is then saved as true.
     */
    private fun startLocationRequest() {
        if (mCameraSettings!!.get(CameraSettings.Key.LOCATION_TAG) == 0) {
            return
        }
        if (!CameraLocationManager.getInstance(this).isNetworkLocationProviderEnabled) {
            if (mCameraDialogManager!!.isDialogEnabled(
                    CameraDialogManager.DialogId.LOCATION_TAG_GUIDE_IMPROVE_ACCURACY)) {
                mCameraDialogManager!!.showImproveAccuracyDialog()
            } else {
                if (CameraLocationManager.getInstance(this).isGPSProviderEnabled) {
                    ToastWrapper.createToast(this, resources.getString(R.string.location_service_off_with_gps_enabled), mViewBinding!!.mainLayout).show()
                } else {
                    ToastWrapper.createToast(this, resources.getString(R.string.gps_service_off), mViewBinding!!.mainLayout).show()
                }
            }
        } else {
            CameraLocationManager.getInstance(this).startLocationRequest()
        }
        SharedPreferencesHelper.savePreferences(applicationContext,
                                                "pref_network_connection_allowed_in_china_information_security_dialog", true)
    }

    /**
     * The new intent replaces getIntent first, so later checks read it. For secure intents or an
     * already secure session, a finishing activity is replaced by a fresh secure instance.
     * Otherwise the background thread is ensured and secure media state is cleared before the
     * thumbnail reload is posted. Fold devices then realign display type, desktop mode turns off
     * showing over the lock screen, and a secure intent arriving right after onCreate marks the
     * session secure.
     */
    override fun onNewIntent(newIntent: Intent) {
        Log.v(TAG, "onNewIntent : $newIntent")

        super.onNewIntent(newIntent)

        setIntent(newIntent)

        val isSecureCameraIntent = Util.isSecureCamera(this, newIntent)
        if (isSecureCameraIntent || mCameraSettings!!.isSecureCamera()) {
            if (isFinishing) {
                Log.v(TAG, "onNewIntent : Restart camera, secure camera is finishing")
                restartCameraActivity(true)
                return
            }

            startBackgroundHandler()

            clearLatestMediaDataInSecureCamera()
            clearRecentMediaItemRepository()
            updateThumbnail()
        }

        if (FoldUtil.isDeviceTypeFold()) {
            changeDisplayDeviceTypeByForce()
        }
        if (Util.isDexDesktopMode(this)) {
            setShowWhenLocked(false)
        }
        else if (mIsLaunchedFromOnCreate && isSecureCameraIntent && !mCameraSettings!!.isSecureCamera()) {
            mCameraSettings!!.set(CameraSettings.Key.SECURE_CAMERA, 1)
            setShowWhenLocked(true)
        }
    }

    /**
     * Sets up window attributes, then decides capture-view visibility. The layer is shown unless
     * layout type FLEX_VERTICAL applies in landscape; that rule applies to mode id 3, while other
     * modes always show it. On foldables the FLEX_VERTICAL rule is applied again regardless of
     * mode, and cached resolutions are reset.
     */
    override fun onStart() {
        super.onStart()
        Log.v(TAG, "onStart")
        if (isModelUnSupported) {
            return
        }
        mCameraWindowManager!!.setupWindowAttributes()

        // A non-empty repository shown in CAPTURE_VIEW or FLEX_VERTICAL layout gets a loader
        // update with argument 1 before visibility is set.
        if (isCaptureViewSupported()) {
            if (mRecentMediaItemRepository != null &&
                mRecentMediaItemRepository!!.getSize() > 0 &&
                (mLayoutStateManager!!.layoutState.type == LayoutState.Type.CAPTURE_VIEW ||
                        mLayoutStateManager!!.layoutState.type == LayoutState.Type.FLEX_VERTICAL)) {
                mMediaItemLoader!!.update(1)
            }
            if (mShootingModeProvider!!.isCurrentShootingModeId(3)) {
                layerManager.captureViewLayerManager
                    .setLayerVisibility(
                        layoutStateManager!!.layoutState.type != LayoutState.Type.FLEX_VERTICAL ||
                                FoldUtil.isPortrait(this))
            } else {
                layerManager.captureViewLayerManager.setLayerVisibility(true)
            }
        }
        if (FoldUtil.isFoldableDevice()) {
            layerManager.captureViewLayerManager
                .setLayerVisibility(
                    layoutStateManager!!.layoutState.type != LayoutState.Type.FLEX_VERTICAL ||
                            FoldUtil.isPortrait(this))
            CameraResolution.resetResolutions()
        }
    }

    /**
     * Returns before doing anything when the model is unsupported, and finishes when the
     * multi-window check rejects the window. It also returns early, right after recreate, when a
     * recreate is needed. Otherwise it resumes or confirms the camera and starts location,
     * call-state, cover, dialog, window, audio, haptic and temperature services. It keeps the
     * screen on, sets the running hint and restarts the inactivity timer.
     */
    override fun onResume() {
        super.onResume()
        TraceWrapper.traceBegin("onResume")
        Log.i("VerificationLog", "onResume")
        PerformanceLog.log("Launch - onResume", true, activityInfo)

        if (isModelUnSupported) {
            return
        }

        if (checkMultiWindowLaunch()) {
            finish()
            return
        }

        mWidgetController!!.onResume()
        Util.logCurrentMemoryStatus(getContext(), TAG)
        // Launch flags for the settings and gallery screens are cleared here, so onPause after a
        // return to the camera treats leaving as a normal pause again.
        mIsRunning = true
        mIsSettingActivityLaunching = false
        mIsGalleryActivityLaunching = false

        // onPause stops the background thread, so each resume must make sure one exists before
        // anything posts to it.
        startBackgroundHandler()

        // This getter has side effects (it clears the reset preference and lab settings), so it
        // runs exactly once per resume, and recreate is followed by an immediate return.
        if (isNeedToRecreateActivity) {
            Log.w(TAG, "onResume : Camera will be recreated - " + activityInfo)
            recreate()
            PerformanceLog.log("Launch - onResume", false)
            return
        }
        Util.enableMdnieCameraMode(applicationContext, true)

        requestResumeCamera()

        // Only creates a file-share manager when none exists, which avoids a second one after
        // onActivityVisibilityChanged already started it.
        if (mFileShareServiceManager == null) {
            startFileShareService()
        }

        hidePausingView()

        startLocationRequest()
        // CALL_STATUS is stored as 1 when a call is in progress and 0 otherwise.
        mCameraSettings!!.set(CameraSettings.Key.CALL_STATUS,
                              if (CallStateManager.isCalling(this)) 1 else 0)
        registerCoverManagerListeners()

        requestSystemKeyEvents(false)

        Util.enableBlueLightFilter(applicationContext, false)
        mCameraDialogManager!!.initialize()

        mCameraWindowManager!!.initialize()
        mCameraAudioManager!!.initialize()
        mHapticManager!!.start()

        CameraTemperatureManager.getInstance(this).start()
        mViewBinding!!.surfaceView.keepScreenOn = true
        mDvfsManager!!.setCameraRunningHint(mBackgroundHandler)
        restartInactivityTimer()

        PerformanceLog.log("Launch - onResume", false)
        TraceWrapper.traceEnd()
    }

    /**
     * On the first resume after onCreate, the engine was already started there, so this only hides
     * the pausing view when the engine runs or refreshes the icon when it does not. On later
     * resumes, the black area is shown, the sub-display rear-selfie check is repeated and
     * resumeCamera restarts the engine.
     */
    private fun requestResumeCamera() {
        if (!mIsLaunchedFromOnCreate) {
            PerformanceLog.log("Launch", true, activityInfo)
            layerManager.previewAnimationLayerManager.showBlackArea()
            initializeRearSelfieSubdisplay()
            resumeCamera()
            return
        }
        if (mIsEngineRunning) {
            hidePausingView()
        } else {
            updatePausingViewIcon(false)
        }
    }

    /**
     * Reverses onResume and part of onCreate. Dual preview, the engine, event handling, window
     * registration and sound are stopped first. Then location, temperature, sensors, cover, call
     * state, voice and the executor manager are released. Pending main-handler work is dropped,
     * the background thread is joined, dialogs and toasts are cleared, and resetFlags runs last.
     */
    override fun onPause() {
        super.onPause()
        PerformanceLog.log("Exit - onPause", true, activityInfo)
        mIsRunning = false
        if (isModelUnSupported) {
            return
        }

        if (mDualPreviewManager != null) {
            mDualPreviewManager!!.onPause()
        }

        // When the user leaves for something other than the gallery or settings, DUAL_PREVIEW is
        // reset to 0 and the manager is set to mode -1. A non-fold device stops its dual preview
        // first when it is in dual preview mode and not on the main screen.
        if (!mIsGalleryActivityLaunching && !mIsSettingActivityLaunching &&
            mDualPreviewManager != null) {
            mCameraSettings!!.set(CameraSettings.Key.DUAL_PREVIEW, 0)
            // Dual preview of foldable device do not need to stop
            if (!FoldUtil.isDeviceTypeFold() && mDualPreviewManager!!.isDualPreviewMode &&
                !FoldUtil.isMainScreen()) {
                mDualPreviewManager!!.stop()
            }
            mDualPreviewManager!!.changeMode(-1)
        }
        mDvfsManager!!.acquireDvfsLock(mBackgroundHandler, 1051, 5000)
        stopEngine()
        mCameraGenericEventHandler.stop()
        mCameraWindowManager!!.unregister()
        mCameraAudioManager!!.releaseSoundPool()

        // In multi-window or desktop mode the window stays visible, so the pausing view is shown
        // and the preview surface is hidden.
        if (isInMultiWindowMode() || Util.isDexDesktopMode(applicationContext)) {
            showPausingView(false)
            mPreviewManager!!.changeSurfaceVisibility(View.INVISIBLE)
        }
        stopPocketChecker()
        CameraLocationManager.getInstance(this).stopLocationRequest()
        CameraTemperatureManager.getInstance(this).stop()
        mMediaItemLoader!!.unregisterContentObserver()

        unregisterCoverManagerListeners()
        CameraOrientationEventManager.getInstance(applicationContext).disable()

        CameraLocationManager.clear()
        CameraTemperatureManager.clear()
        CameraSensorManager.clear()
        VoiceAssistantManager.clear()
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_CAPTURE_AND_VIEW)) {
            applicationContext.contentResolver.unregisterContentObserver(mCaptureViewContentObserver)
        }

        unregisterCallStateListeners()
        stopVoiceRecognizer()
        finalizeCameraExecutorManager()

        if (mCoverManager != null) {
            mCoverManager!!.onStop()
        }
        finalizeDualPreviewManager()
        finalizeWidgetContentManager()

        // Removes every pending message and callback, including an inactivity-timer message and a
        // power-key runnable posted less than 250 ms earlier.
        mMainHandler!!.removeCallbacksAndMessages(null)

        // The thread is stopped after every component that posts to it has been released.
        // stopBackgroundHandler blocks until queued work has finished.
        stopBackgroundHandler()
        mCameraDialogManager!!.clear()

        // Holds the ToastWrapper class lock while cancelling each toast whose weak reference is
        // still alive, then empties the list, so toasts queued by this session do not show over
        // the next screen.
        val activeToasts = ToastWrapper.activeToasts
        synchronized(ToastWrapper::class.java) {
            for (toast in activeToasts) {
                if (toast.get() != null) {
                    (toast.get() as Toast).cancel()
                }
            }
            activeToasts.clear()
        }

        requestSystemKeyEvents(false)
        mHapticManager!!.stop()
        mDvfsManager!!.release()

        // Only a secure session keeps showing over the lock screen after a pause.
        if (!mCameraSettings!!.isSecureCamera()) {
            setShowWhenLocked(false)
        }

        Util.enableBlueLightFilter(applicationContext, true)
        mViewBinding!!.surfaceView.keepScreenOn = false

        // Runs last because earlier steps still read flags such as mIsGalleryActivityLaunching and
        // mIsSettingActivityLaunching, and it also clears mIsLaunchedFromOnCreate so the next
        // onResume takes the resumeCamera path.
        resetFlags()
        PerformanceLog.log("Exit - onPause", false)
    }

    /**
     * stopEngine and finalizeDualPreviewManager were normally done already in onPause; the engine
     * flag and the null manager field make the repeat calls do nothing. The analytics event is
     * skipped while the settings activity is launching.
     */
    override fun onStop() {
        super.onStop()
        PerformanceLog.log("Exit - onStop", true, activityInfo)
        if (isModelUnSupported) {
            return
        }
        stopInactivityTimer()
        finalizeDualPreviewManager()
        stopEngine()
        mPreviewManager!!.stopSurfaceManager()
        Util.enableMdnieCameraMode(applicationContext, false)
        if (!mIsSettingActivityLaunching) {
            SamsungAnalyticsLogUtil.sendSALog("7002")
        }
        PerformanceLog.log("Exit - onStop", false)
    }

    /**
     * Releases what onCreate built, in roughly reverse order. Listeners and window state go first,
     * then the layer view, rear-selfie, dual-preview, cover, capture-view, layout, lid and
     * device-state managers. Settings and audio follow, the engine is finalized after them, and
     * the two handler threads are stopped before the remaining fields are nulled.
     */
    override fun onDestroy() {
        super.onDestroy()

        PerformanceLog.log("Exit - onDestroy", true, activityInfo)
        mIsRunning = false
        if (isModelUnSupported) {
            return
        }
        onBackInvokedDispatcher.unregisterOnBackInvokedCallback(mOnBackInvokedCallback)
        if (FileShareUtil.isFileShareSupported(getContext())) {
            if (mFileShareServiceManager != null) {
                stopFileShareService()
            }
            val application = getApplication() as CameraApplication
            application.unregisterActivityVisibilityListener()
        }

        // Ends any child activity still open under request code 2022 (the settings screen started
        // by startCameraSettingActivity) or 2046.
        finishActivity(2022)
        finishActivity(2046)

        mCameraGenericEventHandler.clear()
        mLowMemoryListenerList.clear()
        mActivityTouchEventListeners.clear()
        mCameraWindowManager!!.clear()
        ActionStateSet.resetPopupWindowEnable()

        // Applied only when a layer view was inflated, through MultiTargetConsumer with selector
        // 2.
        Optional.ofNullable(mLayerManagerView).ifPresent(MultiTargetConsumer(this, 2))
        finalizeRearSelfieManager()

        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_DUAL_PREVIEW)) {
            finalizeDualPreviewManager()
        }

        finalizeCoverManager()
        finalizeCaptureViewInfrastructure()
        finalizeLayoutStateManager()
        finalizeLidStateManager()
        finalizeDeviceStateManager()

        // Settings are cleared and nulled before finalizeEngine, so nothing after this point may
        // read mCameraSettings.
        mCameraSettings!!.clear()
        mCameraSettings = null

        if (mCameraAudioManager != null) {
            mCameraAudioManager!!.stop()
            mCameraAudioManager = null
        }

        finalizeEngine()

        stopBackgroundHandler()
        BroadcastUtil.stopHandler()

        mCommandReceiver = null
        mWidgetController = null
        mLayerManagerView = null
        mShootingModeProvider = null
        mMainHandler = null
        mCameraWindowManager = null
        PerformanceLog.log("Exit - onDestroy", false)
    }

    /**
     * Clears the engine and its last content data before dropping the reference. The !! requires
     * that onCreate reached initializeEngine.
     */
    private fun finalizeEngine() {
        mEngine!!.clear()
        mEngine!!.clearLastContentData()
        mEngine = null
    }

    private fun finalizeRearSelfieManager() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_REAR_SELFIE)) {
            return
        }
        if (mRearSelfieManager != null) {
            lifecycle.removeObserver(
                mRearSelfieManager!!)
            mRearSelfieManager!!.clear()
            mRearSelfieManager = null
        }
    }

    /**
     * The regular updater is built with the stored app entry time. The secure-content updater
     * below is built without it and is used by addSecureContentData.
     */
    fun createLatestMediaUpdater(): LatestMedia.Updater {
        return LatestMediaContent(applicationContext.contentResolver, mAppEntryTimeInMillis)
    }

    fun createSecureContentUpdater(): LatestMedia.Updater {
        return LatestMediaContent(applicationContext.contentResolver)
    }

    /**
     * Runs when the device feature is supported or the intent carries from-bixby. An existing
     * manager is reused through orElseGet, so a second call only restarts it.
     */
    private fun initializeCameraExecutorManager() {
        if (FeatureSupport.isSupported(CameraFeature.SUPPORT_BIXBY) || intent.getBooleanExtra("from-bixby", false)) {
            mCameraExecutorManager = Optional.ofNullable(mCameraExecutorManager)
                .orElseGet { createCameraExecutorManager() }
            mCameraExecutorManager!!.start()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Log.d(TAG, "onWindowFocusChanged : $hasFocus")
        mVoiceRecognizer?.onWindowFocusChanged(hasFocus)
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Every user interaction pushes the inactivity deadline back by a full timer period.
     */
    override fun onUserInteraction() {
        if (isModelUnSupported) {
            return
        }
        restartInactivityTimer()
        super.onUserInteraction()
    }

    /**
     * The layer manager gets the key first. POWER is consumed on key down so onKeyUp can handle
     * it, and all other unhandled keys go to the default behavior.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        Log.d(TAG, "onKeyDown()")
        TraceWrapper.traceBegin("onKeyDown")
        TraceWrapper.traceEnd()
        if (layerManager.onKeyDown(keyCode, event)) {
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_POWER) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * POWER posts GalaxyRawRunnable with selector 1 to run 250 ms later on the main handler. MENU
     * is always consumed and, during capture, also logged. ESCAPE behaves like the back gesture.
     * Other keys go to the superclass unless the layer manager already handled them.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        Log.d(TAG, "onKeyUp()")
        TraceWrapper.traceBegin("onKeyUp")
        TraceWrapper.traceEnd()
        if (layerManager.onKeyUp(keyCode, event)) {
            return true
        }
        when (keyCode) {
            KeyEvent.KEYCODE_POWER -> {
                mMainHandler!!.postDelayed(GalaxyRawRunnable(this, 1), DELAY_TIME_TO_SLEEP.toLong())
                return true
            }

            KeyEvent.KEYCODE_MENU -> {
                if (isCapturing()) {
                    Log.w(TAG, "Ignore menu key : Capture state is CAPTURING or RECORDING")
                }
                return true
            }

            KeyEvent.KEYCODE_ESCAPE -> {
                handleBackInvoked()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    fun sleepDeviceOnKeyUp() {
        (getSystemService(Context.POWER_SERVICE) as PowerManager).goToSleep(SystemClock.uptimeMillis())
    }

    fun removeLayerViewObserver(layerManagerView: LayerManagerView) {
        lifecycle.removeObserver(layerManagerView)
    }

    /**
     * Returns false without starting when the camera is restricted or disabled by device policy
     * (both reported as error -4). It also refuses when permissions are missing, the launch came
     * from app settings, the activity is finishing, or a video call is ongoing (which shows a
     * dialog). Only after all gates pass does it set mIsEngineRunning, so a refused start leaves
     * stopEngine a no-op and lets later resumes retry.
     */
    private fun startEngine(): Boolean {
        mCameraGenericEventHandler.onStartEngineRequested()

        LaunchTracker.trackers.forEach(ResetTrackerAction())
        LaunchTracker.get(InitializeType.LAUNCH)

        if (RestrictionPolicyUtil.isCameraRestricted(this)) {
            Log.w(TAG, "Camera is restricted.")
            mCameraErrorEventHandler.onError(-4)
            return false
        }

        val devicePolicyManager = getBaseContext().getSystemService(
            Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        if (devicePolicyManager.getCameraDisabled(null)) {
            Log.w(TAG, "Camera is disabled by DevicePolicyManager.")
            mCameraErrorEventHandler.onError(-4)
            return false
        }

        if (!PermissionUtils.checkRuntimePermission(this, mCameraSettings!!.isSecureCamera())) {
            return false
        }

        if (mIsFromApplicationSettings) {
            return false
        }

        if (isFinishing) {
            return false
        }

        if (CallStateManager.isVTCallOngoing(applicationContext)) {
            mCameraDialogManager!!.showCameraDialog(
                CameraDialogManager.DialogId.UNABLE_TO_USE_CAMERA_DURING_VIDEO_CALL)
            return false
        }

        mCameraDialogManager!!.startUpdateCheck(true)
        TraceWrapper.traceBegin("StartEngine")
        mIsEngineRunning = true

        // The engine picks the camera id to open, and settings are updated only when it differs,
        // to avoid a redundant write.
        val cameraId = mEngine!!.getNextCameraId(false)
        if (mCameraSettings!!.getCameraId() != cameraId) {
            mCameraSettings!!.setCameraId(cameraId)
        }

        mEngine!!.startEngine()

        TraceWrapper.traceEnd()
        return true
    }

    /**
     * Same sync as startEngine but using the engine's initial id; onCreate and resumeCamera call
     * it before startEngine.
     */
    private fun updateCameraId() {
        val cameraId = mEngine!!.initialCameraId
        if (mCameraSettings!!.getCameraId() != cameraId) {
            mCameraSettings!!.setCameraId(cameraId)
        }
    }

    /**
     * Runs only for facing 0. A lab-menu value other than Int.MIN_VALUE means a lab feature is
     * still set; unless it should be kept or this is a widget camera, the lab settings and back
     * lab mode are reset. With no lab menu, the fake picture size goes back to default. In both
     * cases a kept high-resolution picture size is kept and any other size is reset to the default
     * back resolution.
     */
    private fun handleSettingsToKeep() {
        //close all labs menu settings if it is still open in back camera.
        if (mCameraSettings!!.getCameraFacing() == 0) {
            if (mCameraSettings!!.getLabMenu() != Int.MIN_VALUE) {
                if (mCameraSettings!!.getKeepLabFeature() == 0 &&
                    !mWidgetController!!.isWidgetCamera()) {
                    val defaultShootingMode = mCameraSettings!!.getDefaultValue(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE)
                    mCameraSettings!!.resetLabMenuSettings()
                    mCameraSettings!!.set(CameraSettings.Key.CURRENT_BACK_CAMERA_LAB_MODE, defaultShootingMode)

                    if (mCameraSettings!!.getKeepPictureSize() == 1 &&
                        CameraResolution.isHighResolution(
                            mCameraSettings!!.get(CameraSettings.Key.BACK_CAMERA_PICTURE_SIZE))) {
                        mCameraSettings!!.setBackCameraResolution(
                            mCameraSettings!!.get(CameraSettings.Key.BACK_CAMERA_PICTURE_SIZE))
                    } else {
                        mCameraSettings!!.setBackCameraResolution(
                            mCameraSettings!!.getDefaultValue(CameraSettings.Key.BACK_CAMERA_RESOLUTION))
                    }
                }
            } else {
                mCameraSettings!!.setFakePictureSize(
                    mCameraSettings!!.getDefaultValue(CameraSettings.Key.BACK_CAMERA_FAKE_PICTURE_SIZE))
                if (mCameraSettings!!.getKeepPictureSize() == 1 &&
                    CameraResolution.isHighResolution(
                        mCameraSettings!!.get(CameraSettings.Key.BACK_CAMERA_PICTURE_SIZE))) {
                    mCameraSettings!!.setBackCameraResolution(
                        mCameraSettings!!.get(CameraSettings.Key.BACK_CAMERA_PICTURE_SIZE))
                } else {
                    mCameraSettings!!.setBackCameraResolution(
                        mCameraSettings!!.getDefaultValue(CameraSettings.Key.BACK_CAMERA_RESOLUTION))
                }
            }
        }
    }

    override fun getGuidelineManager(): GuidelineManager? {
        return mGuidelineManager
    }

    override fun setBlackCoverViewVisibility(visible: Boolean) {
        mViewBinding!!.view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Each of the three recognised multi-window mode values (1, 2 and 3) shows its own long toast
     * and returns true, and callers then finish the activity. For value 3, the text differs on
     * foldable devices. Any other value means the current window is acceptable.
     */
    private fun checkMultiWindowLaunch(): Boolean {
        val multiWindowMode = mCameraWindowManager!!.multiWindowMode
        if (multiWindowMode == 1) {
            Toast.makeText(this, getString(2131953010), Toast.LENGTH_LONG).show()
            return true
        } else if (multiWindowMode == 2) {
            Toast.makeText(this, getString(2131953012), Toast.LENGTH_LONG).show()
            return true
        } else if (multiWindowMode == 3) {
            if (FoldUtil.isFoldableDevice()) {
                Toast.makeText(this,
                               getString(R.string.multi_window_is_not_supported_on_fold, getString(R.string.not_available)),
                               Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this,
                               getString(R.string.multi_window_is_not_supported, getString(R.string.not_available)),
                               Toast.LENGTH_LONG).show()
            }
            return true
        }
        return false
    }

    override fun isInLockTaskMode(): Boolean {
        return false
    }

    /**
     * Requires the capture-and-view feature, the main screen and a running activity. It also
     * requires that a connected external display and a wide screen ratio are not both present.
     */
    override fun isCaptureViewSupported(): Boolean {
        return (isRecentMediaItemRepositoryAvailable() && FoldUtil.isMainScreen() &&
                FeatureSupport.isSupported(CameraFeature.SUPPORT_CAPTURE_AND_VIEW) &&
                (!Util.isSmartViewConnected(getContext()) || !Util.isDeviceScreenWideRatio(
                    getContext()))
                && isRunning())
    }

    override fun isRecentMediaItemRepositoryAvailable(): Boolean {
        return FeatureSupport.isSupported(CameraFeature.SUPPORT_CAPTURE_AND_VIEW)
    }

    override fun getLidStateManager(): LidStateManager? {
        return mLidStateManager
    }

    /**
     * Runs only when the capture-and-view feature is supported, passing 0 to the loader; the
     * thumbnail-by-capture path uses the same argument.
     */
    override fun updatePendingLatestMedia() {
        if (isRecentMediaItemRepositoryAvailable()) {
            PerformanceLog.log("Update - updatePendingLatestMedia", true)
            mMediaItemLoader!!.update(0)
            PerformanceLog.log("Update - updatePendingLatestMedia", false)
        }
    }

    /**
     * Devices without dual-preview support only tear it down while a rear-selfie launch is
     * pending. The manager is stopped and nulled, so later calls from onPause, onStop or
     * pauseCamera find nothing to stop.
     */
    private fun finalizeDualPreviewManager() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_DUAL_PREVIEW) && !mIsRearSelfieLaunching) {
            return
        }
        if (mDualPreviewManager != null) {
            mDualPreviewManager!!.stop()
            mDualPreviewManager = null
        }
    }

    /**
     * Creates the manager once with mode -1. It then picks mode 1 when DUAL_PREVIEW is 1 or dual
     * preview is already on, the main screen is active and rear selfie is off. Otherwise it picks
     * mode -1 and resets DUAL_PREVIEW to 0. start is called in both cases.
     */
    private fun initializeDualPreviewManager() {
        Log.v(TAG, "initializeDualPreviewManager")
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_DUAL_PREVIEW) && !mIsRearSelfieLaunching) {
            return
        }
        if (mDualPreviewManager == null) {
            mDualPreviewManager = DualPreviewManagerImpl(this, mEngine, -1)
        }

        val isDualPreviewChange = CameraSettings.Key.DUAL_PREVIEW
        if ((mCameraSettings!!.get(isDualPreviewChange) == 1 || mDualPreviewManager!!.isDualPreviewMode) &&
            FoldUtil.isMainScreen() && !isRearSelfie()) {
            mDualPreviewManager!!.changeMode(1)
        } else {
            mDualPreviewManager!!.changeMode(-1)
            mCameraSettings!!.set(isDualPreviewChange, 0)
        }
        mDualPreviewManager!!.start()
    }

    override fun getLatestMedia(): LatestMedia? {
        return mLatestMedia as LatestMedia?
    }

    /**
     * Passes the current secure flag and the background handler to the private overload, so the
     * update work is handed that handler.
     */
    override fun updateLatestMedia() {
        updateLatestMedia(mCameraSettings!!.isSecureCamera(), mBackgroundHandler)
    }

    /**
     * Idempotent while a thread exists, so onCreate, onNewIntent and onResume can all call it.
     */
    private fun startBackgroundHandler() {
        if (mBackgroundHandlerThread == null) {
            mBackgroundHandlerThread = HandlerThread("BackgroundHandlerThread")
            mBackgroundHandlerThread!!.start()
            mBackgroundHandler = Handler(mBackgroundHandlerThread!!.looper)
        }
    }

    /**
     * quitSafely lets messages that are already due run but drops future delayed ones, and join
     * blocks the caller until the thread has exited. On interruption the interrupt flag is
     * restored. The thread field is nulled either way, so the next start builds a new thread.
     */
    private fun stopBackgroundHandler() {
        Log.d(TAG, "stopBackgroundHandler - start")
        if (mBackgroundHandlerThread != null) {
            // USE quitSafely() & join() to guarantee thread is terminated
            mBackgroundHandlerThread!!.quitSafely()
            try {
                // wait for rest of messages to finish
                mBackgroundHandlerThread!!.join()
            } catch (e: InterruptedException) {
                Log.e(TAG, "stopBackgroundHandler : interrupted - " + e.message)
                Thread.currentThread().interrupt()
            }
            mBackgroundHandlerThread = null
        }
        Log.d(TAG, "stopBackgroundHandler - end")
    }

    /**
     * Removing isQuickLaunchMode from the intent makes the next initializeCameraMode compute quick
     * launch as false, so a resumed session is not treated as a new quick launch. The event
     * handlers' flags are reset together with the activity's own.
     */
    private fun resetFlags() {
        if (mIsQuickLaunch) {
            intent.removeExtra("isQuickLaunchMode")
        }
        mIsCameraEnterCompleted = false
        mFoldCameraGenericEventHandler.resetFlag()
        mCameraErrorEventHandler.resetFlag()
        mCameraGenericEventHandler.resetFlag()

        mIsFromApplicationSettings = false
        mIsLaunchedFromOnCreate = false
        mIsQuickLaunch = false
        mIsRestarted = false
        mIsRunning = false
        mIsReturnFromAppSettingByBixby = false
        mIsRearSelfieLaunching = false
    }

    fun setupExternalSdStorage() {
        StorageUtils.setExternalSDStorageVolume(applicationContext)
    }

    /**
     * Inflated with no parent and without attaching; onCreate then passes the binding's root to
     * setContentView.
     */
    private fun inflateMainLayer() {
        PerformanceLog.log("Launch - InflateMainLayer", true)
        TraceWrapper.traceBegin("inflateMainLayer")
        val inflater = layoutInflater
        mViewBinding = DataBindingUtil.inflate<MainLayoutBindingBase>(inflater, R.layout.main, null, false, DataBindingUtil.getDefaultComponent())
        PerformanceLog.log("Launch - InflateMainLayer", false)
        TraceWrapper.traceEnd()
    }

    /**
     * The preview's visibility always follows the argument, but the layer view is shown or set to
     * INVISIBLE only while the activity is running.
     */
    override fun setCameraUiVisibility(visible: Boolean) {
        Log.i(TAG, "setCameraUiVisibility, isVisible : $visible")
        val backgroundVisibility = if (visible) View.VISIBLE else View.INVISIBLE
        previewManager!!.updatePreviewVisibility(visible)
        if (isRunning()) {
            (layerManager as LayerManagerView).visibility = backgroundVisibility
        }
    }

    /**
     * A new widget content manager is created and started each time the first preview is
     * requested. onPause stops and nulls it.
     */
    private fun initializeWidgetContentManager() {
        mWidgetContentManager = WidgetContentManagerImpl(this)
        mWidgetContentManager!!.start()
    }

    private fun finalizeWidgetContentManager() {
        if (mWidgetContentManager != null) {
            mWidgetContentManager!!.stop()
            mWidgetContentManager = null
        }
    }

    /**
     * Creates and starts a new manager on every call when sharing is supported, replacing any
     * previous reference.
     */
    private fun startFileShareService() {
        if (FileShareUtil.isFileShareSupported(getContext())) {
            mFileShareServiceManager = FileShareServiceManager(this)
            mFileShareServiceManager!!.start()
        }
    }

    private fun stopFileShareService() {
        if (FileShareUtil.isFileShareSupported(getContext())) {
            if (mFileShareServiceManager != null) {
                mFileShareServiceManager!!.stop()
                mFileShareServiceManager = null
            }
        }
    }

    /**
     * Any failure while deleting the dump directory's subfolders is logged and ignored so launch
     * continues.
     */
    private fun clearDumpCaches() {
        try {
            FileUtils.deleteSubDirectories(FileUtils.galaxyrawCameraDir)
        } catch (e: Exception) {
            Log.v(TAG, "Exception" + e.toString())
        }
    }

    /**
     * On the first run (the preference defaults to true), dump caches are deleted and the flag is
     * saved as false, so this happens once per install data. The shared builder then gets the
     * separate-comp and hybrid-capture support flags, the low-res input formats and the reference
     * frame index.
     */
    private fun initializeCore2Feature() {
        if (SharedPreferencesHelper.loadPreferences(this,
                                                    "shared_pref_is_first_run", true)) {
            clearDumpCaches()
            SharedPreferencesHelper.savePreferences(this,
                                                    "shared_pref_is_first_run", false)
        }

        val builder = DeviceFeatureUtils.Builder.getInstance()
        val isSeparateCompSupported = FeatureSupport.isSupported(CameraFeature.SUPPORT_EXTRA_SHOT_IS_SEPARATE_COMP)
        val isHybridCaptureSupported = FeatureSupport.isSupported(CameraFeature.SUPPORT_HYBRID_CAPTURE)
        // Only the strings RAW_SENSOR, RAW10 and RAW12 map to an ImgFormat; any other value, or no
        // value, leaves the format null. The front format below uses the same mapping.
        val rearImgFormat: ImgFormat? = when (FeatureSupport.getString(
            ResolutionFeature.REAR_LOW_RES_INPUT_FORMAT)) {
            "RAW_SENSOR" -> ImgFormat.RAW_SENSOR
            "RAW10" -> ImgFormat.RAW10
            "RAW12" -> ImgFormat.RAW12
            else -> null
        }
        val frontImgFormat = when (FeatureSupport.getString(
            ResolutionFeature.FRONT_LOW_RES_INPUT_FORMAT)) {
            "RAW_SENSOR" -> ImgFormat.RAW_SENSOR
            "RAW10" -> ImgFormat.RAW10
            "RAW12" -> ImgFormat.RAW12
            else -> null
        }
        val vaInputIndex = FeatureSupport.getInteger(
            CameraSettingFeature.VA_REFERENCE_FRAME_INDEX)

        builder.isSeparateCompSupported = isSeparateCompSupported
        builder.isHybridCaptureSupported = isHybridCaptureSupported
        builder.rearLowResInputFormat = rearImgFormat
        builder.frontLowResInputFormat = frontImgFormat
        builder.lowResInputIndex = vaInputIndex
    }

    override fun getImageFromSelection(): EditImageDetails? {
        return mImageDetails
    }

    /**
     * Stores the selected image, shows the blending overlay inside the preview layout rectangle,
     * decrements the captured-frame count (for example from 3 to 2), marks frame selection as 1
     * and passes the details to the engine.
     */
    override fun handleMeSelection(img: EditImageDetails?) {
        mImageDetails = img
        val previewLayoutRect = previewManager!!.previewLayoutRect
        layerManager.previewOverlayLayerManager
            .showMultiExposureBlendingOverlayFromSelection(mImageDetails, previewLayoutRect)
        mCameraSettings!!.set(CameraSettings.Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT,
                              mCameraSettings!!.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT) - 1)
        mCameraSettings!!.set(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION, 1)

        mEngine!!.updateLabsMultiExposureEditImageDetails(mImageDetails)
    }

    /**
     * Returns at once when the engine is not running, so repeated calls from onPause, onStop and
     * pauseCamera stop it only once. The flag is cleared first, then the event handler is told,
     * the engine prepares, the modes are deactivated and the engine stops.
     */
    private fun stopEngine() {
        if (!mIsEngineRunning) {
            return
        }
        mIsEngineRunning = false
        mCameraGenericEventHandler.onStopEngineRequested()
        mEngine!!.prepareToStopEngine()
        mShootingModeProvider!!.onInactivate()
        mEngine!!.stopEngine()
    }

    private fun finalizeCameraExecutorManager() {
        if (mCameraExecutorManager != null) {
            mCameraExecutorManager!!.stop()
            mCameraExecutorManager = null
        }
    }

    override fun isLayerInitialized(): Boolean {
        return (mLayerManagerView != null && (layerManager as LayerManagerView).isInitialized())
    }

    override fun onChangePreviewSurfaceSizeRequested() {
        mCameraGenericEventHandler.onChangePreviewSurfaceSizeRequested()
    }

    override fun isSettingActivityLaunching(): Boolean {
        return mIsSettingActivityLaunching
    }

    /**
     * Shares the same engine, settings and action provider as the rest of the activity.
     */
    fun createCameraExecutorManager(): CameraExecutorManager {
        return CameraExecutorManagerImpl(
            applicationContext,
            this,
            mEngine,
            mCameraSettings,
            mShootingActionProvider)
    }

    override fun startFrameEditView(path: String?) {
        Log.i(TAG, "startEditImageActivityForME: $path")
        Optional.ofNullable<CameraContext.MultipleExposureImageEditListener?>(mMultipleExposureImageEditListener)
            .ifPresent(StringConsumer(path, 0))
    }

    /**
     * Creates the regular updater only when none exists. Secure sessions pass null widget
     * directories and an empty current directory, while normal sessions pass the lists from
     * WidgetInfoUpdater, before the update runs with the given handler.
     */
    private fun updateLatestMedia(isSecure: Boolean,
                                  handler: Handler?) {
        if (mLatestMedia == null) {
            mLatestMedia = createLatestMediaUpdater()
        }
        mLatestMedia!!.updateAllWidgetDirectories(if (isSecure) null else WidgetInfoUpdater.getInstance(this)
            .allWidgetDirectoryList)
        mLatestMedia!!.updateCurrentWidgetDirectory(if (isSecure) "" else WidgetInfoUpdater.getCurrentWidgetImageSavingDirectory())
        mLatestMedia!!.update(isSecure, handler)
    }

    /**
     * Only acts when an updater exists: its secure list is cleared and the reference dropped. The
     * engine's last content data is then cleared, so the next update starts from nothing.
     */
    private fun clearLatestMediaDataInSecureCamera() {
        if (mLatestMedia != null) {
            mLatestMedia!!.clearSecureContentDataList()
            mLatestMedia = null
            mEngine!!.clearLastContentData()
        }
    }

    override fun clearRecentMediaItemRepository() {
        if (mRecentMediaItemRepository != null) {
            mRecentMediaItemRepository!!.clear()
        }
    }

    /**
     * A mode change to an unsupported multi-window layout finishes the activity after the check
     * shows its toast.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean,
                                          newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        Log.i(TAG, "onMultiWindowModeChanged : isInMultiWindowMode=" +
                isInMultiWindowMode + ", isRunning=" + mIsRunning + ", " + activityInfo)
        if (isModelUnSupported) {
            return
        }
        val isNotSupportedMultiWindow = checkMultiWindowLaunch()
        if (isNotSupportedMultiWindow) {
            finish()
        }
    }

    /**
     * The layout-state manager is initialized before being registered as a lifecycle observer.
     * finalizeLayoutStateManager removes the observer before clearing it.
     */
    private fun initializeLayoutStateManager() {
        mLayoutStateManager = LayoutStateManagerFactory.create(
            this)
        mLayoutStateManager!!.initialize()
        lifecycle.addObserver(mLayoutStateManager as LifecycleObserver)
    }

    private fun finalizeLayoutStateManager() {
        if (mLayoutStateManager != null) {
            lifecycle.removeObserver(mLayoutStateManager as LifecycleObserver)
            mLayoutStateManager!!.clear()
            mLayoutStateManager = null
        }
    }

    private fun finalizeLidStateManager() {
        if (!FoldUtil.isFoldableDevice()) {
            return
        }
        Log.d(TAG, "finalizeLidStateManager")
        if (mLidStateManager != null) {
            mLidStateManager!!.clear()
            mLidStateManager = null
        }
    }

    private fun finalizeDeviceStateManager() {
        Log.d(TAG, "finalizeDeviceStateManager")
        if (mDeviceStateManager != null) {
            mDeviceStateManager!!.clear()
            mDeviceStateManager = null
        }
    }

    /**
     * With capture-and-view support, the repository is rebuilt from the saved-state keys when
     * present and otherwise starts empty with the current time. It is created with the value 100
     * and fed by a loader that also listens for thumbnail events. Without support, an
     * empty-timestamp repository and a no-op loader are used. Both branches mark the focus time
     * and register the loader as a lifecycle observer.
     */
    private fun initializeCaptureViewInfrastructure(savedInstanceState: Bundle?) {
        var repositoryInitializedDateTime = System.currentTimeMillis()
        val mediaPathListSupplier = this.mediaPathListSupplier
        if (isRecentMediaItemRepositoryAvailable()) {
            var repositoryItems: ArrayList<RecentMedia>? = null
            if (savedInstanceState != null) {
                repositoryInitializedDateTime = savedInstanceState.getLong(
                    "key_capture_view_repository_initialized_date_time",
                    System.currentTimeMillis())
                repositoryItems = savedInstanceState.getParcelableArrayList<RecentMedia>(
                    "key_capture_view_repository_list")
            }
            if (repositoryItems == null) {
                repositoryItems = ArrayList<RecentMedia>()
            }
            mRecentMediaItemRepository = RecentMediaItemRepository(repositoryInitializedDateTime,
                                                                   repositoryItems,
                                                                   100)
            val itemLoaderImpl = MediaItemLoaderImpl(this,
                                                     mRecentMediaItemRepository,
                                                     mediaPathListSupplier)
            mMediaItemLoader = itemLoaderImpl
            mCameraGenericEventHandler.setThumbnailTakenEventListener(itemLoaderImpl)
        } else {
            mRecentMediaItemRepository = RecentMediaItemRepository(repositoryInitializedDateTime)
            mMediaItemLoader = EmptyMediaItemLoader()
        }
        mMediaItemLoader!!.setLastAppFocusedDateTime()
        lifecycle.addObserver(mMediaItemLoader!!)
    }

    /**
     * The repository is cleared before the reference is dropped. The loader is removed as a
     * lifecycle observer before it is cleared, so no lifecycle event reaches a cleared loader.
     */
    private fun finalizeCaptureViewInfrastructure() {
        if (mRecentMediaItemRepository != null) {
            mRecentMediaItemRepository!!.clear()
            mRecentMediaItemRepository = null
        }
        if (mMediaItemLoader != null) {
            lifecycle.removeObserver(mMediaItemLoader!!)
            mMediaItemLoader!!.clear()
            mMediaItemLoader = null
        }
    }

    private fun finalizeCoverManager() {
        if (mCoverManager != null) {
            mCoverManager!!.clear()
            mCoverManager = null
        }
    }

    /**
     * When the network provider is on, or when the China feature flag is set and
     * PackageUtil.isGoogleServiceEnabled returns false, LOCATION_TAG is set to 1 directly.
     * Otherwise the high-accuracy request goes to CameraLocationManager.
     */
    override fun requestHighAccuracyLocationMode() {
        Log.v(TAG, "requestHighAccuracyLocationMode")
        if (CameraLocationManager.getInstance(this).isNetworkLocationProviderEnabled) {
            Log.v(TAG, "network provider enabled is true. Set location tag on.")
            mCameraSettings!!.set(CameraSettings.Key.LOCATION_TAG, 1)
        } else if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA) &&
            !PackageUtil.isGoogleServiceEnabled(getContext())) {
            Log.v(TAG, "Google Service is disable, ignore to request high accuracy location mode")
            mCameraSettings!!.set(CameraSettings.Key.LOCATION_TAG, 1)
        } else {
            CameraLocationManager.requestHighAccuracyLocationMode(this)
        }
    }

    override fun getMediaItemLoader(): MediaItemLoader? {
        return mMediaItemLoader
    }

    override fun playHaptic(hapticPattern: CameraContext.HapticPattern?) {
        mHapticManager!!.playHaptic(hapticPattern)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun getLayoutStateManager(): LayoutStateManager? {
        return mLayoutStateManager
    }

    override fun setRearSelfieLaunch(rearSelfieLaunch: Boolean) {
        mIsRearSelfieLaunching = rearSelfieLaunch
    }

    /**
     * The flag is set after super.recreate returns and focus is cleared.
     * onTopResumedActivityChanged and onMiniViewerDestroyed read it to avoid resuming a camera
     * that is about to be recreated.
     */
    override fun recreate() {
        super.recreate()

        window.decorView.clearFocus()

        mIsRecreating = true
    }

    /**
     * With no current widget directory, the list holds every MEDIA_PATH_LIST entry under external
     * storage, the same entries under the SD card when one is mounted, and all widget directories.
     * With a current widget directory, it holds that one directory only.
     */
    fun listMediaPaths(): MutableList<String> {
        val widgetImageSavingDirectory = WidgetInfoUpdater.getCurrentWidgetImageSavingDirectory()
        val mediaPathList: MutableList<String> = ArrayList<String>()
        if (TextUtils.isEmpty(widgetImageSavingDirectory)) {
            mediaPathList.addAll(
                MediaUtil.MEDIA_PATH_LIST.stream().map<String> { path -> prefixExternalStoragePath(path) }
                    .collect(Collectors.toList<String>()))

            if (StorageUtils.isExternalSdStorageMounted()) {
                mediaPathList.addAll(MediaUtil.MEDIA_PATH_LIST.stream().map<String> { path -> sdCardMediaPath(path) }.collect(Collectors.toList<String>()))
            }

            mediaPathList.addAll(WidgetInfoUpdater.getInstance(getContext()).allWidgetDirectoryList)
        } else {
            mediaPathList.add(widgetImageSavingDirectory)
        }
        return mediaPathList
    }

    /**
     * Before launch completes, back always finishes. After that, the layer manager, an unfinished
     * preview, an ongoing capture, the rear-selfie manager and the capture-view layer can each
     * absorb the event in that order. finish runs only when none of them does.
     */
    private fun handleBackInvoked() {
        Log.d(TAG, "handleBackInvoked")

        if (mIsCameraEnterCompleted) {
            if (layerManager.onBackInvoked()) {
                return
            }
            if (!mEngine!!.isCurrentState(Engine.State.PREVIEWING)) {
                Log.w(TAG, "Ignore back key : preview has not started yet.")
                return
            }
            if (isCapturing()) {
                Log.w(TAG, "Ignore back key : isCapturing")
                return
            }
            if (mRearSelfieManager != null && mRearSelfieManager!!.handleBackKey()) {
                return
            }
            if (layerManager.captureViewLayerManager.onBackInvoked()) {
                return
            }
        }
        finish()
    }

    /**
     * Creates the secure updater when none exists, adds the uri at the given index and clears the
     * widget directories, so secure content is tracked without any widget folders.
     */
    override fun addSecureContentData(uri: Uri?, index: Int) {
        if (mLatestMedia == null) {
            mLatestMedia = createSecureContentUpdater()
        }
        mLatestMedia!!.addSecureContentData(uri, index)
        mLatestMedia!!.updateAllWidgetDirectories(null)
        mLatestMedia!!.updateCurrentWidgetDirectory("")
    }

    /**
     * Requires an updater to exist already, either from addSecureContentData or from
     * updateLatestMedia.
     */
    override fun updateSecureUriList() {
        mLatestMedia!!.updateSecureContentDataList()
    }

    override fun isVolumeSliderVisible(): Boolean {
        return mShootingModeProvider!!.isVolumeSliderVisible
    }

    override fun markFileToShare(path: String?) {
        Optional.ofNullable(mFileShareServiceManager).ifPresent(StringConsumer(path, 1))
    }

    /**
     * Logs launch completion even when the activity has already paused, but does no further work
     * in that case. Otherwise it marks entry complete, applies pending multi-exposure details and
     * unlocks orientation. It then starts cover, orientation, modes, media loading, call-state,
     * executor, pocket and voice services, and removes the black area added by initializeLayer.
     */
    fun onCameraEnterCompleted() {
        Log.i("VerificationLog", "Executed")
        PerformanceLog.log("Launch - LazyLoading", true)
        PerformanceLog.log("Launch", false, activityInfo)
        if (!mIsRunning) {
            return
        }
        mIsCameraEnterCompleted = true

        // When frame selection is pending, the details are sent again only if exactly one frame
        // remains uncaptured; for example, LABS_MULTI_EXPOSURE_FRAME 4 minus a captured count of 3
        // gives 1.
        if (mCameraSettings!!.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME_SELECTION) == 1) {
            val capturedFrameCount = (mCameraSettings!!.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_FRAME) -
                    mCameraSettings!!.get(CameraSettings.Key.LABS_MULTI_EXPOSURE_CAPTURED_FRAME_COUNT))
            if (capturedFrameCount == 1) {
                mEngine!!.updateLabsMultiExposureEditImageDetails(mImageDetails)
            }
        }
        mCameraWindowManager!!.lockCurrentOrientation(false)

        Optional.ofNullable(mCoverManager).ifPresent { coverManager: CoverManager? -> coverManager!!.start() }
        if (!intent.getBooleanExtra("selfie_tone_camera", false)) {
            SamsungAnalyticsLogUtil.sendSALog("7001",
                                              if (mIsQuickLaunch) "2" else "1")
        }
        CameraOrientationEventManager.getInstance(applicationContext).enable()
        mShootingModeProvider!!.onActivate()
        Optional.ofNullable(mCoverManager).ifPresent { coverManager: CoverManager? -> coverManager!!.start() }
        mCameraDialogManager!!.showTalkBackGuide()

        // Registers the loader's content observer, updates with argument 1 and enables media
        // refresh; onPause unregisters the observer again.
        mMediaItemLoader!!.registerContentObserver()
        mMediaItemLoader!!.update(1)
        mMediaItemLoader!!.setRefreshMediaEnabled(true)

        // Queries available storage for index 0 only when STORAGE is 1, and ignores the result.
        if (mCameraSettings!!.get(CameraSettings.Key.STORAGE) == 1) {
            StorageUtils.getAvailableStorage(0)
        }

        registerCallStateListeners()
        initializeCameraExecutorManager()
        startPocketChecker()
        VoiceAssistantManager.speakCurrentCameraInfo(applicationContext,
                                                     mShootingModeProvider!!.currentShootingModeTitle,
                                                     mCameraSettings!!.getCameraFacing(),
                                                     true)
        layerManager.previewAnimationLayerManager.hideBlackArea()
        startVoiceRecognizer()

        // A pending rear-selfie launch switches the dual preview to mode 1, starts it and shows
        // the entering toast. The flag itself stays set until resetFlags or a lid-closed
        // configuration change clears it.
        if (mIsRearSelfieLaunching) {
            dualPreviewManager!!.changeMode(1)
            dualPreviewManager!!.start()
            dualPreviewManager!!.showToast(context.getString(
                R.string.rear_selfie_entering_toast))
        }

        SamsungAnalyticsLogUtil.registerSettingStatusLogging(this)
        LaunchTracker.get(InitializeType.LAUNCH)
        PerformanceLog.log("Launch - LazyLoading", false)
    }

    /**
     * Ignored when the activity is not running. It completes the layer view, clears the preview
     * background and builds mode views and quick settings. It also starts the widget content
     * manager, loads latest media and the thumbnail, asks any voice recorder to stop and offers
     * the location dialog as the intent requests.
     */
    fun onFirstStartPreviewRequested() {
        if (!mIsRunning) {
            return
        }
        Log.i(TAG, "onFirstStartPreviewRequested : Start")
        (layerManager as LayerManagerView).postInitialize()
        mPreviewManager!!.setBackgroundColor(0)
        mShootingModeProvider!!.initializeView()
        mShootingModeProvider!!.refreshQuickSetting()
        initializeWidgetContentManager()
        updateLatestMedia()
        updateThumbnail()
        BroadcastUtil.stopVoiceRecorder(applicationContext)
        mCameraDialogManager!!.showLocationTagDialog(intent.getBooleanExtra("location_required", false))
        Log.i(TAG, "onFirstStartPreviewRequested : End")
    }

    /**
     * Suppresses the inactivity timer during an astro capture that outlasts it. For example, a 240
     * s astro duration becomes 240000 ms, which exceeds an INACTIVITY_TIMER of 120 times 1000 ms,
     * so startInactivityTimer does nothing.
     */
    private fun isAstroCapturing(): Boolean {
        return (isCapturing() && mEngine!!.currentCaptureType == Engine.CaptureType.ASTRO_CAPTURE &&
                TimeUnit.SECONDS.toMillis(mEngine!!.astroCaptureDuration.toLong()).toInt()
                    .toLong() > mCameraSettings!!.get(CameraSettings.Key.INACTIVITY_TIMER) * 1000L)
    }

    /**
     * Same duration test as isAstroCapturing, but the capture check uses the center button's
     * CAPTURING state and the astro-portrait capture type instead of isCapturing.
     */
    private fun isAstroPortraitCapturing(): Boolean {
        return layerManager.keyScreenLayerManager.centerButtonState == KeyScreenLayerManager.CenterButtonState.CAPTURING &&
                mEngine!!.currentCaptureType == Engine.CaptureType.ASTRO_PORTRAIT_CAPTURE &&
                TimeUnit.SECONDS.toMillis(mEngine!!.astroCaptureDuration.toLong()).toInt()
                    .toLong() > mCameraSettings!!.get(CameraSettings.Key.INACTIVITY_TIMER) * 1000L
    }

    /**
     * If the first frame did not come from the gallery without a capture, the exit dialog offers a
     * change to single shot. Otherwise the zoom area is reduced and the listener, if any, resets
     * its frame selection.
     */
    override fun onMultiExposureManualResetRequested() {
        if (!mCameraSettings!!.isFirstFrameSelectedFromGalleryWithNoCapture) {
            mCameraDialogManager!!.showCameraDialog(CameraDialogManager.DialogId.LABS_EXIT_DIALOG, "", resources.getString(R.string.text_change_to_single_shot))
        } else {
            layerManager.keyScreenLayerManager.zoomManager.reduceArea()
            Optional.ofNullable<CameraContext.MultipleExposureImageEditListener?>(mMultipleExposureImageEditListener).ifPresent { listener: CameraContext.MultipleExposureImageEditListener? -> listener!!.resetMultiExposureFrameSelection() }
        }
    }

    /**
     * Checked in order: a pending settings reset is consumed (the preference goes back to false
     * and lab settings are reset) and forces a recreate. So does the app-settings return flag.
     * Otherwise a multi-window change reported by the window manager decides. Reading it therefore
     * changes state and must happen only once per resume.
     */
    private val isNeedToRecreateActivity: Boolean
        get() {
            if (SharedPreferencesHelper.loadPreferences(applicationContext,
                                                        "pref_key_reset_settings", false)) {
                SharedPreferencesHelper.savePreferences(applicationContext,
                                                        "pref_key_reset_settings", false)
                mCameraSettings!!.resetLabMenuSettings()

                Log.i(TAG, "isNeedToRecreateActivity : Camera should be recreated because Camera setting got a reset")
                return true
            } else if (mIsReturnFromAppSettingByBixby) {
                Log.i(TAG, "isNeedToRecreateActivity : Camera should be recreated because it should be restarted from application camera setting by bixby command")
                return true
            } else if (mCameraWindowManager!!.isNeedRecreate(isInMultiWindowMode())) {
                Log.i(TAG, "isNeedToRecreateActivity : Camera should be recreated because multi window mode is changed")
                return true
            }

            return false
        }

    /**
     * True when the APK is incompatible or the model_not_supported preference is set; every
     * lifecycle callback returns early on it.
     */
    private val isModelUnSupported: Boolean
        get() = !Util.isApkCompatible() ||
            SharedPreferencesHelper.loadPreferences(getApplicationContext(), "model_not_supported", false)

    /**
     * Runs only for quick launches. stopPocketChecker uses the same condition, so a checker made
     * during quick launch is stopped on pause.
     */
    private fun startPocketChecker() {
        if (mIsQuickLaunch) {
            mPocketChecker = PocketChecker(this)
            mPocketChecker!!.checkLightCondition()
        }
    }

    private fun stopPocketChecker() {
        if (mIsQuickLaunch && mPocketChecker != null) {
            mPocketChecker!!.stopChecker()
            mPocketChecker = null
        }
    }

    /**
     * Schedules the expiry message after INACTIVITY_TIMER times 1000 ms, for example 60000 ms when
     * the setting is 60. Nothing is scheduled after destruction or during a long astro capture.
     */
    private fun startInactivityTimer() {
        if (isDestroying()) {
            return
        }
        if (isAstroCapturing() || isAstroPortraitCapturing()) {
            return
        }
        Log.i(TAG, "startInactivityTimer")
        mMainHandler!!.sendEmptyMessageDelayed(INACTIVITY_TIMER_EXPIRED_MSG,
                                               mCameraSettings!!.get(CameraSettings.Key.INACTIVITY_TIMER) * 1000L)
    }

    /**
     * Removes only the expiry message, leaving other main-handler work in place.
     */
    override fun stopInactivityTimer() {
        if (isDestroying()) {
            return
        }
        Log.i(TAG, "stopInactivityTimer")
        mMainHandler!!.removeMessages(INACTIVITY_TIMER_EXPIRED_MSG)
    }

    /**
     * Used by onResume and onUserInteraction, and by MainHandler's expiry branch when
     * isInLockTaskMode returns true.
     */
    override fun restartInactivityTimer() {
        stopInactivityTimer()
        startInactivityTimer()
    }

    /**
     * With no gallery intent, the no-image toast appears only when the secure uri list is empty,
     * and the method returns either way. Otherwise the launch flag is set before starting, so
     * onPause keeps dual preview, and a paused-preview snapshot is prepared. The gallery opens
     * with a scale-up animation from the thumbnail view.
     */
    override fun launchGallery(imageView: ImageView, data: RecentMedia?) {
        val intent: Intent? =
            if (data == null) GalleryIntentHelper.getGalleryIntent(this, imageView)
            else GalleryIntentHelper.getGalleryIntent(this, imageView, data)
        if (intent == null) {
            if (getUriListInSecureCamera().isEmpty()) {
                Log.w(TAG, "launchGallery : returned because there is no image or video to show")
                showNoImageToast()
            }
            return
        }
        Log.i(TAG, "launchGallery: dateTaken=" + intent.getLongExtra("date", 0)
                + ", orientation=" + intent.getIntExtra("orientation", -1)
                + ", data=" + intent.dataString)
        mIsGalleryActivityLaunching = true

        layerManager.previewAnimationLayerManager.preparePausedPreviewSnapshot()

        try {
            val options = ActivityOptions.makeScaleUpAnimation(imageView, 0, 0, imageView.width, imageView.height)
            startActivity(intent, options.toBundle())
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "Gallery was disabled!!")
            mIsGalleryActivityLaunching = false
            layerManager
                .previewAnimationLayerManager!!
                .cancelPreviewAnimation()
            Toast.makeText(getContext(), R.string.application_disabled, Toast.LENGTH_SHORT).show()
        }
    }

    override fun requestSystemKeyEvents(enable: Boolean) {
        mCameraWindowManager!!.requestSystemKeyEvents(enable)
    }

    /**
     * Thumbnail work is posted to the background thread with selector 2. The !! requires the
     * background handler to have been created.
     */
    override fun updateThumbnail() {
        Log.i(TAG, "updateThumbnail")
        mBackgroundHandler!!.post(GalaxyRawRunnable(this, 2))
    }

    fun refreshThumbnail() {
        layerManager.keyScreenLayerManager.updateQuickViewThumbnail()
    }

    /**
     * Dark theme selects the dark drawable and otherwise the plain one; showPausingView passes its
     * quick-launch argument here.
     */
    fun updatePausingViewIcon(isDarkTheme: Boolean) {
        mViewBinding!!.imageView.setImageResource(if (isDarkTheme) R.drawable.camera_background_white_dark else R.drawable.camera_background_white)
    }

    /**
     * Always refreshes the icon but only changes visibility, and logs, when the view was not
     * already visible.
     */
    fun showPausingView(isQuickLaunch: Boolean) {
        updatePausingViewIcon(isQuickLaunch)
        if (mViewBinding!!.imageView.visibility != View.VISIBLE) {
            Log.v(TAG, "showPausingView")
            mViewBinding!!.imageView.visibility = View.VISIBLE
        }
    }

    /**
     * Records the capture id with the loader, then triggers an update with argument 0.
     */
    fun updateLatestMediaByCapture(captureId: Long) {
        mMediaItemLoader!!.addCapturedMediaId(captureId)
        mMediaItemLoader!!.update(0)
    }

    override fun getRearSelfieManager(): RearSelfieManager? {
        return mRearSelfieManager
    }

    /**
     * Holds the activity weakly, so messages still queued after destruction do not keep it alive.
     * Messages that arrive once the activity is gone or not running are dropped.
     */
    class MainHandler internal constructor(activity: GalaxyRaw?) : Handler(
        Looper.getMainLooper()) {
        private val mActivity: WeakReference<GalaxyRaw?> = WeakReference<GalaxyRaw?>(activity)

        override fun handleMessage(msg: Message) {
            Log.d(TAG, "handleMessage :: msg.what = " + msg.what)
            val activity = mActivity.get()
            if (activity == null || !activity.isRunning()) {
                Log.w(TAG, "handleMessage :: activity is not running, return.")
                return
            }
            TraceWrapper.traceBegin("handleMessage(" + msg.what + ")")
            when (msg.what) {
                // On expiry, lock task mode restarts the timer instead of closing; otherwise the
                // activity finishes.
                INACTIVITY_TIMER_EXPIRED_MSG -> {
                    if (activity.isInLockTaskMode()) {
                        Log.v(TAG, "Keep camera app for screen pinning")
                        activity.restartInactivityTimer()
                    } else {
                        Log.i(TAG, "Inactivity timer is expired. finish.")
                        activity.finish()
                    }
                }

                // Message 100 finishes the activity directly.
                100 -> {
                    Log.d(TAG, "INSIDE_POCKET_FINISH_CAMERA_MSG")
                    activity.finish()
                }
            }
            TraceWrapper.traceEnd()
            Log.d(TAG, "handleMessage done :: msg.what = " + msg.what)
        }
    }

    /**
     * Asks a specific gallery package for an image of at least the given resolution under request
     * code 2044, with read and write uri grants. The gallery-launch flag is set before starting
     * and reset if no such activity exists.
     */
    override fun launchGalleryForMEImageSelection() {
        try {
            val galleryPackageName = "com.sec.android.gallery3d"
            val intent: Intent = Intent()
            intent.setPackage(galleryPackageName)
            intent.setAction(Intent.ACTION_GET_CONTENT)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.setType("image/*")
            intent.putExtra("filter_min_resolution", "1920x1080")
            mIsGalleryActivityLaunching = true
            startActivityForResult(intent, 2044)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "Gallery was disabled!!")
            mIsGalleryActivityLaunching = false
        }
    }

    /**
     * The message is chosen in priority order: media scan in progress, then secure camera, then
     * the plain no-image text. Any previous toast is dismissed first, so only one is shown at a
     * time.
     */
    private fun showNoImageToast() {
        val msgToShow = if (Util.isMediaScannerScanning(applicationContext)) resources.getString(
            R.string.not_prepared) else if (cameraSettings!!.isSecureCamera()) resources.getString(
            R.string.no_image_in_secure_camera) else resources.getString(
            R.string.no_image)
        if (mNoImageToast != null) {
            mNoImageToast!!.dismiss()
        }
        mNoImageToast = ToastWrapper(getActivity())
        mNoImageToast!!.toast = Toast.makeText(getActivity(), msgToShow, Toast.LENGTH_SHORT)
        mNoImageToast!!.updateGravity(this)
        mNoImageToast!!.show()
    }

    /**
     * A running engine is paused. If the engine was already paused and this activity is
     * top-resumed, one reopen attempt is made through resumeCamera.
     */
    fun handleCameraError() {
        if (mIsEngineRunning) {
            Log.i(TAG, "handleCameraError : Camera will be paused.")
            pauseCamera()
        } else {
            Log.w(TAG, "handleCameraError : Camera was already paused.")
            if (mIsTopResumedActivity) {
                Log.i(TAG, "handleCameraError : Camera should try to open the camera again!")
                resumeCamera()
            }
        }
    }

    /**
     * Stops the engine, shows the pausing view, stops the preview surface, voice recognition and
     * dual preview, and resets the generic handler's flags, leaving other lifecycle state
     * untouched.
     */
    private fun pauseCamera() {
        Log.i(TAG, "pauseCamera : " + activityInfo)
        stopEngine()
        showPausingView(false)
        previewManager!!.stopSurfaceManager()
        stopVoiceRecognizer()
        finalizeDualPreviewManager()
        mCameraGenericEventHandler.resetFlag()
    }

    /**
     * Re-runs the camera-mode and dual-preview setup, syncs the camera id and starts the engine.
     * The maker is reconnected even if startEngine refused to start.
     */
    private fun resumeCamera() {
        Log.i(TAG, "resumeCamera : " + activityInfo)
        hidePausingView()
        initializeCameraMode(false)
        initializeDualPreviewManager()
        updateCameraId()
        startEngine()
        mEngine!!.reconnectMaker()
    }

    /**
     * Only posts GalaxyRawRunnable with selector 0 to the UI thread when the pausing view is
     * visible; hidePausingViewNow changes visibility directly.
     */
    fun hidePausingView() {
        if (mViewBinding!!.imageView.visibility == View.VISIBLE) {
            Log.v(TAG, "hidePausingView")
            runOnUiThread(GalaxyRawRunnable(this, 0))
        }
    }

    fun hidePausingViewNow() {
        mViewBinding!!.imageView.visibility = View.GONE
    }

    /**
     * Setting mode becomes 1 for a widget camera and 0 otherwise, and is written only when
     * changed. The secure and Knox flags are taken from the current intent and device. Secure
     * sessions show over the lock screen, while non-secure quick launches ask to dismiss the
     * keyguard.
     */
    private fun initializeCameraMode(isInitialLaunch: Boolean) {
        val wideSelfieCameraItem = if (mWidgetController!!.isWidgetCamera()) 1 else 0
        if (wideSelfieCameraItem != mCameraSettings!!.getSettingMode()) {
            mCameraSettings!!.setSettingMode(wideSelfieCameraItem)
        }

        mCameraSettings!!.set(CameraSettings.Key.SECURE_CAMERA,
                              if (Util.isSecureCamera(this, intent)) 1 else 0)
        mCameraSettings!!.set(CameraSettings.Key.KNOX_MODE,
                              if (Util.isKNOXMode(this)) 1 else 0)

        mIsQuickLaunch = isQuickLaunch
        Log.i(TAG, "initializeCameraMode : QuickLaunch = " + mIsQuickLaunch + ", Secure = " + mCameraSettings!!.isSecureCamera() + ", Knox = " + mCameraSettings!!.isKnoxCamera())

        if (mCameraSettings!!.isSecureCamera()) {
            // secure camera should show over lock screen
            setShowWhenLocked(true)
        }

        if (!mCameraSettings!!.isSecureCamera() && mIsQuickLaunch) {
            Util.requestDismissKeyguard(this)
        }

        // On a resume (not the first launch), rear selfie is turned off when the lid is closed or
        // the main screen is in use. Its guide is hidden, REAR_SELFIE_MODE goes back to 0 and the
        // key screen refreshes its rear-selfie mode.
        if (!isInitialLaunch) {
            if ((FoldUtil.isLidStateClosed(this) || FoldUtil.isMainScreen()) &&
                isRearSelfie()) {
                Optional.ofNullable<RearSelfieManager?>(mRearSelfieManager)
                    .ifPresent { rearSelfieManager: RearSelfieManager? -> rearSelfieManager!!.setRearSelfie(false) }
                Optional.ofNullable<RearSelfieManager?>(mRearSelfieManager)
                    .ifPresent { rearSelfieManager: RearSelfieManager? -> rearSelfieManager!!.hideRearSelfieGuideView() }
                mCameraSettings!!.set(CameraSettings.Key.REAR_SELFIE_MODE, 0)
                layerManager.keyScreenLayerManager
                    .refreshRearSelfieShootingMode()
            }
        }
    }

    /**
     * True only for an ACTION_MAIN intent whose isQuickLaunchMode extra is true while the
     * QUICK_LAUNCH setting is 1 or 3; for example, a setting of 2 gives false.
     */
    private val isQuickLaunch: Boolean
        get() {
            val isQMode = (Intent.ACTION_MAIN == this.intent.action &&
                    getIntent().getBooleanExtra("isQuickLaunchMode", false))
            val currentScreenLockType = mCameraSettings!!.get(CameraSettings.Key.QUICK_LAUNCH)
            val quickLaunch = (isQMode && (currentScreenLockType == 1 || currentScreenLockType == 3))
            Log.d(TAG, "isQuickLaunch : $quickLaunch, keyCode : " + this.intent.getIntExtra("KEYCODE", 0))
            return quickLaunch
        }

    /**
     * Settings are serialized into a bundle along with the launch-origin flags and the fragment
     * key copied from this intent. The launch flag is set only after the start succeeds, and a
     * missing activity returns false with the flag untouched. onDestroy finishes request code 2022
     * if the screen is still open.
     */
    fun startCameraSettingActivity(): Boolean {
        Log.v(TAG, "startCameraSettingActivity: $mCameraSettings")

        mCameraSettings!!.updateParcel()
        val intent = Intent(applicationContext, CameraSettingActivity::class.java)
        val bundle = Bundle()
        intent.putExtra("camera-parcel", bundle)
        bundle.putParcelable("setting", mCameraSettings!!.getParcelable())
        intent.putExtra("fromApplicationSettings", mIsFromApplicationSettings)
        bundle.putBoolean("isRecordingMode", !mIsFromApplicationSettings)
        bundle.putBoolean("isBackSuperResolutionSupported",
                          mIsFromApplicationSettings || mShootingModeFeature!!.isSuperResolutionSupported(
                              0))
        intent.putExtra(":settings:fragment_args_key",
                        this.intent.getStringExtra(":settings:fragment_args_key"))

        // When launched from app settings, the package restriction is cleared before starting.
        if (mIsFromApplicationSettings) {
            intent.setPackage(null)
        }
        try {
            startActivityForResult(intent,
                                   2022)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "CameraSettingActivity not found")
            return false
        }
        mIsSettingActivityLaunching = true
        return true
    }

    fun setIsReturnFromAppSettingByBixby(isReturnFromAppSettingByBixby: Boolean) {
        mIsReturnFromAppSettingByBixby = isReturnFromAppSettingByBixby
    }

    /**
     * On ON_CREATE from the lifecycle this observer is attached to, a running activity prepares a
     * snapshot and pauses the camera.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onMiniViewerCreated() {
        if (!mIsRunning) {
            return
        }
        layerManager.previewAnimationLayerManager.preparePausedPreviewSnapshot()
        pauseCamera()
    }

    /**
     * On ON_DESTROY, the camera resumes with an animation only if it is running and not
     * recreating.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onMiniViewerDestroyed() {
        if (!mIsRecreating && mIsRunning) {
            layerManager.previewAnimationLayerManager.showResumeCameraAnimation()
            resumeCamera()
        }
    }

    /**
     * Every request code and result is handled by ActivityResultHelper with this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // forward to ActivityResultHelper to process the result
        ActivityResultHelper.handleActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Stores the flag even for unsupported models, so handleCameraError sees it. Gaining top
     * position publishes this instance's id, which pauses any other instance's running engine, and
     * reopens a stopped engine unless recreating or finishing. Losing it clears the shared value
     * only when that value still names this instance, and records the focus time.
     */
    override fun onTopResumedActivityChanged(isTopResumedActivity: Boolean) {
        super.onTopResumedActivityChanged(isTopResumedActivity)
        Log.i(TAG, "onTopResumedActivityChanged : isTopResumedActivity=" + isTopResumedActivity + ", " + activityInfo)

        mIsTopResumedActivity = isTopResumedActivity

        if (isModelUnSupported) {
            return
        }

        if (isTopResumedActivity) {
            mTopResumedActivityInfo.value = activityInfo

            if (mIsRecreating) {
                Log.w(TAG, "onTopResumedActivityChanged : Returned because camera activity is recreating.")
                return
            }
            if (isFinishing) {
                Log.w(TAG, "onTopResumedActivityChanged : Returned because camera activity is finishing.")
                return
            }

            if (!mIsEngineRunning) {
                Log.i(TAG, "onTopResumedActivityChanged : Camera should try to open the camera again")
                resumeCamera()
            }
            // After the first preview has completed, regaining top position also refreshes media
            // with argument 1.
            if (mCameraGenericEventHandler.isFirstStartingPreviewCompleted) {
                mMediaItemLoader!!.update(1)
            }
        } else {
            val currentActivityInfo = activityInfo
            if (currentActivityInfo == mTopResumedActivityInfo.value) {
                mTopResumedActivityInfo.value = null
            }
            mMediaItemLoader!!.setLastAppFocusedDateTime()
        }
    }

    /**
     * UI_HIDDEN and BACKGROUND notify every registered low-memory listener; any other level is
     * only logged.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        Log.w(TAG, "onTrimMemory : $level")
        Util.logCurrentMemoryStatus(getContext(), TAG)
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                mLowMemoryListenerList.forEach { listener: CameraContext.LowMemoryListener ->
                    listener.onLowMemory()
                }
            }

            else -> Log.w(TAG,
                          "onTrimMemory : It should be checked to handle the new level : $level")
        }
    }

    companion object {

        private const val TAG = "GalaxyRaw1"
        private const val INACTIVITY_TIMER_EXPIRED_MSG = 1
        private const val DELAY_TIME_TO_SLEEP = 250

        /**
         * A single LiveData per process, so every GalaxyRaw instance observes the same value. It
         * holds the activityInfo of the most recent top-resumed instance, or null after that
         * instance lost top position.
         */
        private val mTopResumedActivityInfo = MutableLiveData<String?>()

        /**
         * Static helpers that forward one argument to a listener or manager, for callers that do
         * not hold an activity reference.
         */
        @JvmStatic
        fun dispatchTouchToListener(ev: MotionEvent,
                                    listener: ActivityTouchEventListener) {
            listener.onActivityTouchEvent(ev)
        }

        @JvmStatic
        fun notifySelectedImageFromGallery(path: String?, listener: CameraContext.MultipleExposureImageEditListener) {
            listener.handleSelectedImageFromGallery(path)
        }

        @JvmStatic
        fun forwardMarkFileToShare(path: String?, manager: FileShareServiceManager) {
            manager.markFileToShare(path)
        }

        /**
         * Joins the external storage root and the relative path with no separator added, so the
         * MEDIA_PATH_LIST entries must begin with one.
         */
        @JvmStatic
        fun prefixExternalStoragePath(path: String): String {
            return StorageUtils.getExternalStoragePath() + path
        }

        /**
         * Builds "/storage/" + fsUuid + path, for example "/storage/<uuid>/DCIM" for a path of
         * "/DCIM".
         */
        @JvmStatic
        fun sdCardMediaPath(path: String): String {
            return "/storage/" + StorageUtils.getSdCardStorageVolumeFsUuid() + path
        }
    }
}
