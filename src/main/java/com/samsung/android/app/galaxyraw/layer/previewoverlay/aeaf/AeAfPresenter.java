/*
 * Presenter for the preview's exposure and focus overlay. It turns touches, long presses and
 * gestures into focus and exposure requests through four touch managers. In the other direction,
 * it turns the AE/AF manager's UI state, setting changes, zoom-group visibility and night-shutter
 * visibility into show, hide and timer calls on the view. Touches are offered to the managers in a
 * fixed order until one consumes them, and the managers report moved positions through one shared
 * listener that places the view's indicators within a computed boundary. Two delayed handler
 * messages fade or hide the indicator group, and starting either cancels any pending one.
 * Listeners are attached in start() and detached in stop(), so callbacks arrive only between the
 * two.
 */
package com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager.AeAfUiState;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager.AeAfUiStateChangeListener;
import com.samsung.android.app.galaxyraw.interfaces.AeAfManager.TrackingAfChangeListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext.InputType;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.ShootingModeChangedListener;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;
import com.samsung.android.app.galaxyraw.interfaces.PreviewOverlayLayerManager.AeAfSupportUi;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.ViewId;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.VisibilityChangeListener;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AbstractAeAfTouchManager.AeAfPositionChangeListener;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.provider.CameraLocalBroadcastManager;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;
import com.samsung.android.app.galaxyraw.util.factory.PointFactory;
import com.samsung.android.app.galaxyraw.util.factory.RectFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

