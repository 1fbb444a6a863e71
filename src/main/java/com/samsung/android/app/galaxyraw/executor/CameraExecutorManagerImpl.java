/*
 * Runs a queue of rule-driven action states against the live camera: each state from
 * ActionStateSet is turned into a BixbyCmdParams by a per-parameter maker, checked for readiness,
 * shooting-mode support and dimming, then handed to the executor registered for its state id. All
 * state processing is funnelled through ExecutorHandler on the main looper, which either processes
 * the first queued state, retries the last requested state after a delay, or switches camera
 * facing. Results come back through the sendResult overloads, which either advance ActionStateSet
 * to the next state or clear it and send the final response. Capture callbacks and
 * request-queue-empty notifications complete states whose work finishes asynchronously. start must
 * run before states are processed, because it registers the broadcast receiver and settings
 * listeners and seeds mCurrentRequestState; stop removes pending messages and drops the engine and
 * context references.
 */
package com.samsung.android.app.galaxyraw.executor;

import app.camera.commandmap.CommandExecutor;
import app.camera.commandmap.CommandFactory;
import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.executor.ActionStateSet.ActionParam;
import com.samsung.android.app.galaxyraw.executor.ActionStateSet.ActionState;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.Resolution;
import com.samsung.android.app.galaxyraw.interfaces.ShootingActionProvider;
import com.samsung.android.app.galaxyraw.interfaces.ShootingModeFeature;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.CameraResolution;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class CameraExecutorManagerImpl implements CameraExecutorManager, CameraSettings.ShootingModeChangedListener,
        Engine.RequestQueueEmptyListener, CameraSettings.DimChangedListener, Engine.CaptureEventListener {
    private static final String TAG = "CameraExecutorManager";

    /**
     * Sentinels stored in BixbyCmdParams.mSettingValue: NO_PARAM when the state carried no usable
     * value, INVALID_PARAM when a value was present but could not be mapped. The executors compare
     * against the literals -1000 and -2000 rather than these names, so changing either value means
     * changing those comparisons too.
     */
    private static final int NO_PARAM = -1000;
    private static final int INVALID_PARAM = -2000;

    /**
     * Message codes for mMainHandler: dispatchMessageInternal runs processState on the first
     * queued state, processState on mCurrentRequestState, or switchCameraFacing for these three
     * codes respectively.
     */
    private static final int COMMAND_BY_BIXBY_PROCESS_STATE = 1;
    private static final int COMMAND_BY_BIXBY_RESTART_LAST_STATE = 2;
    private static final int COMMAND_BY_BIXBY_SWITCH_CAMERA = 3;

    /**
     * Delays in milliseconds for sendEmptyMessageDelayed: 1000 when the shooting mode is not
     * activated or a camera switch must be retried, 500 while the engine is not ready or on-screen
     * animations run, 100 for postDelayedNextMessage.
     */
    private static final int RETRY_LAST_STATE_DURATION_1000 = 1000;
    private static final int RETRY_LAST_STATE_DURATION_500 = 500;
    private static final int RETRY_LAST_STATE_DURATION_100 = 100;


    private final Context mContext;

    private final CameraSettings mCameraSettings;
    private CameraContext mCameraContext;
    private Engine mEngine;
    private ShootingActionProvider mShootingActionProvider;

    private CameraExecutorResolution mCameraExecutorResolution;

    /**
     * Keyed by state id; the pair holds an optional checker and the executor. processState reads
     * .second from get(stateId) without a null check, so any state id that reaches that step needs
     * an entry here.
     */
    private final HashMap<Integer, Pair<ActionStateChecker, ActionStateExecutor>> mActionStateFunctionMap = new HashMap<>();
    private ExecutorCommandListener mExecutorCommandListener = null;

    /**
     * Bound to the main looper, so every state is processed on the main thread no matter which
     * thread posts the message.
     */
    private final ExecutorHandler mMainHandler = new ExecutorHandler(this);

    /**
     * Last state handed to processState, or the id-100 placeholder seeded by start;
     * RESTART_LAST_STATE re-processes it, and sendResult reads its id to pick a branch and to
     * build the NLG response.
     */
    private ActionState mCurrentRequestState = null;

    /**
     * Set by setLaunchedFromBixby and consumed once by sendResult(), which clears it on first use.
     */
    private boolean mIsLaunchedFromBixby = false;
    /**
     * True when the shooting mode changed while a rule was running; cleared on the final result.
     * executeSwitchCamera uses it to report error type 0 instead of 2 when the facing already
     * matches.
     */
    private boolean mIsShootingModeChanged = false;
    /**
     * When true, onEmpty calls sendResult() once the engine's request queue drains; set by
     * waitEmptyRequest.
     */
    private boolean mIsWaitEmptyRequest = false;
    /**
     * When true, executeResolution sends the aspect ratio command even if the requested resolution
     * equals the current one.
     */
    private boolean mIsWaitResolutionCompleted = false;
    /**
     * Makes executeResolution answer with sendResult(true) and no NLG when the resolution is
     * already set; cleared on the final result.
     */
    private boolean mIsResolutionSizeChanged = false;

    /**
     * One flag per CameraSettings.Key ordinal, written by onDimChanged and read by isDimmed, so
     * the array length must track Key.values().
     */
    private final boolean[] mDimArray = new boolean[CameraSettings.Key.values().length];
    /**
     * Shooting mode id kept current by onShootingModeChanged; read by parameter makers, checkers
     * and executors.
     */
    private int mCurrentShootingMode = 3;
    private int mCurrentShootingSelect = 0;
    /**
     * Checked by sendResult() before it reports success; reset to 0 by processState and by
     * sendResult(boolean).
     */
    private int mLastNlgErrorType = 0;

    private BixbyCallbackManager mBixbyCallbackManager = null;
    /**
     * Keyed by RulePathParam names; getBixbyParam looks up the first parameter's name here and
     * falls back to plain integer parsing when no maker matches.
     */
    private final HashMap<String, BixbyCmdParamMaker> mBixbyCmdParamMakerMap = new HashMap<>();

    /**
     * Holds the manager only through a WeakReference, so a pending delayed message does not keep
     * the manager reachable; messages that arrive after it is collected are dropped by the
     * Optional in handleMessage.
     */
    public static class ExecutorHandler extends Handler {

        private final WeakReference<CameraExecutorManagerImpl> mManager;

        public ExecutorHandler(CameraExecutorManagerImpl manager) {
            super(Looper.getMainLooper());
            mManager = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "handleMessage msg : " + msg.what);
            Optional.ofNullable(this.mManager.get()).ifPresent(new ExecutorResultConsumer(msg, 0));
        }

        /**
         * Static entry point that maps a message code to the manager call; codes other than the
         * three constants are ignored.
         */
        public static void dispatchMessage(Message message, CameraExecutorManagerImpl mgr) {
            dispatchMessageInternal(message, mgr);
        }

        private static void dispatchMessageInternal(Message message, CameraExecutorManagerImpl mgr) {
            switch (message.what) {
                case CameraExecutorManagerImpl.COMMAND_BY_BIXBY_PROCESS_STATE:
                    mgr.processState(ActionStateSet.getFirstActionState());
                    break;
                case CameraExecutorManagerImpl.COMMAND_BY_BIXBY_RESTART_LAST_STATE:
                    mgr.processState(mgr.mCurrentRequestState);
                    break;
                case CameraExecutorManagerImpl.COMMAND_BY_BIXBY_SWITCH_CAMERA:
                    mgr.switchCameraFacing();
                    break;
            }
        }
    }

    /**
     * Filled by getBixbyParam and the makers: mStateId always, mCommandId only by makers that
     * resolve a command, mSettingValue as a mapped value or a sentinel, mSlotValue as the raw
     * parameter string.
     */
    public static class BixbyCmdParams {
        private CommandId mCommandId;
        private int mSettingValue;
        private String mSlotValue;
        private int mStateId;
    }

    @FunctionalInterface
    public interface BixbyCmdParamMaker{
        void update(List<ActionParam> param, final BixbyCmdParams cmdParams);
    }

    @FunctionalInterface
    public interface ActionStateChecker {
        int update(CameraContext engineHelper, final int mode);
    }

    @FunctionalInterface
    public interface ActionStateExecutor {
        void update(BixbyCmdParams cmdParams);
    }

    /**
     * The maps are built here so they exist before start. This form leaves the camera context and
     * engine null, which makes start take its branch for state 103 and skip the engine-dependent
     * steps.
     */
    public CameraExecutorManagerImpl(Context context, CameraSettings cameraSettings) {
        mContext = context;
        mCameraSettings = cameraSettings;

        initializeBixbyCmdParamMakerMap();
        initializeActionStateExecutorMap();
    }

    /**
     * Delegates to the two-argument constructor first, so the maps are built before the camera
     * references are stored.
     */
    public CameraExecutorManagerImpl(Context context, CameraContext cameraContext, Engine engine, CameraSettings cameraSettings,
                                     ShootingActionProvider shootingActionProvider) {
        this(context, cameraSettings);

        mCameraContext = cameraContext;
        mEngine = engine;
        mShootingActionProvider = shootingActionProvider;
    }

    /**
     * Package-private helpers that attach or detach this manager as the engine's capture-event or
     * request-queue-empty listener.
     */
    void registerCaptureEventListener(Engine engine) {
        engine.registerCaptureEventListener(this);
    }

    void unregisterCaptureEventListener(Engine engine) {
        engine.unregisterCaptureEventListener(this);
    }

    void registerRequestQueueEmptyListener(Engine engine) {
        engine.registerRequestQueueEmptyListener(this);
    }

    void unregisterRequestQueueEmptyListener(Engine engine) {
        engine.unregisterRequestQueueEmptyListener(this);
    }


    /**
     * The state argument is not used; after 100 ms the message processes
     * ActionStateSet.getFirstActionState(), not this state.
     */
    void postDelayedNextMessage(ActionState state) {
        mMainHandler.sendEmptyMessageDelayed(COMMAND_BY_BIXBY_PROCESS_STATE, RETRY_LAST_STATE_DURATION_100);
    }

    /**
     * The context argument is not used; it only turns the popup window off in ActionStateSet.
     */
    static void disablePopupWindow(CameraContext cameraContext) {
        ActionStateSet.setPopupWindowEnable(false);
    }

    /**
     * The state argument is not used; it always completes whatever state ActionStateSet holds as
     * current.
     */
    static void completeCurrentState(ActionState state) {
        ActionStateSet.completeState();
    }

    /**
     * Sends an NLG response only on failure or at the last state; an intermediate success skips
     * NLG and just advances. For a three-state rule, success at the first state goes to
     * sendResult(true), which completes it; success at the third sends NLG with errorType and then
     * the final response.
     */
    private void sendResult(boolean success, int errorType) {
        if (!success || isLastState()) {
            ActionStateSet.sendResponseWithNLG(mCurrentRequestState.getId(), errorType, mCurrentShootingSelect);
            mLastNlgErrorType = errorType;

            // Goes on to the boolean overload so the state is completed or the rule is cleared
            // after the NLG; that overload resets mLastNlgErrorType to 0 again.
            sendResult(success);
        } else {
            sendResult(true);
        }
    }

    /**
     * Synchronized because capture callbacks, the broadcast receiver and the handler all end up
     * here. There are three branches: the id-100 placeholder starts the first queued state through
     * the handler; a failure or the last state clears the change flags and ActionStateSet and
     * sends the final response; otherwise the current state is completed and the next step is
     * passed on.
     */
    private synchronized void sendResult(boolean success) {
        int errorType = 0;
        Log.i(TAG, "manager.sendResult, success : " + success);
        mLastNlgErrorType = errorType;
        // Id 100 is the placeholder set by start. Posting PROCESS_STATE rather than calling
        // processState directly defers the first real state to a later main-looper turn.
        if (mCurrentRequestState != null && mCurrentRequestState.getId() == 100) {
            Optional.ofNullable(ActionStateSet.getFirstActionState()).filter(new ActionStatePredicate(0)).ifPresent(new ExecutorCallbackConsumer(0));
            mMainHandler.sendEmptyMessage(COMMAND_BY_BIXBY_PROCESS_STATE);
        } else if (isLastState() || !success) {
            mIsShootingModeChanged = false;
            mIsResolutionSizeChanged = false;

            ActionStateSet.clear();

            ActionStateSet.sendResponse(success, null, null);
            Log.i(TAG, "Complete bixby action");
        } else {
            ActionStateSet.completeState();
            Optional.ofNullable(mCurrentRequestState).filter(new ActionStatePredicate(1)).ifPresent(new ExecutorStateConsumer(this, 1));
        }
    }

    @Override
    public void sendResult() {
        String extraStateName = null;
        if (this.mIsLaunchedFromBixby) {
            this.mIsLaunchedFromBixby = false;
            extraStateName = RulePathState.getStateName(100);
        }
        if (extraStateName != null) {
            if (mCurrentRequestState != null && extraStateName.equals(RulePathState.getStateName(mCurrentRequestState.getId()))) {
                sendResult(true);
            }
        } else if (mLastNlgErrorType == 0) {
            sendResult(true, 0);
        }
    }

    @Override
    public void start() {
        Log.i(TAG, "start");

        IntentFilter ifilter = new IntentFilter();
        ifilter.addAction("camera.action.EXECUTE_BIXBY");
        ifilter.addAction("camera.action.SHUTTER_TIMER_CANCELED");
        CameraLocalBroadcastManager.register(mContext, mLocalBroadcastReceiver, ifilter);

        Optional.ofNullable(mEngine).ifPresent(new ExecutorStateConsumer(this, 2));
        Optional.ofNullable(mCameraContext).ifPresent(new ExecutorCallbackConsumer(4));

        mBixbyCallbackManager = Optional.ofNullable(mBixbyCallbackManager).orElseGet(() -> {
            return createBixbyCallbackManager();
        });

        mBixbyCallbackManager.start();

        mCameraSettings.registerShootingModeChangedListener(this);
        mCameraSettings.registerAllDimChangedListener(this);

        Optional.ofNullable(mEngine).ifPresent(new ExecutorStateConsumer(this, 3));

        // With a camera context, the current activity is named after state 100 and an id-100
        // placeholder is seeded, so the first sendResult dispatches the first queued state.
        // Without one, the activity is named after state 103 and any queued first state goes
        // straight to the consumer.
        if (mCameraContext != null) {
            ActionStateSet.setCurrentActivity(mCameraContext, RulePathState.getStateName(100));

            mCurrentRequestState = new ActionState(100, null);

            mCameraExecutorResolution = new CameraExecutorResolution(mCameraContext, mCameraSettings);
        } else {
            ActionStateSet.setCurrentActivity(mCameraContext, RulePathState.getStateName(103));
            Optional.ofNullable(ActionStateSet.getFirstActionState()).ifPresent(new ExecutorStateConsumer(this, 0));
        }

        // The extra is removed so that a later start on the same activity does not count as a new
        // launch. mEngine is dereferenced here without a check, so a camera context launched this
        // way needs a non-null engine.
        if (mCameraContext != null && mCameraContext.getActivity().getIntent().getBooleanExtra("from-bixby", false)) {
            mCameraContext.getActivity().getIntent().removeExtra("from-bixby");
            setLaunchedFromBixby(true);
            // If no requests are pending, the launch result goes out now; otherwise onEmpty sends
            // it once the queue drains.
            if (mEngine.isRequestQueueEmpty()) {
                sendResult();
            } else {
                waitEmptyRequest();
            }
        }
    }

    @Override
    public void stop() {
        Log.i(TAG, "stop");

        mMainHandler.removeMessages(COMMAND_BY_BIXBY_RESTART_LAST_STATE);
        mMainHandler.removeMessages(COMMAND_BY_BIXBY_PROCESS_STATE);
        mMainHandler.removeMessages(COMMAND_BY_BIXBY_SWITCH_CAMERA);

        Optional.ofNullable(mBixbyCallbackManager).ifPresent(new ExecutorCallbackConsumer(6));

        Optional.ofNullable(mCurrentRequestState).filter(new ExecutorStatePredicate(this, 1)).filter(new ExecutorStatePredicate(this, 0)).ifPresent(new ExecutorCallbackConsumer(1));

        // The popup window is enabled only when a camera context exists and MULTI_WINDOW_MODE is
        // 1.
        ActionStateSet.setPopupWindowEnable(mCameraContext != null && mCameraSettings.get(Key.MULTI_WINDOW_MODE) == 1);
        ActionStateSet.setCurrentActivity(null, null);

        mCameraSettings.unregisterShootingModeChangedListener(this);
        mCameraSettings.unregisterAllDimChangedListener(this);

        // Both consumers receive the engine reference itself, which is why mEngine is only nulled
        // after them.
        Optional.ofNullable(mEngine).ifPresent(new ExecutorStateConsumer(this, 4));
        Optional.ofNullable(mEngine).ifPresent(new ExecutorStateConsumer(this, 5));

        this.mBixbyCallbackManager = null;
        this.mExecutorCommandListener = null;
        this.mShootingActionProvider = null;
        this.mCameraExecutorResolution = null;

        Optional.ofNullable(mContext).ifPresent(new ExecutorStateConsumer(this, 6));

        this.mEngine = null;
        this.mCameraContext = null;
    }

    @Override
    public boolean isLastState() {
        return ActionStateSet.isLastState();
    }

    @Override
    public boolean isRuleRunning() {
        return ActionStateSet.getFirstActionState() != null;
    }

    @Override
    public void setExecutorCommandListener(ExecutorCommandListener listener) {
        mExecutorCommandListener = listener;
    }

    @Override
    public void onShootingModeChanged(int mode, int facing, boolean isFacingSwitch) {
        Log.i(TAG, "onShootingModeChanged, shootingMode : " + mode + ", facing : " + facing + ", isFacingSwitch : " + isFacingSwitch);
        if (isRuleRunning()) {
            mIsShootingModeChanged = (mode != mCurrentShootingMode);
        }
        mCurrentShootingMode = mode;
    }

    @Override
    public void onCaptureInterrupted() {
    }

    @Override
    public void onCaptureStopped() {
        if (!isLastState()) {
            return;
        }
        Log.d(TAG, "onCaptureStopped");

        sendResult(false);
    }

    @Override
    public void onShutter() {
    }

    @Override
    public void onCaptureRequested() {
        // Only logs; the result for the last state waits for the completed, stopped or cancelled
        // callback.
        if (!isLastState()) {
            return;
        }
        Log.d(TAG, "onCaptureRequested");
    }

    @Override
    public void onCaptureStarted() {
    }

    @Override
    public void onCaptureCompleted() {
        if (!isLastState()) {
            return;
        }
        Log.d(TAG, "onCaptureCompleted");

        sendResult(true, 0);
    }

    @Override
    public void onCaptureCancelled() {
        if (!isLastState()) {
            return;
        }
        Log.d(TAG, "onCaptureCancelled");

        sendResult(false);
    }

    /**
     * Each executor is non-null, so every listed id reaches an executor. Ids with a null checker
     * go straight to it, while 212, 206, 207 and 211 have a checker that always returns 0 and so
     * still pass the shooting-mode support and dim checks in processState first.
     */
    private void initializeActionStateExecutorMap() {
        mActionStateFunctionMap.put(204,
                new Pair<ActionStateChecker, ActionStateExecutor>(null, new ExecutorCommandAdapter(this, 0)));
        mActionStateFunctionMap.put(203,
                new Pair<ActionStateChecker, ActionStateExecutor>(null, new ExecutorCommandAdapter(this, 0)));
        mActionStateFunctionMap.put(200,
                new Pair<ActionStateChecker, ActionStateExecutor>(null, new ExecutorCommandAdapter(this, 9)));
        mActionStateFunctionMap.put(102,
                new Pair<ActionStateChecker, ActionStateExecutor>(null, new ExecutorCommandAdapter(this, 2)));
        mActionStateFunctionMap.put(205,
                new Pair<ActionStateChecker, ActionStateExecutor>(null, new ExecutorCommandAdapter(this, 10)));
        mActionStateFunctionMap.put(101,
                new Pair<ActionStateChecker, ActionStateExecutor>(null, new ExecutorCommandAdapter(this, 8)));

        mActionStateFunctionMap.put(212,
                new Pair<ActionStateChecker, ActionStateExecutor>(
                        (ActionStateChecker) (cameraContext, value) -> 0,
                        new ExecutorCommandAdapter(this, 3)));

        mActionStateFunctionMap.put(206,
                new Pair<ActionStateChecker, ActionStateExecutor>(
                        (ActionStateChecker) (cameraContext, value) -> 0,
                        new ExecutorCommandAdapter(this, 6)));

        mActionStateFunctionMap.put(207,
                new Pair<ActionStateChecker, ActionStateExecutor>(
                        (ActionStateChecker) (cameraContext, value) -> 0,
                        new ExecutorCommandAdapter(this, 5)));

        mActionStateFunctionMap.put(211,
                new Pair<ActionStateChecker, ActionStateExecutor>(
                        (ActionStateChecker) (cameraContext, value) -> 0,
                        new ExecutorCommandAdapter(this, 1)));
        mActionStateFunctionMap.put(105,
                new Pair<ActionStateChecker, ActionStateExecutor>(null, new ExecutorCommandAdapter(this, 4)));
        mActionStateFunctionMap.put(106,
                new Pair<ActionStateChecker, ActionStateExecutor>(null, new ExecutorCommandAdapter(this, 7)));
    }

    /**
     * Only the first parameter's name selects the maker; names not listed here fall back to
     * Integer.parseInt in getBixbyParam.
     */
    private void initializeBixbyCmdParamMakerMap() {
        mBixbyCmdParamMakerMap.put(RulePathParam.PARAM_ID_MODE_NAME.getName(), new BixbyCmdParamAdapter(this, 5));
        mBixbyCmdParamMakerMap.put(RulePathParam.PARAM_ID_SHOOTING_SELECT.getName(), new BixbyCmdParamAdapter(this, 6));
        mBixbyCmdParamMakerMap.put(RulePathParam.PARAM_ID_ANGLE.getName(), new BixbyCmdParamAdapter(this, 0));
        mBixbyCmdParamMakerMap.put(RulePathParam.PARAM_ID_FLASH.getName(), new BixbyCmdParamAdapter(this, 1));
        mBixbyCmdParamMakerMap.put(RulePathParam.PARAM_ID_TIMER.getName(), new BixbyCmdParamAdapter(this, 2));
        mBixbyCmdParamMakerMap.put(RulePathParam.PARAM_ID_RESOLUTION.getName(), new BixbyCmdParamAdapter(this, 4));
        mBixbyCmdParamMakerMap.put(RulePathParam.PARAM_ID_ZOOM.getName(), new BixbyCmdParamAdapter(this, 3));
    }

    /**
     * Returns the first error that applies, so order matters: no flash support for the current
     * facing gives 10, then FLASH_RESTRICTION_MODE 1 gives 11, then facing 1 gives 7, else 0. For
     * example, facing 1 with no flash support returns 10, not 7.
     */
    private int checkFlashAvailable() {
        if (ShootingModeFeature.SupportedFlashType.NOT_SUPPORTED ==
                this.mCameraContext.getShootingModeFeature().getSupportedFlashType(mCameraSettings.getCameraFacing())) {
            return 10;
        } else if (this.mCameraContext.getCameraSettings().get(Key.FLASH_RESTRICTION_MODE) == 1) {
            return 11;
        } else if (mCameraSettings.getCameraFacing() == 1) {
            return 7;
        } else {
            return 0;
        }
    }

    /**
     * Requires a non-null engine in PREVIEWING, a non-null camera context, and no preview animation
     * requested.
     */
    private boolean isStateReady() {
        // When this is false, isAvailableProcessState schedules a retry of the last state after
        // 500 ms unless the state id is 101.
        return mEngine != null && mEngine.isCurrentState(Engine.State.PREVIEWING)
                && mCameraContext != null && !mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested();
    }

    private BixbyCallbackManager createBixbyCallbackManager() {
        return new BixbyCallbackManager(mContext, mCameraContext, mEngine, mCameraSettings);
    }

    @Override
    public void waitEmptyRequest() {
        Log.v(TAG, "waitEmptyRequest");
        mIsWaitEmptyRequest = true;
    }

    @Override
    public void setLaunchedFromBixby(boolean isLaunched) {
        mIsLaunchedFromBixby = isLaunched;
    }

    /**
     * Starts from defaults (null command, NO_PARAM), and a missing list, an empty list or an empty
     * first value returns them unchanged. Otherwise the matching maker fills the fields, or the
     * value is parsed as an integer: "5" under an unmapped name gives 5, and "abc" gives
     * INVALID_PARAM.
     */
    private BixbyCmdParams getBixbyParam(final ActionState state) {
        BixbyCmdParams cmdParams = new BixbyCmdParams();
        cmdParams.mStateId = state.getId();
        cmdParams.mCommandId = null;
        cmdParams.mSettingValue = NO_PARAM;

        List<ActionParam> param = state.getParam();
        if (param == null || param.isEmpty()) {
            return cmdParams;
        }

        String paramId = param.get(0).getName();
        String paramValue = param.get(0).getValue();
        if (paramValue.isEmpty()) {
            return cmdParams;
        }

        Log.d(TAG, "dump param : " + paramId + "[" + paramValue + "]");

        BixbyCmdParamMaker maker = mBixbyCmdParamMakerMap.get(paramId);
        if (maker != null) {
            maker.update(param, cmdParams);
        } else {
            try {
                cmdParams.mSettingValue = Integer.parseInt(paramValue);
            } catch (NumberFormatException e) {
                cmdParams.mSettingValue = INVALID_PARAM;
                Log.v(TAG, "Unsupported param type : " + paramValue);
            }
        }
        return cmdParams;
    }

    /**
     * Steps run in this order: a null state is ignored, id -1 fails, an inactive shooting mode
     * retries after 1000 ms, capturing fails, then readiness, the checker and the executor.
     * mCurrentRequestState is set before any check so that RESTART_LAST_STATE retries this same
     * state.
     */
    private void processState(ActionState state) {
        if (state == null) {
            Log.w(TAG, "processState, state is null");
            return;
        }

        int stateId = state.getId();
        mCurrentRequestState = state;
        if (stateId == -1) {
            Log.v(TAG, "can't process unknown state id");
            sendResult(false);
            return;
        }

        if (mCameraContext != null) {
            // A retry here does not send a result; the same state is re-processed after 1000 ms
            // until the mode is active.
            if (!mCameraContext.isShootingModeActivated()) {
                sendHandlerMessageForBixby(COMMAND_BY_BIXBY_RESTART_LAST_STATE, RETRY_LAST_STATE_DURATION_1000);
                return;
            }
            if (mCameraContext.isCapturing()) {
                Log.v(TAG, "can't process on capturing or recording");
                sendResult(false);
                return;
            }
        }

        BixbyCmdParams cmdParams = getBixbyParam(state);
        String stateName = RulePathState.getStateName(stateId);
        Log.i(TAG, "processState, stateName : " + stateName + ", stateId : " + stateId + ", settingValue : " + cmdParams.mSettingValue + ", commandId : " + cmdParams.mCommandId);
        if (!isAvailableProcessState(cmdParams)) {
            return;
        }
        // Cleared before the executor runs so that sendResult() judges only this state's outcome.
        mLastNlgErrorType = 0;
        ActionStateExecutor executor = mActionStateFunctionMap.get(stateId).second;
        if (executor != null) {
            ActionStateChecker checker = mActionStateFunctionMap.get(stateId).first;
            // Each of the three checks below sends its own failure result before returning, so a
            // false return here needs no further response.
            if (checker != null) {
                if (!isSupportedFeatureInCurrentShootingMode(stateName)) {
                    return;
                }
                if (isDimmed(stateId)) {
                    return;
                }

                Log.i(TAG, "check" + stateName);
                int error = checker.update(mCameraContext, mCurrentShootingMode);
                if (error != 0) {
                    sendResult(false, error);
                    return;
                }
            }
            Log.i(TAG, "execute" + stateName);
            executor.update(cmdParams);
        } else {
            sendResult(true);
        }
    }

    /**
     * Builds a command against the camera context's receiver and returns its execute result, or
     * false when the factory has no executor for the id. It needs a non-null mCameraContext.
     */
    private boolean processStateByBuildCommand(CommandId commandId) {
        Log.i(TAG, "processStateByBuildCommand");
        CommandExecutor executor = CommandFactory.create(commandId, mCameraContext.getCommandReceiver());
        if (executor != null) {
            return executor.execute();
        }
        return false;
    }

    /**
     * State 101 skips the readiness check. For state 205, zoom, shortcut-list and quick-setting
     * animations make it retry after 500 ms, while a running shutter spinning-wheel animation
     * fails at once with error type 12 and no retry.
     */
    private boolean isAvailableProcessState(BixbyCmdParams cmdParams) {
        int stateId = cmdParams.mStateId;
        if (!isStateReady() && stateId != 101) {
            sendHandlerMessageForBixby(COMMAND_BY_BIXBY_RESTART_LAST_STATE, RETRY_LAST_STATE_DURATION_500);
            return false;
        }
        if (stateId == 205) {
            CameraContext cameraContext = mCameraContext;
            if (cameraContext != null &&
                    !cameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isAnimationFinished()) {
                sendHandlerMessageForBixby(COMMAND_BY_BIXBY_RESTART_LAST_STATE, RETRY_LAST_STATE_DURATION_500);
                return false;
            }
            CameraContext cameraContext1 = mCameraContext;
            if (cameraContext1 != null &&
                    cameraContext1.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().isListTranslating()) {
                sendHandlerMessageForBixby(COMMAND_BY_BIXBY_RESTART_LAST_STATE, RETRY_LAST_STATE_DURATION_500);
                return false;
            }
            CameraContext cameraContext2 = mCameraContext;
            if (cameraContext2 != null && cameraContext2.getLayerManager().getKeyScreenLayerManager().isQuickSettingMainListTranslating()) {
                sendHandlerMessageForBixby(COMMAND_BY_BIXBY_RESTART_LAST_STATE, RETRY_LAST_STATE_DURATION_500);
                return false;
            }
            CameraContext cameraContext3 = mCameraContext;
            if (cameraContext3 != null &&
                    cameraContext3.getLayerManager().getKeyScreenLayerManager().isShutterSpinningWheelAnimationRunning()) {
                sendResult(false, 12);
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the state to the setting key for the current mode and facing. A dimmed BACK_FLASH fails
     * with 11 under FLASH_RESTRICTION_MODE 1 and with 8 otherwise, but only when a camera context
     * exists. A dimmed FRONT_FLASH is not treated as dimmed, and any other dimmed key fails with
     * 8.
     */
    private boolean isDimmed(int stateId) {
        Key settingKey = RulePathState.getSettingKey(stateId, mCurrentShootingMode, mCameraSettings.getCameraFacing() == 1);
        if (settingKey != null && mDimArray[settingKey.ordinal()]) {
            if (settingKey == Key.BACK_FLASH) {
                CameraContext cameraContext = mCameraContext;
                if (cameraContext != null) {
                    if (mDimArray[settingKey.ordinal()]) {
                        sendResult(false, cameraContext.getCameraSettings().get(Key.FLASH_RESTRICTION_MODE) == 1 ? 11 : 8);
                        return true;
                    }
                    Log.v(TAG, "torch flash supported");
                }
            } else if (settingKey != Key.FRONT_FLASH) {
                sendResult(false, 8);
                return true;
            }
        }
        return false;
    }

    /**
     * Removing before posting keeps at most one pending message per code. Two calls 200 ms apart
     * with a 500 ms delay leave a single message, due 500 ms after the second call.
     */
    private void sendHandlerMessageForBixby(int command, long duration) {
        this.mMainHandler.removeMessages(command);
        this.mMainHandler.sendEmptyMessageDelayed(command, duration);
    }

    /**
     * The state argument is not used; the message processes whatever state is first in
     * ActionStateSet.
     */
    void sendMainMessage(ActionState state) {
        mMainHandler.sendEmptyMessage(COMMAND_BY_BIXBY_PROCESS_STATE);
    }

    /**
     * On a successful switch, the result is deferred until the request queue empties. If the
     * switch fails while requests are still queued, the wait flag is cleared and the switch is
     * retried after 1000 ms; with an empty queue the failure is final.
     */
    private void switchCameraFacing() {
        if (processStateByBuildCommand(CommandId.SWITCH_CAMERA)) {
            waitEmptyRequest();
            Log.i(TAG, "success, camera switching");
            return;
        }
        if (!mEngine.isRequestQueueEmpty()) {
            mIsWaitEmptyRequest = false;
            sendHandlerMessageForBixby(COMMAND_BY_BIXBY_SWITCH_CAMERA, RETRY_LAST_STATE_DURATION_1000);
            return;
        }
        Log.i(TAG, "fail, camera switching");
        sendResult(false);
    }

    /**
     * Static predicates over a state's id, used as Optional filters; ids 101, 102 and 105 count as
     * activity-changing states.
     */
    static boolean isLaunchState(ActionState state) {
        return 101 == state.getId();
    }

    static boolean isNotListState(ActionState state) {
        return 102 != state.getId();
    }

    static boolean isNotChangingActivityState(ActionState state) {
        return !isChangingActivityState(state.getId());
    }

    boolean isRuleRunningState(ActionState state) {
        return isRuleRunning();
    }

    /**
     * Clears all queued states before sending a success response with no extra data.
     */
    static void clearAndSendSuccessResult(ActionState state) {
        ActionStateSet.clear();
        ActionStateSet.sendResponse(true, null, null);
    }

    private static boolean isChangingActivityState(int stateId) {
        return 102 == stateId ||
                101 == stateId ||
                105 == stateId;
    }

    static void stopBixbyCallbackManager(BixbyCallbackManager mgr) {
        mgr.stop();
    }

    void unregisterLocalReceiver(Context context) {
        CameraLocalBroadcastManager.unregister(context, mLocalBroadcastReceiver);
    }

    /**
     * The two action checks are independent ifs, but an intent carries one action, so at most one
     * branch runs. A timer cancel fails the rule only at the last state and only when the current
     * state id is 205.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("camera.action.EXECUTE_BIXBY".equals(action)){
                mMainHandler.sendEmptyMessage(COMMAND_BY_BIXBY_PROCESS_STATE);
            }
            if ("camera.action.SHUTTER_TIMER_CANCELED".equals(action) &&
                    CameraExecutorManagerImpl.this.isLastState() &&
                    mCurrentRequestState != null &&
                    mCurrentRequestState.getId() == 205) {
                sendResult(false);
            }
        }
    };

    /**
     * Fails with error type 10 when the state's name is not in the current mode's feature list.
     */
    private boolean isSupportedFeatureInCurrentShootingMode(String stateName) {
        if (!getSupportedFeatureList(mCurrentShootingMode).contains(stateName)) {
            sendResult(false, 10);
            return false;
        }
        return true;
    }

    static void notifyReturnToCamera(ExecutorCommandListener listener) {
        listener.onExecutorCommand(1);
    }

    /**
     * Only the current facing decides the answer: true when it is 0.
     */
    private boolean isAvailableChangeSuperSteadyResolution(Resolution resolution) {
        return mCameraSettings.getCameraFacing() == 0;
    }

    /**
     * Looks up both ids with Resolution.getResolution and compares their aspect ratios by
     * reference using !=.
     */
    private boolean isNeedToChangeAspectRatio(int resolutionValue, int currentResolutionValue) {
        AspectRatio newAspectRatio = Resolution.getResolution(resolutionValue).getAspectRatio();
        AspectRatio currentAspectRatio = Resolution.getResolution(currentResolutionValue).getAspectRatio();
        Log.v(TAG, "new ratio : " + newAspectRatio + ", current ratio : " + currentAspectRatio);
        return newAspectRatio != currentAspectRatio;
    }

    /**
     * State 200's name is always included, even when the mode-specific list is null, so a null
     * list still yields a one-element list.
     */
    private ArrayList<String> getSupportedFeatureList(int shootingMode) {
        ArrayList<String> supportedFeatureList = new ArrayList<>();
        supportedFeatureList.add(RulePathState.getStateName(200));
        ArrayList<String> supportedFeatureListByShootingMode = RulePathState.getSupportedFeatureListInShootingMode(shootingMode, this.mCameraSettings);
        Optional.ofNullable(supportedFeatureListByShootingMode).ifPresent(supportedFeatureList::addAll);
        Log.i(TAG, "Supported Features : " + supportedFeatureList);
        return supportedFeatureList;
    }

    /**
     * When the values already match, this sends success with error type 2 and returns true so the
     * caller skips the change. For example, a timer already at 1 with a request for 1 sends type 2
     * and never calls set.
     */
    private boolean isNeedToSendAlreadySetNlg(int oldValue, int newValue) {
        if (oldValue != newValue) {
            return false;
        }
        sendResult(true, 2);
        return true;
    }

    /**
     * Resolves the mode name into a command id for the current facing and keeps the name in
     * mSlotValue. An empty name falls back to the name of the current shooting mode.
     */
    void getShootingModeParameter(List<ActionParam> param, final BixbyCmdParams cmdParams) {
        String modeName = param.get(0).getValue();
        if ("".equals(modeName)) {
            modeName = CameraShootingMode.getShootingModeNameByModeId(mCurrentShootingMode);
        }
        cmdParams.mCommandId = CameraShootingMode.getShootingModeCommandIdByModeName(modeName,
                mCameraSettings.getCameraFacing() == 1);
        cmdParams.mSlotValue = modeName;
    }

    /**
     * Photo and video values, with or without animation, are parsed from their own names, so those
     * names must be numeric strings or parseInt throws. An empty value gives NO_PARAM and anything
     * else gives INVALID_PARAM.
     */
    void getShootingSelectParameter(List<ActionParam> param, final BixbyCmdParams cmdParams) {
        cmdParams.mSlotValue = param.get(0).getValue();
        if (cmdParams.mSlotValue.equals(RulePathParam.PARAM_VALUE_SHOOTING_SELECT_PHOTO.getName())
                || cmdParams.mSlotValue.equals(RulePathParam.PARAM_VALUE_SHOOTING_SELECT_PHOTO_NO_ANIMATION.getName())
        ) {
            cmdParams.mSettingValue = Integer.parseInt(cmdParams.mSlotValue);
        } else if (cmdParams.mSlotValue.equals(RulePathParam.PARAM_VALUE_SHOOTING_SELECT_VIDEO.getName())
                || cmdParams.mSlotValue.equals(RulePathParam.PARAM_VALUE_SHOOTING_SELECT_VIDEO_NO_ANIMATION.getName())
        ) {
            cmdParams.mSettingValue = Integer.parseInt(cmdParams.mSlotValue);
        } else if (cmdParams.mSlotValue.isEmpty()) {
            cmdParams.mSettingValue = NO_PARAM;
        } else {
            cmdParams.mSettingValue = INVALID_PARAM;
        }
    }

    /**
     * Wide maps to 1, tele to 2 and anything else to INVALID_PARAM; executeAngle turns 1 into
     * gesture event 3 and any other value into 4.
     */
    void getAngleParameter(List<ActionParam> param, final BixbyCmdParams cmdParams) {
        String value = param.get(0).getValue();
        cmdParams.mSlotValue = value;
        if (value.equals(RulePathParam.PARAM_VALUE_ANGLE_WIDE.getName())) {
            cmdParams.mSettingValue = 1;
        } else if (value.equals(RulePathParam.PARAM_VALUE_ANGLE_TELE.getName())) {
            cmdParams.mSettingValue = 2;
        } else {
            cmdParams.mSettingValue = INVALID_PARAM;
        }
    }

    /**
     * Off maps to 0, auto to 1 and on to 2; these are the values executeFlash later writes to
     * Key.FLASH.
     */
    void getFlashParameter(List<ActionParam> param, final BixbyCmdParams cmdParams) {
        String value = param.get(0).getValue();
        cmdParams.mSlotValue = value;
        if (value.equals(RulePathParam.PARAM_VALUE_OFF.getName())) {
            cmdParams.mSettingValue = 0;
        } else if (value.equals(RulePathParam.PARAM_VALUE_ON.getName())) {
            cmdParams.mSettingValue = 2;
        } else if (value.equals(RulePathParam.PARAM_VALUE_AUTO.getName())) {
            cmdParams.mSettingValue = 1;
        } else {
            cmdParams.mSettingValue = INVALID_PARAM;
        }
    }

    /**
     * Off and the 2, 5 and 10 second names map to 0 through 3; executeTimer writes the value
     * directly to the facing's timer key.
     */
    void getTimerParameter(List<ActionParam> param, final BixbyCmdParams cmdParams) {
        String value = param.get(0).getValue();
        cmdParams.mSlotValue = value;
        if (value.equals(RulePathParam.PARAM_VALUE_OFF.getName())) {
            cmdParams.mSettingValue = 0;
        } else if (value.equals(RulePathParam.PARAM_VALUE_TIMER_2S.getName())) {
            cmdParams.mSettingValue = 1;
        } else if (value.equals(RulePathParam.PARAM_VALUE_TIMER_5S.getName())) {
            cmdParams.mSettingValue = 2;
        } else if (value.equals(RulePathParam.PARAM_VALUE_TIMER_10S.getName())) {
            cmdParams.mSettingValue = 3;
        } else {
            cmdParams.mSettingValue = INVALID_PARAM;
        }
    }

    /**
     * The raw value is kept in mSlotValue. mSettingValue starts at NO_PARAM and is narrowed to
     * INVALID_PARAM when it is high resolution without super-resolution support, or ultra-high
     * resolution outside facing 0 with mode 3.
     */
    void getResolutionParameter(List<ActionParam> param, final BixbyCmdParams cmdParams) {
        cmdParams.mSlotValue = param.get(0).getValue();
        cmdParams.mSettingValue = NO_PARAM;
        if (cmdParams.mSettingValue != INVALID_PARAM && CameraResolution.isHighResolution(cmdParams.mSettingValue)) {
            if (!mCameraContext.getShootingModeFeature().isSuperResolutionSupported(mCameraSettings.getCameraFacing())) {
                cmdParams.mSettingValue = INVALID_PARAM;
            }
        }

        if (cmdParams.mSettingValue != INVALID_PARAM && mCameraContext.getShootingModeFeature().isSuperResolutionSupported(mCameraSettings.getCameraFacing())) {
            if (mCameraExecutorResolution.isUltraHighResolution(cmdParams.mSettingValue)) {
                if (!(mCameraSettings.getCameraFacing() == 0 && mCurrentShootingMode == 3)) {
                    cmdParams.mSettingValue = INVALID_PARAM;
                }
            }
        }
    }

    /**
     * MAX and MIN take the engine's limits; any other value is parsed and multiplied by 10, so "3"
     * becomes 30. Non-integer text gives INVALID_PARAM.
     */
    void getZoomParameter(List<ActionParam> param, final BixbyCmdParams cmdParams) {
        String value = param.get(0).getValue();
        cmdParams.mSlotValue = value;
        if (value.equals(RulePathParam.PARAM_VALUE_MAX.getName())) {
            cmdParams.mSettingValue = this.mEngine.getMaxZoomLevel();
        } else if (value.equals(RulePathParam.PARAM_VALUE_MIN.getName())) {
            cmdParams.mSettingValue = this.mEngine.getMinZoomLevel();
        } else {
            try {
                cmdParams.mSettingValue = Integer.parseInt(value) * 10;
            } catch (NumberFormatException nfe) {
                cmdParams.mSettingValue = INVALID_PARAM;
                Log.e(TAG, "Unsupported param type : " + value);
            }
        }
    }


    /**
     * When the current activity carries state 104's name, this activity is finished and the camera
     * activity is launched; otherwise the listener, if set, is notified through the consumer.
     */
    void executeReturnToCamera(BixbyCmdParams cmdParams) {
        if (ActionStateSet.getCurrentActivity().equals(RulePathState.getStateName(104))) {
            mCameraContext.getActivity().finish();
            ActionStateSet.launchCameraActivity(mContext);
        } else {
            Optional.ofNullable(mExecutorCommandListener).ifPresent(new ExecutorCallbackConsumer(5));
        }
    }

    private void executeSuperSteady(BixbyCmdParams cmdParams) {
        sendResult(true, 0);
    }

    /**
     * An empty thumbnail fails with 8. If the gallery is already launching, success is reported
     * with type 2 and no new launch; otherwise the gallery opens from the thumbnail view with type
     * 0.
     */
    void executeQuickView(BixbyCmdParams cmdParams) {
        if (!mCameraContext.getLayerManager().getKeyScreenLayerManager().isThumbnailEmpty()) {
            if (mCameraContext.isGalleryActivityLaunching()) {
                sendResult(true, 2);
                return;
            }
            CameraContext cameraContext = mCameraContext;
            cameraContext.launchGallery(cameraContext.getLayerManager().getKeyScreenLayerManager().getImageThumbnailView(), null);
            sendResult(true, 0);
            return;
        }
        sendResult(false, 8);
    }

    /**
     * The command's return value is ignored; success with type 0 is always reported.
     */
    void executeShowSetting(BixbyCmdParams cmdParams) {
        this.processStateByBuildCommand(CommandId.LAUNCH_SETTING_ACTIVITY);
        this.sendResult(true, 0);
    }

    /**
     * NO_PARAM toggles the facing with XOR (0 becomes 1, 1 becomes 0), 1 targets 1, and anything
     * else targets 0. A matching facing reports 2, or 0 if the mode changed during the rule. A
     * real switch is posted with delay 0, so it runs on the main looper after this call returns.
     */
    void executeSwitchCamera(BixbyCmdParams cmdParams) {
        int targetFacing;
        if (cmdParams.mSettingValue == -1000) {
            targetFacing = mCameraSettings.getCameraFacing() ^ 1;
        } else if (cmdParams.mSettingValue == 1) {
            targetFacing = 1;
        } else {
            targetFacing = 0;
        }

        if (mCameraSettings.getCameraFacing() == targetFacing) {
            sendResult(true, !mIsShootingModeChanged ? 2 : 0);
        } else {
            sendHandlerMessageForBixby(COMMAND_BY_BIXBY_SWITCH_CAMERA, 0);
        }
    }

    /**
     * The sentinels are checked first (INVALID gives 6, NO_PARAM gives 1), then flash
     * availability. Values 1 and 2 are written as is and any other value writes 0.
     */
    void executeFlash(BixbyCmdParams cmdParams) {
        if (cmdParams.mSettingValue == -2000) {
            sendResult(false, 6);
        } else if (cmdParams.mSettingValue == -1000) {
            sendResult(false, 1);
        } else {
            int hasError = checkFlashAvailable();
            if (hasError != 0) {
                sendResult(false, hasError);
                return;
            }
            Key key = Key.FLASH;

            if (cmdParams.mSettingValue == 1) {
                sendResultForFlash(key, 1);
            } else if (cmdParams.mSettingValue == 2) {
                sendResultForFlash(key, 2);
            } else {
                sendResultForFlash(key, 0);
            }
        }
    }

    /**
     * When the current resolution is high, it must be usable by the second tele camera as a video
     * resolution, or as a JPEG size in mode 3 with either second-tele feature; otherwise the
     * request fails with 8. A gesture the zoom manager does not handle reports type 2.
     */
    void executeAngle(BixbyCmdParams cmdParams) {
        if (cmdParams.mSettingValue == -2000) {
            sendResult(false, 6);
        } else if (cmdParams.mSettingValue == -1000) {
            sendResult(false, 1);
        } else {
            Resolution currentResolution = Resolution.getResolution(mCameraContext.getCameraSettings().get(Key.CAMERA_RESOLUTION));
            if (CameraResolution.isHighResolution(currentResolution)) {
                CameraFeature secondTeleCamera = CameraFeature.SUPPORT_BACK_SECOND_TELE_CAMERA;
                // A high resolution is kept only if the second tele camera or tele pro can handle it
                boolean isSupported = (FeatureSupport.isSupported(secondTeleCamera)
                        && mEngine.getCapability(104).isVideoResolutionSupported(currentResolution))
                        || (mCurrentShootingMode == 3 && FeatureSupport.isSupported(secondTeleCamera)
                        && mEngine.getCapability(104).getAvailableJpegPictureSizes(mCameraContext.isSensorCropEnabled()).contains(currentResolution.getSize()))
                        || (mCurrentShootingMode == 3 && FeatureSupport.isSupported(CameraFeature.SUPPORT_BACK_SECOND_TELE_PRO)
                        && mEngine.getCapability(104).getAvailableJpegPictureSizes(mCameraContext.isSensorCropEnabled()).contains(currentResolution.getSize()));
                if (!isSupported) {
                    sendResult(false, 8);
                    return;
                }
            }
            int gestureEvent = 1 != cmdParams.mSettingValue ? 4 : 3;
            sendResult(true, !mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().handleGestureEvent(gestureEvent, CameraContext.InputType.BIXBY_COMMAND) ? 2 : 0);
        }
    }

    /**
     * The range check comes before the already-set check: with a max of 100, a request of 120
     * fails with 9 even if it equals the current value. extendArea is called before
     * startZoomTransition.
     */
    void executeZoom(BixbyCmdParams cmdParams) {
        if (cmdParams.mSettingValue == -2000) {
            sendResult(false, 6);
        } else if (cmdParams.mSettingValue == -1000) {
            sendResult(false, 1);
        } else {
            int currentZoomValue = mCameraSettings.get(Key.ZOOM_VALUE);
            if (mEngine.getMaxZoomLevel() < cmdParams.mSettingValue || cmdParams.mSettingValue < mEngine.getMinZoomLevel()) {
                sendResult(false, 9);
                return;
            }
            if (isNeedToSendAlreadySetNlg(currentZoomValue, cmdParams.mSettingValue)) {
                return;
            }
            mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().extendArea();
            mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().startZoomTransition(cmdParams.mSettingValue);
            sendResult(true, 0);
        }
    }

    /**
     * Chooses FRONT_TIMER for facing 1 and BACK_TIMER otherwise, then writes only if the value
     * differs.
     */
    void executeTimer(BixbyCmdParams cmdParams) {
        if (cmdParams.mSettingValue == -2000) {
            sendResult(false, 6);
        } else if (cmdParams.mSettingValue == -1000) {
            sendResult(false, 1);
        } else {
            Key key = mCameraSettings.getCameraFacing() == 1
                    ? Key.FRONT_TIMER : Key.BACK_TIMER;
            if (!isNeedToSendAlreadySetNlg(mCameraSettings.get(key), cmdParams.mSettingValue)) {
                mCameraSettings.set(key, cmdParams.mSettingValue);
                sendResult(true, 0);
            }
        }
    }

    /**
     * After the sentinel checks, a request that is not high resolution is converted to its
     * sensor-crop id when sensor crop is on, and that id is compared with the current one. The
     * aspect ratio command is sent when they differ or a resolution change is pending; otherwise
     * the answer is success without NLG when the size changed, and type 2 when it did not.
     */
    private void executeResolution(BixbyCmdParams cmdParams) {
        String requestResolution = cmdParams.mSlotValue;
        int requestResolutionValue = cmdParams.mSettingValue;
        if (requestResolutionValue == -2000) {
            sendResult(false, 6);
            return;
        } else if (requestResolutionValue == -1000) {
            sendResult(false, 1);
            return;
        }
        boolean isFront = mCameraSettings.getCameraFacing() == 1;
        int currentResolutionValue = mCameraSettings.get(Key.CAMERA_RESOLUTION);
        Resolution resolution = Resolution.getResolution(requestResolutionValue);
        if (mCameraContext.isSensorCropEnabled() && !CameraResolution.isHighResolution(requestResolutionValue)) {
            requestResolutionValue = CameraResolution.getSensorCropResolution(resolution).getId();
        }
        if (mIsWaitResolutionCompleted || currentResolutionValue != requestResolutionValue) {
            cmdParams.mCommandId = mCameraExecutorResolution.getAspectRatioCommandId(requestResolutionValue, false, isFront, mCurrentShootingMode);
            processStateByBuildCommand(cmdParams.mCommandId);
            this.sendResult(true, 0);
        } else if (mIsResolutionSizeChanged) {
            this.sendResult(true);
        } else {
            this.sendResult(true, 2);
        }
    }

    /**
     * Fails with 7 when the camera context is not running. Latest media is refreshed before the
     * thumbnail so the thumbnail reflects it.
     */
    void executeUpdateThumbnail(BixbyCmdParams cmdParams) {
        if (!mCameraContext.isRunning()) {
            sendResult(false, 7);
            return;
        }
        mCameraContext.updateLatestMedia();
        mCameraContext.updateThumbnail();
        sendResult(true, 0);
    }

    /**
     * A null command id reports plain success and advances. A mode equal to the current one
     * reports 2. Otherwise a successful command scrolls the shortcut list to the mode's title and
     * waits for the request queue to empty, and onEmpty then sends the result.
     */
    void executeShootingMode(BixbyCmdParams cmdParams) {
        if (cmdParams.mCommandId == null) {
            sendResult(true);
            return;
        }
        int id = CameraShootingMode.getId(cmdParams.mCommandId, mCameraSettings.getCameraFacing() == 1);
        if (!isNeedToSendAlreadySetNlg(mCurrentShootingMode, id)) {
            if (processStateByBuildCommand(cmdParams.mCommandId)) {
                mCameraContext.getLayerManager().getKeyScreenLayerManager().getShootingModeShortcut().translateList(CameraShootingMode.getTitleCommandId(cmdParams.mCommandId));
                waitEmptyRequest();
            }
        }
    }

    /**
     * videoSelect falls back to photoSelect when the current mode's feature list lacks state 202's
     * name, and sentinel values default to videoSelect. The chosen value is stored in
     * mCurrentShootingSelect, which sendResult passes along with the NLG response.
     */
    void executeShootingSelect(BixbyCmdParams cmdParams) {
        int photoSelect = Integer.parseInt(RulePathParam.PARAM_VALUE_SHOOTING_SELECT_PHOTO.getName());
        int videoSelect = Integer.parseInt(RulePathParam.PARAM_VALUE_SHOOTING_SELECT_VIDEO.getName());
        ArrayList<String> featureListInCurrentShootingMode = RulePathState.getSupportedFeatureListInShootingMode(mCurrentShootingMode, mCameraSettings);
        if (featureListInCurrentShootingMode == null || !featureListInCurrentShootingMode.contains(RulePathState.getStateName(202))) {
            videoSelect = photoSelect;
        }
        if (cmdParams.mSettingValue == -1000 || cmdParams.mSettingValue == -2000) {
            cmdParams.mSettingValue = videoSelect;
        }

        mCurrentShootingSelect = cmdParams.mSettingValue;
        if (videoSelect != photoSelect || !mCameraContext.isCaptureAvailable()) {
            sendResult(false, 7);
            return;
        }
        mShootingActionProvider.performShutterButtonClick(cmdParams.mSettingValue == photoSelect ?
                CameraContext.InputType.BIXBY_COMMAND : CameraContext.InputType.VIEW_CLICK);
        sendResult(true, 0);
    }

    /**
     * Shared by executeFlash: writes and reports type 0 only when the value differs, otherwise the
     * already-set response with type 2 is sent.
     */
    private void sendResultForFlash(Key key, int executeValue) {
        if (!isNeedToSendAlreadySetNlg(mCameraSettings.get(key), executeValue)) {

            mCameraSettings.set(key, executeValue);

            sendResult(true, 0);
        }
    }

    @Override
    public void onEmpty() {
        if (mIsWaitEmptyRequest) {
            if (mEngine != null && !mEngine.isRequestQueueEmpty()) {
                Log.v(TAG, "onEmpty, request queue is not empty");
                return;
            }
            Log.v(TAG, "onEmpty, success");
            mIsWaitEmptyRequest = false;
            sendResult();
        }
    }

    @Override
    public void onDimChanged(Key key, boolean dim) {
        // Indexed by key ordinal so that isDimmed can look up the key that RulePathState maps a
        // state to.
        this.mDimArray[key.ordinal()] = dim;
    }
}