public class AeAfPresenter implements AeAfContract.Presenter,
        AeAfUiStateChangeListener, TrackingAfChangeListener,
        VisibilityChangeListener, CameraSettingChangedListener, ShootingModeChangedListener {
    /**
     * Delay in milliseconds before a locked or focused indicator group is made translucent rather
     * than hidden; it is paired with AE_AF_LOCK_TRANSPARENT_MSG.
     */
    private static final int AE_AF_LOCK_ALPHA_HIDE_TIME_OUT = 2000;
    /**
     * Handler message ids. They must stay distinct, because startAeAfHideTimer and
     * stopAeAfHideTimer remove both by id and handleMessage switches on them.
     */
    private static final int AE_AF_LOCK_TRANSPARENT_MSG = 2;
    /**
     * How long, in milliseconds, the focus guide popup stays up before hideFocusGuidePopup runs.
     */
    private static final int FOCUS_GUIDE_TOAST_SHOW_DURATION = 5000;
    /**
     * Cap on the persisted focus guide counter. With the counter starting at 0, the guide can
     * appear on two touches at most; after that the stored count of 2 blocks it in
     * isFocusGuideAvailable.
     */
    private static final int MAX_FOCUS_GUIDE_SHOWING_COUNT = 2;
    private static final String TAG = "AeAfPresenter";
    private static final int TOUCH_AE_AF_HIDE_MSG = 1;
    /**
     * Delay in milliseconds before an unlocked touch indicator group is fully hidden.
     */
    private static final int TOUCH_AE_AF_HIDE_TIME_OUT = 3000;
    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final Engine mEngine;
    private final AeAfManager mAeAfManager;
    /**
     * Touch managers. All four are also held in mAeAfComponentList, whose order decides which one
     * gets the first claim on a touch.
     */
    private DivideAeAfTouchManager mDivideAeAfTouchManager;

    private final AeAfContract.View mView;
    /**
     * Bound to the main looper. The weak reference inside MainHandler means that pending delayed
     * messages do not hold this presenter.
     */
    private final Handler mHandler = new MainHandler(this);
    private TouchAeAfTouchManager mAeAfTouchManager;
    private AeAfLockTouchManager mAeAfLockTouchManager;
    private TrackingAfTouchManager mTrackingAfTouchManager;

    /**
     * The order is set in the constructor: touch AE/AF, tracking AF, lock, then divide.
     * onLayerTouchEvent and onLongPressEvent stop at the first manager that consumes the event, so
     * reordering changes which gesture wins.
     */
    private final List<AbstractAeAfTouchManager> mAeAfComponentList = new ArrayList<>();
    /**
     * Keys registered for setting callbacks in start() and unregistered in stop().
     * onCameraSettingChanged then sorts each delivered key through the key groups below.
     */
    private final ArrayList<CameraSettings.Key> mSettingChangedListenerKeys = new ArrayList<>();

    /**
     * Only these two view ids are registered with the visibility manager and handled by
     * onVisibilityChanged.
     */
    private final EnumSet<ViewId> mViewVisibilitySet =
            EnumSet.of(ViewId.KEY_SCREEN_ZOOM_GROUP, ViewId.SHOOTING_MODE_NIGHT_SHUTTER);

    /**
     * Replaced wholesale by onAeAfRefreshRequested. The position listener reads it to decide
     * whether the EV slider or the text follows a moved indicator.
     */
    private EnumSet<AeAfSupportUi> mSupportUiSet = EnumSet.noneOf(AeAfSupportUi.class);
    /**
     * Set when the UI state reaches TRACKING_AF_FOCUSING. It gates drawing in onTrackingAfChanged
     * and is cleared by resetObjectTrackingView.
     */
    private boolean mIsTrackingAfStarted = false;
    /**
     * Per-session flag alongside the persisted counter. Once the guide has shown, it will not show
     * again until the inactivate-shooting-mode broadcast clears this flag.
     */
    private boolean mIsFocusGuideShown = false;
    /**
     * Mirrors KEY_SCREEN_ZOOM_GROUP visibility. While it is true, the EV slider is not brought
     * back after a zoom change and the group is not shown after the guide animation.
     */
    private boolean mIsZoomMenuShowing = false;
    /**
     * Turned off when the support set contains NONE. While off, it blocks layer touches and long
     * presses.
     */
    private boolean mIsTouchAvailable = true;
    /**
     * Last value from onOrientationChanged, read only by getRotatedRectTopPosition, which
     * distinguishes 90 and -90 from everything else.
     */
    private int mOrientation = 0;

    /**
     * Boundary pushed in by updateAeAfMovableBoundary. When it is non-empty,
     * getAeAfMovableBoundary returns it instead of computing one.
     */
    private final Rect mMovableBoundary = RectFactory.create();
    /**
     * Key groups that classify setting callbacks. They are checked in the order exposure, ISO,
     * shutter speed, focus length, white balance, zoom, and the first group holding the key
     * decides the handling; a key in none of them is ignored.
     */
    private List<CameraSettings.Key> mExposureKeys = Arrays.asList(
            CameraSettings.Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_TELE_PHOTO_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE,
            CameraSettings.Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE,
            CameraSettings.Key.TOUCH_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE,
            CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE,
            CameraSettings.Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE);
    private List<CameraSettings.Key> mIsoKeys = Arrays.asList(
            CameraSettings.Key.BACK_NORMAL_PHOTO_ISO,
            CameraSettings.Key.BACK_WIDE_PHOTO_ISO,
            CameraSettings.Key.BACK_TELE_PHOTO_ISO,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ISO,
            CameraSettings.Key.BACK_NORMAL_PHOTO_ND_ISO,
            CameraSettings.Key.BACK_WIDE_PHOTO_ND_ISO,
            CameraSettings.Key.BACK_TELE_PHOTO_ND_ISO,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_ISO,
            CameraSettings.Key.FRONT_NORMAL_PHOTO_ISO,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO);
    private List<CameraSettings.Key> mShutterSpeedKeys = Arrays.asList(
            CameraSettings.Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED,
            CameraSettings.Key.BACK_WIDE_PHOTO_SHUTTER_SPEED,
            CameraSettings.Key.BACK_TELE_PHOTO_SHUTTER_SPEED,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED,
            CameraSettings.Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED,
            CameraSettings.Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED,
            CameraSettings.Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED,
            CameraSettings.Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED,
            CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED,
            CameraSettings.Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED);
    private List<CameraSettings.Key> mFocusLengthKeys = Arrays.asList(
            CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH,
            CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_LENGTH,
            CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_LENGTH,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH,
            CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH,
            CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH,
            CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH,
            CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH,
            CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH,
            CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH);
    private List<CameraSettings.Key> mWhiteBalanceKeys = Arrays.asList(
            CameraSettings.Key.BACK_NORMAL_PHOTO_WHITE_BALANCE,
            CameraSettings.Key.BACK_WIDE_PHOTO_WHITE_BALANCE,
            CameraSettings.Key.BACK_TELE_PHOTO_WHITE_BALANCE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE,
            CameraSettings.Key.BACK_NORMAL_PHOTO_KELVIN_VALUE,
            CameraSettings.Key.BACK_WIDE_PHOTO_KELVIN_VALUE,
            CameraSettings.Key.BACK_TELE_PHOTO_KELVIN_VALUE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE,
            CameraSettings.Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE,
            CameraSettings.Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE,
            CameraSettings.Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE,
            CameraSettings.Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE,
            CameraSettings.Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE,
            CameraSettings.Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE,
            CameraSettings.Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE,
            CameraSettings.Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE,
            CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE,
            CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE,
            CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE);
    /**
     * A change of either the zoom value or the adaptive lens mode is handled as a zoom change, but
     * only when the old and new values differ.
     */
    private List<CameraSettings.Key> mZoomValueKeys = Arrays.asList(
            CameraSettings.Key.ZOOM_VALUE,
            CameraSettings.Key.ADAPTIVE_LENS_MODE);
    /**
     * Registered in start() for the inactivate-shooting-mode action. It hides a visible guide and
     * resets both session flags, so the next activation can show the guide again and zoom-menu
     * tracking starts from hidden.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored before the string comparison.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            if ("camera.action.INACTIVATE_SHOOTING_MODE".equals(intent.getAction())) {
                if (mView.isFocusGuidVisible()) {
                    mView.hideFocusGuideView();
                }
                mIsFocusGuideShown = false;
                mIsZoomMenuShowing = false;
            }
        }
    };
    /**
     * Single listener shared by the touch, lock and divide managers; the tracking manager is not
     * given it. Each callback moves a view element to the given screen point, clamped by
     * getAeAfMovableBoundary.
     */
    private final AeAfPositionChangeListener mAeAfPositionChangeListener =
            new AeAfPositionChangeListener() {
                @Override
                public void onAeAfPositionChanged(int xInScreen, int yInScreen) {
                    mView.updateAeAfPosition(xInScreen, yInScreen, getAeAfMovableBoundary());
                    // In divide mode, the combined indicator is relabelled as locked whenever it
                    // moves.
                    if (mCameraContext.getShootingModeFeature().isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
                        mView.setAeAfText(mCameraContext.getApplicationContext().getString(R.string.aeaf_lock_on));
                    }

                    // If ev slider is supported, move ev slider.
                    if (mSupportUiSet.contains(AeAfSupportUi.EV_SLIDER)) {
                        mView.updateEvSliderPosition();
                    } else {
                        // This is case that ev slider is not supported.
                        if (mSupportUiSet.contains(AeAfSupportUi.TEXT)) {
                            mView.updateAeAfTextPosition();
                        }
                    }
                }

                // Divide callbacks move each lock marker on its own and leave the EV slider and
                // text where they are.
                @Override
                public void onDivideAeAfLockPositionChanged(int xInScreen, int yInScreen) {
                    mView.updateDivideAeAfLockPosition(xInScreen, yInScreen, getAeAfMovableBoundary());
                }

                @Override
                public void onDivideAeLockPositionChanged(int xInScreen, int yInScreen) {
                    mView.updateDivideAeLockPosition(xInScreen, yInScreen, getAeAfMovableBoundary());
                }

                @Override
                public void onDivideAfLockPositionChanged(int xInScreen, int yInScreen) {
                    mView.updateDivideAfLockPosition(xInScreen, yInScreen, getAeAfMovableBoundary());
                }

                @Override
                public void onTouchAePositionChanged(int xInScreen, int yInScreen) {
                    // A touch-AE move relabels the shared indicator as an AE lock; the slider or
                    // text then follows as in onAeAfPositionChanged.
                    mView.updateAeAfPosition(xInScreen, yInScreen, getAeAfMovableBoundary());
                    mView.setAeAfText(mCameraContext.getApplicationContext().getString(R.string.ae_lock_on));

                    // If ev slider is supported, move ev slider.
                    if (mSupportUiSet.contains(AeAfSupportUi.EV_SLIDER)) {
                        mView.updateEvSliderPosition();
                    } else {
                        // This is case that ev slider is not supported.
                        if (mSupportUiSet.contains(AeAfSupportUi.TEXT)) {
                            mView.updateAeAfTextPosition();
                        }
                    }
                }

                @Override
                public void onTouchAfPositionChanged(int xInScreen, int yInScreen) {
                    mView.updateAeAfPosition(xInScreen, yInScreen, getAeAfMovableBoundary());
                    mView.setAeAfText(mCameraContext.getApplicationContext().getString(R.string.af_lock_on));

                    // AE is not changed, so If ev slider is supported, ev slider visibility should be same before touch af.
                    // and if the text is supported, It should be moved.
                    if (mSupportUiSet.contains(AeAfSupportUi.TEXT)) {
                        mView.updateAeAfTextPosition();
                    }
                }
            };

    /**
     * Builds the four touch managers against the same context and engine and queues them in list
     * order. Nothing is registered yet, so start() must run before any callback arrives.
     */
    public AeAfPresenter(CameraContext context, Engine engine, AeAfContract.View view) {
        mCameraContext = context;
        mEngine = engine;
        mView = view;

        mCameraSettings = context.getCameraSettings();
        mAeAfManager = engine.getAeAfManager();

        mDivideAeAfTouchManager = new DivideAeAfTouchManager(mCameraContext, engine);
        mAeAfTouchManager = new TouchAeAfTouchManager(mCameraContext, engine);
        mAeAfLockTouchManager = new AeAfLockTouchManager(mCameraContext, engine);
        mTrackingAfTouchManager = new TrackingAfTouchManager(mCameraContext, engine);
        mAeAfComponentList.add(mAeAfTouchManager);
        mAeAfComponentList.add(mTrackingAfTouchManager);
        mAeAfComponentList.add(mAeAfLockTouchManager);
        mAeAfComponentList.add(mDivideAeAfTouchManager);
        // Fills the registration key list once, here; start() and stop() both iterate over it.
        initializeSettingChangedListenerKey();
    }

    /**
     * Target of a method reference in the Optional chain of getAeAfMovableBoundary; it returns the
     * rect's top edge unchanged.
     */
    public static Integer getRectTop(Rect rect) {
        return rect.top;
    }

    /**
     * Package-private adapters, so that forEach can register this presenter for each key.
     */
    void registerSettingListener(CameraSettings.Key key) {
        mCameraSettings.registerCameraSettingChangedListener(key, this);
    }

    /**
     * Counterpart used by stop() to remove the same per-key registrations.
     */
    void unregisterSettingListener(CameraSettings.Key key) {
        mCameraSettings.unregisterCameraSettingChangedListener(key, this);
    }

    /**
     * Driven by night-shutter visibility. When that view appears, the indicator group is hidden
     * and its timer cancelled. When it disappears, whichever EV or lock UI was active is brought
     * back with a fresh hide timer.
     */
    private void enableAeAfView(boolean isVisible) {
        if (isVisible) {
            mView.hideAeAfGroup(false);
            stopAeAfHideTimer();
        } else {
            // An EV-only state shows just the slider, and in IDLE it also restarts the EV reset
            // timer, as the zoom paths do.
            if (isOnlySupportEvSlider()) {
                startAeAfHideTimer();
                mView.showEvSlider();
                if (mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.IDLE) {
                    mAeAfManager.startEvResetTimer();
                }
            } else {
                // Otherwise the group is shown only when the lock manager reports a lock, with the
                // second argument true, as the other lock paths use it.
                if (mAeAfLockTouchManager.isLockState()) {
                    mView.showAeAfGroup(mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE), true);
                    startAeAfHideTimer();
                }
            }
        }
    }

    /**
     * Used both directly and as the filter predicate in the Optional chain.
     */
    public static boolean isRectNotEmpty(Rect outRect) {
        return !outRect.isEmpty();
    }

    /**
     * Returns the area the indicators may move in. An explicit boundary wins. Otherwise it starts
     * from a copy of the touch manager's boundary, so the manager's rect is not modified, and
     * trims the side where the zoom button area or navigation bar sits. Tablet layouts use the
     * touch boundary untouched.
     */
    private Rect getAeAfMovableBoundary() {
        if (isRectNotEmpty(mMovableBoundary)) {
            return mMovableBoundary;
        } else {
            LayoutState layoutState = getLayoutState();
            Rect touchBoundary = RectFactory.create(mAeAfTouchManager.getTouchBoundary());
            if (layoutState.getType() == LayoutState.Type.TABLET) {
                return touchBoundary;
            }

            // In a rotatable landscape layout the limit is a horizontal coordinate. Flex-vertical
            // layouts stop at the navigation bar; the others take the zoom button rect's top
            // value.
            if (layoutState.isRotatableState() && FoldUtil.isLandscape(mCameraContext.getContext())) {
                int windowWidth = mCameraContext.getCurrentWindowWidth();
                int right;
                if (layoutState.getType() == LayoutState.Type.FLEX_VERTICAL) {
                    right = windowWidth - (int) Util.getNavigationBarHeight(mCameraContext.getContext());
                } else {
                    Rect cvr = mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().getButtonAreaVisibleRect();
                    // An empty button rect is filtered out, so orElse supplies the window width
                    // and the limit falls at the window edge.
                    right = Optional.of(cvr)
                            .filter(AeAfPresenter::isRectNotEmpty)
                            .map(AeAfPresenter::getRectTop)
                            .orElse(windowWidth);
                }

                // Example: window width 2400 and a rect top of 1800 give right = 1800.
                // Landscape-forward then raises left to at least 2400 - 1800 = 600; the other
                // landscape direction lowers right to at most 1800.
                if (FoldUtil.isLandscapeForward(mCameraContext.getContext())) {
                    touchBoundary.left = Math.max(touchBoundary.left, windowWidth - right);
                } else {
                    touchBoundary.right = Math.min(touchBoundary.right, right);
                }
            } else {
                // In other layouts the bottom edge is clipped to the zoom button area's top,
                // measured after rotation. With no visible button area, the touch boundary is
                // returned as it is.
                Rect cvr = mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().getButtonAreaVisibleRect();
                if (cvr.isEmpty()) {
                    return touchBoundary;
                }
                touchBoundary.bottom = Math.min(getRotatedRectTopPosition(cvr), touchBoundary.bottom);
            }

            return touchBoundary;
        }
    }

    /**
     * Maps the button rect's on-screen edges to the edge that acts as the top in the current
     * orientation. Example: at -90 with window height 2400 and rect right 2000, top = 2400 - 2000
     * = 400. At 90 the left edge is used; 0, 180 and any other value use rect.top.
     */
    private int getRotatedRectTopPosition(Rect outRect) {
        int top;
        switch (mOrientation) {
            case 90:
                top = outRect.left;
                break;
            case -90:
                top = mCameraContext.getCurrentWindowHeight() - outRect.right;
                break;
            case 0:
            case 180:
            default:
                top = outRect.top;
                break;
        }
        return top;
    }

    /**
     * Called when a nonzero ISO or shutter speed is set. Any touch AE/AF is reset, and a divided
     * AE lock or combined lock has its marker hidden and its AE lock released.
     */
    private void handleAeLockState() {
        if (mAeAfTouchManager.isTouchAeAfStarted()) {
            mAeAfManager.resetAeAfAwb();
        }

        if (mDivideAeAfTouchManager.isAeLockState() || mDivideAeAfTouchManager.isAeAfLockState()) {
            mView.hideDivideAeLock();
            mAeAfManager.resetAeLock();
        }
    }

    /**
     * Focus-length counterpart of handleAeLockState. It resets touch AE/AF and releases a divided
     * AF lock or combined lock.
     */
    private void handleAfLockState() {
        if (mAeAfTouchManager.isTouchAeAfStarted()) {
            mAeAfManager.resetAeAfAwb();
        }

        if (mDivideAeAfTouchManager.isAfLockState() || mDivideAeAfTouchManager.isAeAfLockState()) {
            mView.hideDivideAfLock();
            mAeAfManager.resetAfLock();
        }
    }

    /**
     * Runs on the main looper through MainHandler. Messages that fire after the activity stopped
     * running are dropped. The hide message calls hideAeAfGroup with false; the transparent
     * message calls the same method with true.
     */
    private void handleMessage(Message msg) {
        if (!mCameraContext.isRunning()) {
            Log.w(TAG, "handleMessage - returned. Activity is not running");
            return;
        }

        Log.i(TAG, "handleMessage :: msg.what = " + msg.what);
        switch (msg.what) {
            case TOUCH_AE_AF_HIDE_MSG:
                mView.hideAeAfGroup(false);
                break;

            case AE_AF_LOCK_TRANSPARENT_MSG:
                mView.hideAeAfGroup(true);
                break;
        }
    }

    /**
     * Divide mode returns early, so its locks are kept across zoom changes. Otherwise, pending or
     * finished touch requests and combined locks are cancelled according to the current state,
     * while AE-only locks, AF-only locks and IDLE are left as they are.
     */
    private void handleZoomValueChanged() {
        Log.v(TAG, "handleZoomValueChanged");
        if (mCameraContext.getShootingModeFeature().isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
            return;
        }

        switch (mAeAfManager.getAeAfUiState()) {
            case TOUCH_AE_AF_REQUESTED:
                mAeAfManager.resetAeAfAwb();
                break;
            // A combined lock loses its white-balance lock and AF lock; nothing in this branch
            // resets its AE part.
            case AE_AF_LOCK_REQUESTED:
            case AE_AF_LOCKED:
                mAeAfManager.unlockAwb();
                mAeAfManager.resetAfLock();
                break;
            case TOUCH_AE_AF_FOCUSED:
                mAeAfManager.resetTouchAeAf();
                break;
            case AE_LOCK_REQUESTED:
            case AE_LOCKED:
            case AF_LOCK_REQUESTED:
            case AF_LOCKED:
            case IDLE:
            default:
                break;
        }

        // Show the EV slider again after a zoom change unless the zoom menu is showing.
        if (isOnlySupportEvSlider()) {
            if (!mIsZoomMenuShowing) {
                startAeAfHideTimer();
                mView.showEvSlider();
                if (mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.IDLE) {
                    mAeAfManager.startEvResetTimer();
                }
            }
        }
    }

    /**
     * When the zoom group is shown, everything is hidden and each manager is told about it. When
     * it is hidden, divide markers reappear according to the lock held, or in normal mode the EV
     * slider returns if it is the only UI in use.
     */
    private void handleZoomVisibility(boolean isVisible) {
        if (isVisible) {
            hideAll();
            for (AbstractAeAfTouchManager component : mAeAfComponentList) {
                component.onZoomVisibilityChanged();
            }
        } else {
            if (mCameraContext.getShootingModeFeature().isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
                if (mDivideAeAfTouchManager.isAeAfLockState()) {
                    // An undivided combined lock replays the divide animation; a divided one shows
                    // both markers separately.
                    if (!mDivideAeAfTouchManager.isAeAfDivided()) {
                        mView.showDivideAeAfAnimation();
                    } else {
                        mView.showDivideAeLock();
                        mView.showDivideAfLock();
                    }
                } else if (mDivideAeAfTouchManager.isAfLockState()) {
                    mView.showDivideAfLock();
                } else if (mDivideAeAfTouchManager.isAeLockState() ){
                    mView.showDivideAeLock();
                }
            } else {
                if (isOnlySupportEvSlider()) {
                    startAeAfHideTimer();
                    mView.showEvSlider();
                    if (mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.IDLE) {
                        mAeAfManager.startEvResetTimer();
                    }
                }
            }
        }

    }

    /**
     * Hides the indicator group, the divide markers, and the focus guide view and popup, and
     * cancels the hide timer. It is used on IDLE, on a shooting-mode change, when the zoom group
     * is shown, and in stop().
     */
    private void hideAll() {
        mView.hideAeAfGroup(false);
        mView.hideDivideAeAfLock();
        stopAeAfHideTimer();

        mView.hideFocusGuideView();
        hideFocusGuidePopup();
    }

    private void hideFocusGuidePopup() {
        mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(PopupId.FOCUS_GUIDE);
    }

    /**
     * Only keys added here produce setting callbacks.
     */
    private void initializeSettingChangedListenerKey() {
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_NORMAL_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_NORMAL_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_NORMAL_PHOTO_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_NORMAL_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_NORMAL_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.FRONT_NORMAL_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.TOUCH_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.ADAPTIVE_LENS_MODE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.ZOOM_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_ND_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_ND_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_ND_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_ND_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_ND_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_ND_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_ND_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_ND_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_ND_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_ND_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_ND_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_WIDE_PHOTO_ND_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_ND_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_ND_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_ISO_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_APERTURE_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_ISO_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_NORMAL_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_ISO);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_WHITE_BALANCE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_KELVIN_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.BACK_SECOND_TELE_PHOTO_VIRTUAL_REFLECTOR_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.LABS_OCEAN_MODE_NORMAL_FOCUS_LENGTH);
        mSettingChangedListenerKeys.add(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_SHUTTER_SPEED);
        mSettingChangedListenerKeys.add(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_EXPOSURE_VALUE);
        mSettingChangedListenerKeys.add(CameraSettings.Key.LABS_OCEAN_MODE_WIDE_FOCUS_LENGTH);
    }

    /**
     * Checks, in order: persisted count below 2, camera facing not equal to 1, zoom setting
     * exactly 1000, guide view not already visible, guide not yet shown this session, and the
     * mode's support flag. The first failing check returns false.
     */
    private boolean isFocusGuideAvailable() {
        int focusGuideCount = SharedPreferencesHelper.loadPreferences(mCameraContext.getApplicationContext(), "pref_key_focus_guide_count", 0);
        if (focusGuideCount >= MAX_FOCUS_GUIDE_SHOWING_COUNT) {
            return false;
        }
        if (mCameraSettings.getCameraFacing() == 1) {
            return false;
        }
        if (mCameraSettings.get(CameraSettings.Key.ZOOM_VALUE) != 1000) {
            return false;
        }
        if (mView.isFocusGuidVisible()) {
            return false;
        }
        if (mIsFocusGuideShown) {
            return false;
        }
        return mCameraContext.getShootingModeFeature().isFocusGuideSupported();
    }

    /**
     * True while the touch manager reports a lock or touch AE/AF has focused. startAeAfHideTimer
     * then fades the group after 2000 ms instead of hiding it after 3000 ms.
     */
    private boolean isNeedToShowTouchEvSliderTranslucently() {
        if (mAeAfTouchManager.isLockState()) {
            return true;
        }
        return mEngine.getAeAfManager().getAeAfUiState() == AeAfManager.AeAfUiState.TOUCH_AE_AF_FOCUSED;
    }

    /**
     * True only for the two AE lock states, or for IDLE with a nonzero EV, which are the cases
     * where the EV slider alone is restored. Example: IDLE with EV 0 gives false, so callers
     * restore nothing.
     */
    private boolean isOnlySupportEvSlider() {
        switch (mAeAfManager.getAeAfUiState()) {
            case AE_LOCK_REQUESTED:
                return true;
            case AE_LOCKED:
                return true;
            case IDLE:
                return (mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE) != 0);
            case TOUCH_AE_AF_REQUESTED:
            case TOUCH_AE_AF_FOCUSED:
            case TOUCH_AE_REQUESTED:
            case TOUCH_AF_REQUESTED:
            case TRACKING_AF_FOCUSING:
            case TRACKING_AF_NOT_FOCUSED:
            case AF_LOCKED:
            case AF_LOCK_REQUESTED:
            case AE_AF_LOCK_REQUESTED:
            case AE_AF_LOCKED:
            default:
                return false;
        }
    }

    /**
     * Gate for layer touches. It requires autofocus support, an active shooting mode, the engine
     * previewing, no capture or shutter timer running, touch AF or AE capability, no pending
     * preview animation, no quick-setting list open, and touches allowed by the support set.
     */
    private boolean isTouchEventAvailable() {
        if (!FeatureSupport.isSupported(CameraFeature.SUPPORT_AUTO_FOCUS)) {
            return false;
        }

        if (!mCameraContext.isShootingModeActivated()) {
            return false;
        }

        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            return false;
        }

        if (mCameraContext.isCapturing()) {
            return false;
        }

        if (mEngine.getShutterTimerManager().isTimerRunning()) {
            return false;
        }
        if (!(mEngine.getCapability().isTouchAfSupported() ||
                mEngine.getCapability().isTouchAeSupported())) {
            return false;
        }

        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            return false;
        }

        return !(mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingMainListActive() ||
                mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingSubListActive() ||
                mCameraContext.getLayerManager().getKeyScreenLayerManager().isQuickSettingIndicatorSubListActive()) && mIsTouchAvailable;
    }

    /**
     * Tracking boxes are drawn only while previewing; otherwise onTrackingAfChanged hides the
     * view.
     */
    private boolean isTrackingAfUpdateAvailable() {
        return mEngine.isCurrentState(Engine.State.PREVIEWING);
    }

    /**
     * Ignored while a touch-AE request is pending. It cancels the hide timer and the touch reset
     * timer before locking, so the new lock is not hidden or reset by a timer started for the
     * earlier touch. It then locks through the divide manager, after hiding the group, or through
     * the regular lock manager.
     */
    private void setAeAfLock(Point point) {
        if (mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.TOUCH_AE_REQUESTED) {
            Log.w(TAG, "setAeAfLock - Touch ae is in progress...");
            return;
        }

        stopAeAfHideTimer();
        mAeAfManager.stopTouchAeAfResetTimer();
        if (mCameraContext.getShootingModeFeature().isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
            mView.hideAeAfGroup(false);
            mDivideAeAfTouchManager.setDivideLock(point);
        } else {
            mAeAfLockTouchManager.setLock(point);
        }
    }

    /**
     * Delegates the touch EV reset to the AE/AF manager; it is called on ACTION_UP and after a
     * consumed long press.
     */
    private void resetExposureValue() {
        this.mAeAfManager.resetTouchEv();
    }

    /**
     * No-op unless tracking has started, so repeated calls, such as from IDLE and then from
     * stop(), are harmless.
     */
    private void resetObjectTrackingView() {
        if (!mIsTrackingAfStarted) {
            return;
        }
        mIsTrackingAfStarted = false;
        mView.hideObjectTrackingView();
    }

    /**
     * The persisted counter is increased before anything is shown, so every call counts toward the
     * limit of two. The guide view is placed at the last touch point the touch manager recorded.
     */
    private void showFocusGuide() {
        int focusGuideCount = SharedPreferencesHelper.loadPreferences(mCameraContext.getApplicationContext(), "pref_key_focus_guide_count", 0);
        SharedPreferencesHelper.savePreferences(mCameraContext.getApplicationContext(), "pref_key_focus_guide_count", focusGuideCount + 1);
        showFocusGuidePopup();
        mView.showFocusGuideView(mAeAfTouchManager.getLastTouchAeAfPoint().x, mAeAfTouchManager.getLastTouchAeAfPoint().y);
        mIsFocusGuideShown = true;
    }

    /**
     * The popup is hidden after 5000 ms by a runnable posted to the context's main handler rather
     * than mHandler, so clear() does not cancel it.
     */
    private void showFocusGuidePopup() {
        mCameraContext.getLayerManager().getPopupLayerManager()
                .showPopup(PopupId.FOCUS_GUIDE, R.string.focus_guide_toast_msg);
        mCameraContext.getMainHandler().postDelayed(
                this::hideFocusGuidePopup,
                (long) FOCUS_GUIDE_TOAST_SHOW_DURATION);
    }

    /**
     * Cancels both messages before sending one, so at most one hide message is pending. Example:
     * in a lock state the group turns translucent after 2000 ms; after a plain touch it is hidden
     * after 3000 ms.
     */
    private void startAeAfHideTimer() {
        mHandler.removeMessages(TOUCH_AE_AF_HIDE_MSG);
        mHandler.removeMessages(AE_AF_LOCK_TRANSPARENT_MSG);
        if (isNeedToShowTouchEvSliderTranslucently()) {
            mHandler.sendEmptyMessageDelayed(AE_AF_LOCK_TRANSPARENT_MSG, (long) AE_AF_LOCK_ALPHA_HIDE_TIME_OUT);
        } else {
            mHandler.sendEmptyMessageDelayed(TOUCH_AE_AF_HIDE_MSG, (long) TOUCH_AE_AF_HIDE_TIME_OUT);
        }
    }

    /**
     * Cancels either pending hide message; called whenever the group must stay as it is or is
     * hidden at once.
     */
    private void stopAeAfHideTimer() {
        mHandler.removeMessages(TOUCH_AE_AF_HIDE_MSG);
        mHandler.removeMessages(AE_AF_LOCK_TRANSPARENT_MSG);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void clear() {
        // Drops every pending fade or hide message, so no delayed view call from this handler runs
        // afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    @Override
    public void onAeAfLockButtonClick() {
        // Locks at the last touch point recorded by the touch manager.
        setAeAfLock(mAeAfTouchManager.getLastTouchAeAfPoint());
    }

    @Override
    public void onAeAfRefreshRequested(EnumSet<AeAfSupportUi> uiSet) {
        Log.d(TAG, "onAeAfRefreshRequested : supportUiSet=" + uiSet);
        // A set containing NONE disables touch and hides the group; any other set re-enables
        // touch.
        mSupportUiSet = uiSet;
        if (uiSet.contains(AeAfSupportUi.NONE)) {
            mIsTouchAvailable = false;
            mView.hideAeAfGroup(false);
        } else {
            mIsTouchAvailable = true;
        }
    }

    @Override
    public boolean onAeAfTouchEvent(MotionEvent event) {
        // Only multi-pointer events are handled here, and single touches return false. The gesture
        // detector is chosen by whether the zoom manager supports scale zoom.
        if (event.getPointerCount() < 2) {
            return false;
        }

        if (!mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager().isScaleZoomSupported()) {
            return mCameraContext.getLayerManager().getScaleUpDownGestureDetector().onTouchEvent(event);
        } else {
            return mCameraContext.getLayerManager().getScaleGestureDetector().onTouchEvent(event);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.AeAfManager.AeAfUiStateChangeListener
    public void onAeAfUiStateChanged(AeAfUiState state) {
        switch (state) {
            case IDLE:
                hideAll();
                resetObjectTrackingView();
                return;
            case TOUCH_AF_REQUESTED:
            case TOUCH_AE_REQUESTED:
            case TOUCH_AE_AF_REQUESTED:
                // An eligible touch shows the guide instead of the group, and
                // onFocusGuideAnimationEnd shows the group afterwards.
                if (isFocusGuideAvailable()) {
                    showFocusGuide();
                    return;
                }
                mView.showAeAfGroup(mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE), false);
                startAeAfHideTimer();
                return;
            case AE_AF_LOCK_REQUESTED:
                if (!mCameraContext.getShootingModeFeature().isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
                    mView.showAeAfGroup(mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE), true);
                    startAeAfHideTimer();
                } else if (!mDivideAeAfTouchManager.isAeAfDivided()) {
                    mView.showDivideAeAfAnimation();
                }
                break;
            case AE_AF_LOCKED:
                SamsungAnalyticsLogUtil.sendSALog("0026", SamsungAnalyticsLogIdMap.getAfAe(state));
                VoiceAssistantManager.speakTtsAllAtOnce(mCameraContext.getContext(), mCameraContext.getContext().getResources().getString(R.string.ae_af_voice_assistant));
                return;
            case AF_LOCKED:
                if (mCameraContext.getShootingModeFeature().isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
                    mView.showDivideAfLock();
                    SamsungAnalyticsLogUtil.sendSALog("0026", SamsungAnalyticsLogIdMap.getAfAe(state));
                }
                return;
            case AF_LOCK_REQUESTED:
                if (mCameraContext.getShootingModeFeature().isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
                    mView.showDivideAfLock();
                    return;
                } else {
                    mView.showAeAfGroup(mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE), true);
                    startAeAfHideTimer();
                    return;
                }
            case AE_LOCKED:
                if (mCameraContext.getShootingModeFeature().isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
                    mView.showDivideAeLock();
                    SamsungAnalyticsLogUtil.sendSALog("0026", SamsungAnalyticsLogIdMap.getAfAe(state));
                }
                // An AE lock always clears the AF divide marker, whether or not divide mode is
                // active.
                mView.hideDivideAfLock();
                return;
            case AE_LOCK_REQUESTED:
                if (mCameraContext.getShootingModeFeature().isDivideAeAfSupported(mCameraSettings.getCameraFacing())) {
                    mView.showDivideAeLock();
                } else {
                    mView.showAeAfGroup(mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE), true);
                    startAeAfHideTimer();
                }
                return;
            case TRACKING_AF_FOCUSING:
                mIsTrackingAfStarted = true;
                return;
            case TRACKING_AF_NOT_FOCUSED:
                // Hides the box but leaves mIsTrackingAfStarted set, so later tracking updates
                // draw it again.
                mView.hideObjectTrackingView();
                return;
            default:
                return;
        }
    }

    /**
     * Releases only AF when an AF lock is held, or when a combined lock has been divided.
     * Otherwise it releases the whole lock and the touch EV and hides all divide markers. The
     * analytics value names the lock that was released.
     */
    @Override
    public void onAeAfUnlockButtonClick() {
        if (mAeAfTouchManager.isAfLockState() || (mAeAfTouchManager.isAeAfLockState() && mDivideAeAfTouchManager.isAeAfDivided())) {
            mAeAfManager.resetAfLock();
            mView.hideDivideAfLock();
            SamsungAnalyticsLogUtil.sendSALog("0028", SamsungAnalyticsLogIdMap.getAfAe(AeAfUiState.AF_LOCKED));
        } else {
            mAeAfManager.resetAeAfLock();
            mAeAfManager.resetTouchEv();
            mView.hideDivideAeAfLock();
            SamsungAnalyticsLogUtil.sendSALog("0028", SamsungAnalyticsLogIdMap.getAfAe(AeAfUiState.AE_AF_LOCKED));
        }

    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void onAeUnlockButtonClick() {
        // Releases the AE lock only and logs it as an AE-lock release.
        mAeAfManager.resetAeLock();
        SamsungAnalyticsLogUtil.sendSALog("0028", SamsungAnalyticsLogIdMap.getAfAe(AeAfUiState.AE_LOCKED));
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void onBoundaryChanged(Rect previewLayoutRect, boolean isVisionCameraSupported) {
        for (AbstractAeAfTouchManager component : mAeAfComponentList) {
            component.updateTouchBoundary(previewLayoutRect);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.CameraSettings.CameraSettingChangedListener
    public void onCameraSettingChanged(CameraSettings.Key key, int oldValue, int newValue) {
        if (mExposureKeys.contains(key)) {
            if (mAeAfTouchManager.isTouchAeAfStarted()) {
                mEngine.getAeAfManager().startTouchAeAfResetTimer();
            }

            startAeAfHideTimer();
            return;
        }

        if (mIsoKeys.contains(key)) {
            if (newValue != 0) {
                handleAeLockState();
            }
            return;
        }

        if (mShutterSpeedKeys.contains(key)) {
            if (newValue != 0) {
                handleAeLockState();
            }
            return;
        }

        if (mFocusLengthKeys.contains(key)) {
            // Whichever per-lens key changed, the value is compared with the default of the
            // generic FOCUS_LENGTH key.
            if (newValue != mCameraSettings.getDefaultValue(CameraSettings.Key.FOCUS_LENGTH)) {
                handleAfLockState();
            }
            return;
        }

        if (mWhiteBalanceKeys.contains(key)) {
            // Likewise compared with the default of the generic WHITE_BALANCE key, for white
            // balance and kelvin keys alike.
            if (newValue != mCameraSettings.getDefaultValue(CameraSettings.Key.WHITE_BALANCE)) {
                if (mAeAfLockTouchManager.isLockState()) {
                    mAeAfManager.unlockAwb();
                }
            }
            return;
        }

        if (mZoomValueKeys.contains(key)) {
            if (oldValue != newValue) {
                handleZoomValueChanged();
            }
        }
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void onDivideAeAfTouchEvent(MotionEvent event) {
        // Divide events are converted to points using raw screen coordinates.
        Point point = PointFactory.create((int) event.getRawX(), (int) event.getRawY());
        mDivideAeAfTouchManager.handleDivideAeAfTouchEvent(event, point);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void onDivideAeTouchEvent(MotionEvent event) {
        Point point = PointFactory.create((int) event.getRawX(), (int) event.getRawY());
        mDivideAeAfTouchManager.handleDivideAeTouchEvent(event, point);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void onEvSliderChanged(int value) {
        // Slider changes go straight into the generic EXPOSURE_VALUE setting, which is not among
        // the registered keys.
        mCameraContext.getCameraSettings().set(CameraSettings.Key.EXPOSURE_VALUE, value);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public boolean onFlingHorizontal(int direction) {
        // Horizontal flings are consumed without any action.
        return true;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public boolean onFlingVertical(int direction) {
        // A vertical fling records its direction for the preview animation and then requests a
        // camera switch, tagged as a gesture input.
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager().setVerticalDirection(direction);
        mCameraContext.getCommandReceiver().onSwitchCameraSelect(InputType.GESTURE);
        return true;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void onFocusGuideAnimationEnd() {
        // After the guide animation, the group is shown unless the zoom menu is showing.
        if (!mIsZoomMenuShowing) {
            mView.showAeAfGroup(mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE), false);
        }
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public boolean onLayerTouchEvent(MotionEvent event) {
        // ACTION_UP (value 1) resets the touch EV before the managers see the event; the managers
        // then get the event in list order until one consumes it.
        if (!isTouchEventAvailable()) {
            return false;
        }

        if (event.getAction() == 1) {
            Log.d(TAG, "ACTION_UP");
            resetExposureValue();
        }

        for (AbstractAeAfTouchManager component : mAeAfComponentList) {
            if (component.onTouchEvent(event)) {
                return true;
            }
        }

        return false;

    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public boolean onLongPressEvent(MotionEvent event) {
        // Long presses skip isTouchEventAvailable and check only the running state and touch
        // availability. They use view-local coordinates from getX and getY, and a new Point is
        // created for each manager tried.
        if (!mCameraContext.isRunning()) {
            return false;
        }
        if (!mIsTouchAvailable) {
            return false;
        }

        for (AbstractAeAfTouchManager component : mAeAfComponentList) {
            if (component.onLongPressed(PointFactory.create((int) event.getX(), (int) event.getY()))) {
                resetExposureValue();
                return true;
            }
        }

        return false;
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void onOrientationChanged(int orientation) {
        this.mOrientation = orientation;
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.CameraSettings.ShootingModeChangedListener
    public void onShootingModeChanged(int newModeId, int newSubMode, boolean isFromUser) {
        // Any mode change clears all overlay UI.
        hideAll();
    }

    @Override
    public void onShowAeAfLocked() {
        // Cases are ordinals of AeAfManager.AeAfUiState.
        switch (mAeAfManager.getAeAfUiState().ordinal()) {
            // The first group of ordinals locks at the last touch point, but only while the
            // full-hide message is still pending, that is within 3000 ms of a plain touch. The
            // second group shows the locked group again. Reordering AeAfUiState changes which
            // states reach which branch.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                if (mHandler.hasMessages(TOUCH_AE_AF_HIDE_MSG)) {
                    setAeAfLock(mAeAfTouchManager.getLastTouchAeAfPoint());
                    return;
                }
                return;
            case 10:
            case 11:
                mView.showAeAfGroup(mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE), true);
                startAeAfHideTimer();
                return;
            default:
                return;
        }
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void onStartEvSliderTouch() {
        // Pauses the EV reset timer while the slider is dragged in IDLE; onStopEvSliderTouch
        // restarts it.
        if (mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.IDLE) {
            mAeAfManager.stopEvResetTimer();
        }
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void onStopEvSliderTouch() {
        // On release, the EV reset timer (in IDLE) and the hide timer restart, and the final EV is
        // logged.
        if (mAeAfManager.getAeAfUiState() == AeAfManager.AeAfUiState.IDLE) {
            mAeAfManager.startEvResetTimer();
        }

        startAeAfHideTimer();

        SamsungAnalyticsLogUtil.sendSALog("0131", String.valueOf(mCameraSettings.get(CameraSettings.Key.EXPOSURE_VALUE)));
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public boolean onTouchEventRequested() {
        // Refuses touch handling while a multi-touch gesture is in progress.
        if (mCameraContext.getLayerManager().isMultiTouchInProgress()) {
            Log.w(TAG, "onTouchEventRequested : Returned because multi touch is in progress");
            return false;
        }
        return true;
    }

    @Override
    public void onTrackingAfChanged(Rect trackingAFBox, Rect boundaryBox) {
        if (!isTrackingAfUpdateAvailable()) {
            mView.hideObjectTrackingView();
            return;
        }

        if (mIsTrackingAfStarted) {
            mView.updateObjectTrackingRect(trackingAFBox, boundaryBox,
                    mEngine.getSensorInfoActiveArraySize(),
                    mCameraContext.getPreviewManager().getPreviewLayoutRect());
        }
    }

    @Override // com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager.VisibilityChangeListener
    public void onVisibilityChanged(ViewId viewId, boolean isVisible) {
        Log.v(TAG, viewId + " : isVisible = " + isVisible);
        switch (viewId) {
            case SHOOTING_MODE_NIGHT_SHUTTER:
                enableAeAfView(isVisible);
                return;
            case KEY_SCREEN_ZOOM_GROUP:
                mIsZoomMenuShowing = isVisible;
                handleZoomVisibility(isVisible);
                return;
            default:
                return;
        }
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void start() {
        mAeAfManager.registerAeAfUiStateChangeListener(this);
        mAeAfManager.setTrackingAfChangeListener(this);
        mCameraSettings.registerShootingModeChangedListener(this);
        mSettingChangedListenerKeys.forEach(this::registerSettingListener);
        mAeAfTouchManager.setAeAfPositionChangeListener(mAeAfPositionChangeListener);
        mDivideAeAfTouchManager.setAeAfPositionChangeListener(mAeAfPositionChangeListener);
        mAeAfLockTouchManager.setAeAfPositionChangeListener(mAeAfPositionChangeListener);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(mViewVisibilitySet, this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("camera.action.INACTIVATE_SHOOTING_MODE");
        CameraLocalBroadcastManager.register(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver, filter);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void stop() {
        hideAll();
        mCameraSettings.unregisterShootingModeChangedListener(this);
        mSettingChangedListenerKeys.forEach(this::unregisterSettingListener);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(mViewVisibilitySet, this);
        mAeAfManager.unregisterAeAfUiStateChangeListener(this);
        mAeAfManager.setTrackingAfChangeListener(null);
        resetObjectTrackingView();
        mAeAfTouchManager.setAeAfPositionChangeListener(null);
        mDivideAeAfTouchManager.setAeAfPositionChangeListener(null);
        mAeAfLockTouchManager.setAeAfPositionChangeListener(null);
        CameraLocalBroadcastManager.unregister(mCameraContext.getApplicationContext(), mLocalBroadcastReceiver);
    }

    @Override // com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfContract.Presenter
    public void updateAeAfMovableBoundary(Rect boundary) {
        // Copies the values into the held rect, so later changes to the caller's rect do not move
        // the boundary. An empty rect brings back the computed boundary.
        mMovableBoundary.set(boundary);
    }

    /**
     * Static, so it holds no implicit reference to the presenter. Through the weak reference, the
     * presenter can be collected while messages are queued; any message that then arrives is
     * logged and dropped.
     */
    public static class MainHandler extends Handler {
        private final WeakReference<AeAfPresenter> mManager;

        private MainHandler(AeAfPresenter manager) {
            // Always uses the main looper, so the view calls in handleMessage run on the UI
            // thread.
            super(Looper.getMainLooper());
            mManager = new WeakReference<>(manager);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            AeAfPresenter manager = mManager.get();
            if (manager == null) {
                Log.e(TAG, "handleMessage : Reference is not valid, return.");
            } else {
                manager.handleMessage(msg);
            }
        }
    }

}
