/*
 * Presents the floating zoom control of the camera key screen: it turns zoom-property refreshes,
 * hardware zoom keys, pinch gestures, BLE_SPEN and WATCH_COMMAND inputs, and slider scrolls into
 * writes of the shared ZOOM_VALUE camera setting, engine transient-zoom calls and view updates.
 * onRefreshPropertyRequested stores the category, supported UI set, position type and lens button
 * list. It then rebuilds the lens buttons, the shortcut list derived from the engine's min/max
 * zoom levels, and the scale listener installed on the layer manager. Zoom values are integers
 * where 1000 equals a 1.0 ratio, as the divisions by 1000 show, and startTransientZooming is
 * paired with stopTransientZooming around each change. start and stop register and unregister the
 * same listeners, and getZoomLensListPresenter must have been called before start.
 */
package com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom;

import app.camera.data.IntTriple;
import app.camera.config.CameraFeature;
import app.camera.commandmap.CommandExecutor;
import app.camera.commandmap.CommandFactory;
import app.camera.commandmap.CommandIdMap;
import app.camera.commandmap.NoOpCommand;
import app.view.FeatureSupport;

import android.graphics.Rect;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.view.KeyEvent;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings.Key;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.Engine;
import com.samsung.android.app.galaxyraw.interfaces.GuidelineManager;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAnimationLayerManager;
import com.samsung.android.app.galaxyraw.interfaces.PreviewAreaInfo;
import com.samsung.android.app.galaxyraw.interfaces.PreviewTransitionManager;
import com.samsung.android.app.galaxyraw.interfaces.ViewVisibilityEventManager;
import com.samsung.android.app.galaxyraw.interfaces.ZoomManager;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderContract;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.slider.FloatZoomSliderPresenter;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleUpDownEventListener;
import com.samsung.android.app.galaxyraw.layer.listener.LayerScaleZoomEventListener;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogIdMap;
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.VoiceAssistantManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Implements the zoom contract's presenter and also listens for preview animation size changes,
 * preview transitions, shooting mode changes, view visibility events and guideline changes; start
 * registers each of these and stop undoes them.
 */
public class FloatZoomPresenter
        implements FloatZoomContract.Presenter, PreviewAnimationLayerManager.PreviewAnimationViewSizeChangeListener,
        PreviewTransitionManager.PreviewTransitionStateListener, CameraSettings.ShootingModeChangedListener,
        ViewVisibilityEventManager.VisibilityChangeListener, GuidelineManager.GuidelineChangeListener {

    private static final String TAG = "FloatZoomPresenter";
    /**
     * Timeout handed to restartZoomSliderUnfocusedTimer after zoom key and remote gesture steps;
     * the touch scroll and animation paths use ZOOM_SLIDER_UNFOCUSED_TIMEOUT instead.
     */
    private static final long KEY_EVENT_ZOOM_SLIDER_UNFOCUSED_TIMEOUT = 1000;
    private static final long ZOOM_SLIDER_UNFOCUSED_TIMEOUT = 10;

    private final CameraContext mCameraContext;
    private final CameraSettings mCameraSettings;
    private final FloatZoomContract.View mView;
    private final Engine mEngine;
    /**
     * Set only by getZoomLensListPresenter; start calls its start, so that getter must have run
     * first or start dereferences null.
     */
    private FloatZoomLensListPresenter mZoomLensListPresenter;
    /**
     * Lens buttons from the last property refresh; the tele lookups and
     * getZoomLensShortcutCommandIdList read it, so it must be assigned before the shortcut list is
     * built.
     */
    private List<ZoomLensData> mButtonList;

    private ZoomManager.ZoomCategory mCurrentZoomCategory = ZoomManager.ZoomCategory.NOT_SUPPORT;
    private EnumSet<ZoomManager.ZoomSupportUi> mSupportUiSet = EnumSet.noneOf(ZoomManager.ZoomSupportUi.class);
    private ZoomManager.ZoomPositionType mZoomPositionType = ZoomManager.ZoomPositionType.NORMAL;
    /**
     * True only while onRefreshPropertyRequested runs; isScaleAvailable reports its negation so
     * scaling is refused mid-refresh.
     */
    private boolean mIsRefreshInProgress = false;
    /**
     * Starts null and is assigned on every refreshSliderAndShortcut call, to an empty list when
     * the slider is not supported; handleZoomLensShortcut needs it non-null.
     */
    private List<CommandId> mLensShortcutCommandIdList;
    /**
     * Whether the offset condition held at the end of the last refresh; comparing it with
     * needToApplyOffset tells the next refresh whether the base line must be reset.
     */
    private boolean mIsOffsetApplied = false;
    /**
     * Both visibility flags are written by onVisibilityChanged and combined in
     * isZoomTextHideNeeded.
     */
    private boolean mIsPresetListVisible = false;
    private boolean mIsLabsToastVisible = false;

    /**
     * Maps a min/max zoom-value range to a count passed to the view's initializeSlider; for
     * example the 1000 to 4000 range maps to 14. Collectors.toMap throws on a duplicate key, so
     * each added range must be new; Range compares both bounds, so 1000–4000 and 1000–5000 are
     * separate keys.
     */
    private final Map<Range<Integer>, Integer> mZoomBarCountMap = Stream.of(
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(500, 1000), 7),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(600, 1000), 7),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(1000, 2000), 7),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(1000, 4000), 14),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(1000, 5000), 16),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(2000, 3000), 3),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(2000, 4000), 7),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(2000, 5000), 9),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(3000, 4000), 4),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(3000, 5000), 5),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(3000, 10000), 13),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(4000, 5000), 2),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(4000, 6000), 4),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(4000, 8000), 7),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(4000, 10000), 9),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(5000, 10000), 7),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(10000, 12000), 1),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(10000, 15000), 3),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(10000, 20000), 7),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(10000, 25000), 10),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(10000, 30000), 11),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(20000, 30000), 3),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(20000, 50000), 10),
            new AbstractMap.SimpleImmutableEntry<Range<Integer>, Integer>(new Range<>(30000, 100000), 14))
            .collect(Collectors.toMap(Map.Entry::getKey,
                    Map.Entry::getValue));

    /**
     * Size change carrying full preview area info: the black area, shortcut background and zoom
     * text background are all recomputed from it. The Rect-based overload further down updates
     * only shortcut and slider backgrounds.
     */
    @Override
    public void onPreviewAnimationViewSizeChanged(PreviewAreaInfo previewAreaInfo) {
        mView.updateBlackAreaInfo(previewAreaInfo);
        mView.updateShortcutBackground(previewAreaInfo);
        mView.updateZoomTextBackground(previewAreaInfo);
    }

    /**
     * The view receives a FloatZoomConditionChecker built from the same context and engine; the
     * camera settings object is fetched once here and cached for every later read and write.
     */
    public FloatZoomPresenter(CameraContext cameraContext, Engine engine, FloatZoomContract.View view) {
        mCameraContext = cameraContext;
        mCameraSettings = mCameraContext.getCameraSettings();
        mEngine = engine;
        mView = view;
        FloatZoomConditionChecker conditionChecker = new FloatZoomConditionChecker(mCameraContext, mEngine);
        mView.setZoomConditionChecker(conditionChecker);
    }

    /**
     * Steps zoom up by 100 (a 0.1 ratio), clamps to the engine maximum, then floors to a multiple
     * of 100. Example: current 1250 gives 1350, floored to 1300; with maximum 10000 and current
     * 9950 the target is clamped to 10000. The setting, value display and slider position all
     * receive the same result.
     */
    private void increaseZoomValueByInterval() {
        int maxZoomValue = mEngine.getMaxZoomLevel();
        int zoomValueInterval = 100;
        int currentZoomValue = mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE);
        // Zoom value calculated by zoom-interval
        int targetZoomValue = Math.min(maxZoomValue, currentZoomValue + zoomValueInterval);
        int adjustedZoomValue = (targetZoomValue / zoomValueInterval) * zoomValueInterval;
        mCameraContext.getCameraSettings().set(Key.ZOOM_VALUE, adjustedZoomValue);
        mView.updateZoomValue(adjustedZoomValue);
        mView.scrollSliderByZoomValue(adjustedZoomValue);
    }

    /**
     * Mirror of increaseZoomValueByInterval: subtract 100, clamp to the engine minimum, floor to a
     * multiple of 100. Example: 1250 gives 1150, floored to 1100; with minimum 500 and current
     * 550, 450 is clamped up to 500, which stays 500.
     */
    private void reduceZoomValueByInterval() {
        int minZoomValue = mEngine.getMinZoomLevel();
        int zoomValueInterval = 100;
        int currentZoomValue = mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE);
        int targetZoomRatio = Math.max(minZoomValue, currentZoomValue - zoomValueInterval);
        int adjustedZoomValue = (targetZoomRatio / zoomValueInterval) * zoomValueInterval;
        mCameraContext.getCameraSettings().set(Key.ZOOM_VALUE, adjustedZoomValue);
        mView.updateZoomValue(adjustedZoomValue);
        mView.scrollSliderByZoomValue(adjustedZoomValue);
    }

    /**
     * Rejects zoom gestures when the category is NOT_SUPPORT or the context supports neither angle
     * change nor zoom. Past those checks only GESTURE input has an extra rule, needing LENS in the
     * supported UI set; every other input type passes.
     */
    private boolean isGestureEventAvailable(CameraContext.InputType inputType) {
        if (mCurrentZoomCategory == ZoomManager.ZoomCategory.NOT_SUPPORT) {
            return false;
        }
        if (!mCameraContext.isAngleChangeSupported() && !mCameraContext.isZoomSupported()) {
            return false;
        }
        return inputType != CameraContext.InputType.GESTURE ||
                mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS);
    }

    /**
     * True only for LEVEL, LENS_AND_LEVEL and LENS_NAME_AND_LEVEL when zoom is supported. A level
     * category without zoom support shows the zoom restriction popup as a side effect before
     * returning false; other categories return false silently.
     */
    private boolean isLevelZoomAvailable() {
        switch (mCurrentZoomCategory) {
            case LEVEL:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                if (mCameraContext.isZoomSupported()) {
                    return true;
                }
                mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupId.ZOOM_RESTRICTION, R.string.SS_IN_THIS_MODE_NOT_AVAILABLE_ABB);
                return false;
            default:
                return false;
        }
    }

    /**
     * Checks in order: category supports zoom, engine is PREVIEWING, no preview animation
     * requested, no shutter timer running, no capture in progress. The first failing check logs
     * its reason and returns false.
     */
    private boolean isTouchEventAvailable() {
        if (ZoomManager.ZoomCategory.NOT_SUPPORT.equals(mCurrentZoomCategory)) {
            Log.w(TAG, "isTouchEventAvailable: false because zoom is not supported");
            return false;
        }
        if (!mEngine.isCurrentState(Engine.State.PREVIEWING)) {
            Log.w(TAG, "isTouchEventAvailable: false because engine state is not valid");
            return false;
        }
        if (mCameraContext.getLayerManager().getPreviewAnimationLayerManager().isPreviewAnimationRequested()) {
            Log.w(TAG, "isTouchEventAvailable: false because preview animation is requested");
            return false;
        }
        if (mEngine.getShutterTimerManager().isTimerRunning()) {
            Log.w(TAG, "isTouchEventAvailable: false because shutter timer is running");
            return false;
        }
        if (mCameraContext.isCapturing()) {
            Log.w(TAG, "isTouchEventAvailable: false because capture in progress");
            return false;
        }
        return true;
    }

    /**
     * True in FLEX_HORIZONTAL layout with the preview not at the top, unless the category is
     * LENS_NAME_AND_LEVEL.
     */
    private boolean isShortcutShowAfterReleaseTouch() {
        return getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL
                && !getLayoutState().isPreviewPositionTop()
                && mCurrentZoomCategory != ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL;
    }

    /**
     * Sends the shortcut event, whose id getSALogIdZoomShortCut picks, with a detail derived from
     * the target zoom, the engine minimum and 1000, then a control-zoom event tagged as VIEW_CLICK
     * input.
     */
    private void sendSaLogZoomShortCut(int targetZoom) {
        SamsungAnalyticsLogUtil.sendSALog(getSALogIdZoomShortCut(), SamsungAnalyticsLogIdMap.getDetailByZoomValue(targetZoom, mEngine.getMinZoomLevel(), 1000));
        sendSaLogControlZoom(CameraContext.InputType.VIEW_CLICK);
    }

    /**
     * Sent only when the camera facing is 0 and the log map returns a detail for this input type;
     * a null detail sends nothing.
     */
    private void sendSaLogStartToZoom(CameraContext.InputType inputType) {
        if (mCameraSettings.getCameraFacing() == 0) {
            String inputTypeDetail = SamsungAnalyticsLogIdMap.getStartToZoomInputType(inputType);
            if (inputTypeDetail != null) {
                SamsungAnalyticsLogUtil.sendSALog("0232", inputTypeDetail);
            }
        }
    }

    private void sendSaLogControlZoom(CameraContext.InputType inputType) {
        SamsungAnalyticsLogUtil.sendSALog("0234", SamsungAnalyticsLogIdMap.getControlZoomInputType(inputType));
    }

    /**
     * Logs the stored ZOOM_VALUE setting, not a passed value, so callers invoke it after the
     * setting has been written.
     */
    private void sendSaLogZoomValue() {
        SamsungAnalyticsLogUtil.sendSALog("0233", SamsungAnalyticsLogIdMap.getDetailByZoomValue(mCameraSettings.get(Key.ZOOM_VALUE), mEngine.getMinZoomLevel(), 1000));
    }

    /**
     * The event id depends on whether the slider is showing at the moment of the click.
     */
    private String getSALogIdZoomShortCut() {
        return mView.isSliderShowing() ? "0235" : "0113";
    }

    /**
     * The one place where category, UI set, position type and button list are replaced together;
     * the view receives the first three straight away.
     */
    private void setZoomProperty(ZoomManager.ZoomCategory zoomCategory,
                                 EnumSet<ZoomManager.ZoomSupportUi> supportUiSet,
                                 ZoomManager.ZoomPositionType zoomPositionType,
                                 List<ZoomLensData> buttonList) {
        mCurrentZoomCategory = zoomCategory;
        mSupportUiSet = supportUiSet;
        mZoomPositionType = zoomPositionType;
        mButtonList = buttonList;
        mView.setZoomProperty(mCurrentZoomCategory, mSupportUiSet, mZoomPositionType);
    }

    /**
     * Builds the slider shortcut list from the engine zoom range. A range with min >= max throws,
     * except in lab modes 4 and 6 where only min > max throws, so a single-value range passes.
     * Example with min 600, max 30000 and camera id other than 20: X0_6, NORMAL, X2, X4, then X10,
     * X20, X30. Duplicates from the separate adders are dropped by distinct and the rest ordered
     * by CommandIdMap setting value.
     */
    private List<CommandId> getShortcutCommandIdList() {
        int minZoomValue = mEngine.getMinZoomLevel();
        int maxZoomValue = mEngine.getMaxZoomLevel();

        boolean isNoZoomRangeDefined = minZoomValue >= maxZoomValue;
        if (mCameraSettings.get(Key.CURRENT_BACK_CAMERA_LAB_MODE) == 4
                || mCameraSettings.get(Key.CURRENT_BACK_CAMERA_LAB_MODE) == 6) {
            isNoZoomRangeDefined = minZoomValue > maxZoomValue;
        }
        if (isNoZoomRangeDefined) {
            throw new RuntimeException("Zoom is not supported. Check the zoom range. "
                    + "minZoomLevel=" + minZoomValue + ", maxZoomLevel=" + maxZoomValue);
        }
        List<CommandId> shortcutCommandIdList = new ArrayList<>();
        // Android Range bounds are inclusive, so the contains checks below keep a shortcut lying
        // exactly at min or max.
        Range<Integer> range = new Range<>(minZoomValue, maxZoomValue);

        addMinimumZoomLevelShortcut(shortcutCommandIdList, minZoomValue);
        addDefaultZoomLevelShortcuts(shortcutCommandIdList, range);
        addTeleZoomLevelShortcut(shortcutCommandIdList, range);
        addSecondTeleZoomLevelShortcut(shortcutCommandIdList);
        addMaximumZoomLevelShortcuts(shortcutCommandIdList, maxZoomValue);

        // Final order comes entirely from CommandIdMap.getSettingValue, not from the order in
        // which the adders ran.
        Comparator<CommandId> comparator = Comparator.comparing(CommandIdMap::getSettingValue);
        return shortcutCommandIdList.stream()
                .distinct()
                .sorted(comparator)
                .collect(Collectors.toList());
    }

    /**
     * Adds a shortcut only when the minimum is exactly 5000, 3000, 600 or 500; any other minimum
     * adds nothing here, though NORMAL may still come from addDefaultZoomLevelShortcuts.
     */
    private void addMinimumZoomLevelShortcut(List<CommandId> shortcutCommandIdList, int minZoomValue) {
        switch (minZoomValue) {
            case 5000:
                shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5);
                break;
            case 3000:
                shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3);
                break;
            case 600:
                shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_6);
                break;
            case 500:
                shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X0_5);
                break;
            default:
                break;
        }
    }

    /**
     * NORMAL is added for 1000 and X2 for 2000 whenever those values fall inside the inclusive
     * range; a 2000–10000 range gets X2 but not NORMAL.
     */
    private void addDefaultZoomLevelShortcuts(List<CommandId> shortcutCommandIdList, Range<Integer> range) {
        if (range.contains(1000)) {
            shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_NORMAL);
        }
        if (range.contains(2000)) {
            shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2);
        }
    }

    /**
     * For camera id 20 on a non-foldable device the tele lens button decides: tele value 5000 adds
     * X5, 3000 adds X3, another tele value adds nothing, and no tele button (-1) falls back to X4
     * when 4000 is in range. Any other camera id, or a foldable device, uses the X4 fallback
     * directly.
     */
    private void addTeleZoomLevelShortcut(List<CommandId> shortcutCommandIdList, Range<Integer> range) {
        if (mCameraSettings.getCameraId() == 20 && !FoldUtil.isFoldableDevice()) {
            int teleZoomValue = getTeleZoomValue();
            if (teleZoomValue != -1) {
                switch (teleZoomValue) {
                    case 5000:
                        shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5);
                        break;
                    case 3000:
                        shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3);
                        break;
                    default:
                        break;
                }
            } else {
                if (range.contains(4000)) {
                    shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4);
                }
            }
        } else {
            if (range.contains(4000)) {
                shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X4);
            }
        }
    }

    /**
     * Returns the value of the first button whose command is a tele lens, normal or pro lens type,
     * or -1 when there is none, including for an empty button list.
     */
    private int getTeleZoomValue() {
        for (ZoomLensData zoomLensInfo : mButtonList) {
            switch (zoomLensInfo.getCommandId()) {
                case BACK_CAMERA_ZOOM_TELE:
                case BACK_CAMERA_PRO_LENS_TYPE_TELE:
                    return zoomLensInfo.getValue();
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Only camera id 20 is considered; a second tele at 5000 adds X5 and at 10000 adds X10.
     * Without such a button getSecondTeleZoomValue returns -1 and nothing is added.
     */
    private void addSecondTeleZoomLevelShortcut(List<CommandId> shortcutCommandIdList) {
        if (mCameraSettings.getCameraId() == 20) {
            int secondTeleZoomValue = getSecondTeleZoomValue();
            switch (secondTeleZoomValue) {
                case 5000:
                    shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5);
                    break;
                case 10000:
                    shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same scan as getTeleZoomValue, over the second tele command ids; -1 when absent.
     */
    private int getSecondTeleZoomValue() {
        for (ZoomLensData zoomLensInfo : mButtonList) {
            switch (zoomLensInfo.getCommandId()) {
                case BACK_CAMERA_ZOOM_SECOND_TELE:
                case BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE:
                    return zoomLensInfo.getValue();
                default:
                    break;
            }
        }
        return -1;
    }

    /**
     * Adds shortcuts keyed on the exact engine maximum. Large maxima add X10 plus one or two
     * higher steps, e.g. 50000 adds X10, X20 and X50; 10000, 8000 and 6000 add one shortcut each;
     * 5000, 3000 and 2000 add theirs only if an earlier adder has not. An unlisted maximum adds
     * nothing.
     */
    private void addMaximumZoomLevelShortcuts(List<CommandId> shortcutCommandIdList, int maxZoomValue) {
        switch (maxZoomValue) {
            case 100000:
                Collections.addAll(shortcutCommandIdList,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X100);
                break;
            case 50000:
                Collections.addAll(shortcutCommandIdList,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X50);
                break;
            case 30000:
                Collections.addAll(shortcutCommandIdList,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X30);
                break;
            case 25000:
                Collections.addAll(shortcutCommandIdList,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X25);
                break;
            case 20000:
                Collections.addAll(shortcutCommandIdList,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X20);
                break;
            case 15000:
                Collections.addAll(shortcutCommandIdList,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X15);
                break;
            case 12000:
                Collections.addAll(shortcutCommandIdList,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10,
                        CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X12);
                break;
            case 10000:
                shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X10);
                break;
            case 8000:
                shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X8);
                break;
            case 6000:
                shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X6);
                break;
            case 5000:
                if (!shortcutCommandIdList.contains(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5)) {
                    shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X5);
                }
                break;
            case 3000:
                if (!shortcutCommandIdList.contains(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3)) {
                    shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X3);
                }
                break;
            case 2000:
                if (!shortcutCommandIdList.contains(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2)) {
                    shortcutCommandIdList.add(CommandId.BACK_CAMERA_ZOOM_SHORTCUT_X2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Full re-layout for a new zoom property, in a fixed order: defaults from the incoming
     * category, a fold-device zoom fix, collapsing the extended view if needed, backgrounds,
     * button commands, then capturing the old position type and animation duration before
     * setZoomProperty overwrites the fields, followed by view, lens button, slider and shortcut
     * refreshes and a new scale listener.
     */
    @Override
    public void onRefreshPropertyRequested(ZoomManager.ZoomCategory zoomCategory,
                                           EnumSet<ZoomManager.ZoomSupportUi> supportUiSet,
                                           ZoomManager.ZoomPositionType zoomPositionType,
                                           List<ZoomLensData> buttonList) {
        // Set first so isScaleAvailable refuses scaling until the last line of this method clears
        // it.
        mIsRefreshInProgress = true;
        IntTriple defaultValue = getDefaultButtonValue(zoomCategory);
        Log.i(TAG, "onRefreshPropertyRequested : zoomCategory=" + zoomCategory +
                ", supportUiSet=" + supportUiSet + ", zoomPositionType=" + zoomPositionType +
                ", defaultValue=" + defaultValue + "\n  , buttonList=" + buttonList);
        // Reset zoom value if the default is less than min.
        if (FoldUtil.isDeviceTypeFold()
                && (zoomCategory == ZoomManager.ZoomCategory.LEVEL
                || zoomCategory == ZoomManager.ZoomCategory.SUPER_STEADY)
                && defaultValue.third < mEngine.getMinZoomLevel()) {
            // On fold devices a LEVEL or SUPER_STEADY default below the engine minimum is
            // replaced: the setting is raised to the minimum and the triple is rebuilt with only
            // its third, zoom, slot set. Example: stored 500 with minimum 1000 becomes 1000.
            Log.i(TAG, "onRefreshPropertyRequested : default is less than min");
            mCameraContext.getCameraSettings().set(Key.ZOOM_VALUE, mEngine.getMinZoomLevel());
            defaultValue = new IntTriple(-1, -1, mEngine.getMinZoomLevel());
        }
        // We should reset before change the zoom position type even if the zoom category is NOT_SUPPORT.
        if ((zoomCategory == ZoomManager.ZoomCategory.NOT_SUPPORT
                || zoomPositionType != mZoomPositionType) && mView.isExtend()) {
            // Collapses the extended view and hides the zoom group before the new position type
            // applies; in bottom-preview flex layout the base line snaps back with no animation.
            mView.resetChildView();
            mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                    ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, false);
            if (getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL
                    && !getLayoutState().isPreviewPositionTop()) {
                mView.resetBaseLine(0);
            }
        }

        // The slider background is recomputed from the preview bottom and window height on every
        // refresh, whatever the category.
        mView.updateSliderBackground(mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom,
                mCameraContext.getCurrentWindowHeight());

        // Foldable devices also shrink an extended area on every refresh, independently of the
        // reset above.
        if (FoldUtil.isFoldableDevice()) {
            if (mView.isExtend()) {
                mView.reduceArea();
            }
        }

        // Update buttonList updated view command.
        updateZoomButtonSelectCommand(buttonList);
        // Both values must be read before setZoomProperty: afterwards mZoomPositionType and
        // mCurrentZoomCategory hold the new values and the comparisons would always see no change.
        ZoomManager.ZoomPositionType beforeZoomPositionType = mZoomPositionType;
        int baseLineAnimationDuration = getBaseLineAnimationDuration(mCurrentZoomCategory, zoomCategory);
        setZoomProperty(zoomCategory, supportUiSet, zoomPositionType, buttonList);
        mView.resetLocalVariable();
        mView.refreshChildViewVisibility();
        // The base line moves when the position type changed or when the offset condition differs
        // from the one applied by the last refresh.
        if (beforeZoomPositionType != zoomPositionType || mIsOffsetApplied != needToApplyOffset()) {
            mView.resetBaseLine(baseLineAnimationDuration);
        }
        if (FoldUtil.isFoldableDevice()) {
            mView.updateZoomView();
        }
        refreshLensButton(buttonList, defaultValue);
        // refreshSliderAndShortcut reads mButtonList for the tele lookups and lens shortcut
        // filtering, so it must run after setZoomProperty has stored the new list.
        refreshSliderAndShortcut();
        // With LENS as the only UI, pinches become discrete up/down steps; any other UI set gets
        // the continuous scale listener.
        if (mSupportUiSet.size() == 1
                && mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS)) {
            registerLayerScaleUpDownEventListener();
        } else {
            registerLayerScaleEventListener();
        }
        // Remembered for the offset comparison in the next refresh.
        mIsOffsetApplied = needToApplyOffset();
        mIsRefreshInProgress = false;
    }

    /**
     * Returns 0 when zoom goes from NOT_SUPPORT to any supported category, so the base line
     * appears without animation; every other transition, including supported to NOT_SUPPORT, uses
     * 200.
     */
    private int getBaseLineAnimationDuration(ZoomManager.ZoomCategory beforeCategory,
                                             ZoomManager.ZoomCategory currentCategory) {
        if (beforeCategory == ZoomManager.ZoomCategory.NOT_SUPPORT
                && currentCategory != ZoomManager.ZoomCategory.NOT_SUPPORT) {
            return 0;
        }
        return 200;
    }

    /**
     * Clears the layer scale listener by passing null; the next property refresh installs a new
     * one.
     */
    @Override
    public void onResetScaleEventListener() {
        mCameraContext.getLayerManager().setLayerScaleEventListener(null);
    }

    /**
     * Attaches to each button a command executor created from its command id and the context's
     * command receiver; an empty list does nothing.
     */
    private void updateZoomButtonSelectCommand(List<ZoomLensData> buttonList) {
        for (ZoomLensData zoomLensData : buttonList) {
            zoomLensData.setMenuCommand(CommandFactory.create(zoomLensData.getCommandId(),
                    mCameraContext.getCommandReceiver()));
        }
    }

    /**
     * Packs defaults into three slots: first the sensor crop for FOV, second the lens type for
     * lens categories, third the zoom value for level-type categories, with -1 in unused slots.
     * LENS_AND_LEVEL and LENS_NAME_AND_LEVEL fill both second and third. Any other category gets a
     * default-constructed IntTriple.
     */
    private IntTriple getDefaultButtonValue(ZoomManager.ZoomCategory zoomCategory) {
        switch (zoomCategory) {
            case LEVEL:
            case SUPER_STEADY:
            case HYPER_LAPSE:
                return new IntTriple(-1, -1,
                        mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE));
            case LENS:
                return new IntTriple(-1,
                        mCameraContext.getCameraSettings().get(Key.CAMERA_LENS_TYPE),
                        -1);
            case LENS_NAME_AND_LEVEL:
            case LENS_AND_LEVEL:
                return new IntTriple(-1,
                        mCameraContext.getCameraSettings().get(Key.CAMERA_LENS_TYPE),
                        mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE));
            case FOV:
                return new IntTriple(mCameraContext.getCameraSettings().get(CameraSettings.Key.SENSOR_CROP),
                        -1,
                        -1);
            default:
                return new IntTriple();
        }
    }

    /**
     * hideZoomText(200) runs first, and nothing else happens without TEXT UI. LENS_NAME_AND_LEVEL
     * updates the value and shows the text unless a pro tips lens popup is visible; LENS_AND_LEVEL
     * only updates the value when the command did not execute; plain LENS updates and shows the
     * text only when the command executed.
     */
    private void handleLensButtonClicked(int targetZoom, boolean executed) {
        mView.hideZoomText(200);
        if (mSupportUiSet.contains(ZoomManager.ZoomSupportUi.TEXT)) {
            if (mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS_NAME_AND_LEVEL) {
                mView.updateZoomValue(targetZoom);
                if (!mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(
                        PopupId.PRO_TIPS_WIDE_LENS,
                        PopupId.PRO_TIPS_ULTRA_WIDE_LENS,
                        PopupId.PRO_TIPS_TELE_LENS,
                        PopupId.PRO_TIPS_SECOND_TELE_LENS)) {
                    int previewBottom = mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom;
                    mView.showZoomText(previewBottom);
                    mView.notifyZoomLensTypeTextVisibilityChanged(true);
                    mView.restartZoomTextHideRunnable();
                }
            } else if (mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS_AND_LEVEL) {
                if (!executed) {
                    mView.updateZoomValue(targetZoom);
                }
            } else {
                if (executed && mCurrentZoomCategory == ZoomManager.ZoomCategory.LENS) {
                    mView.updateZoomValue(targetZoom);

                    int previewBottom = mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom;
                    mView.showZoomText(previewBottom);
                    mView.notifyZoomLensTypeTextVisibilityChanged(true);
                }
            }
        }
    }

    /**
     * Shows lens shortcuts for a level click only when the list from the last refresh is
     * non-empty; it is empty whenever the slider is not supported.
     */
    private void handleZoomLensShortcut(int zoom) {
        if (!mLensShortcutCommandIdList.isEmpty()) {
            mView.updateZoomLensShortcutButton(zoom);
            mView.showZoomLensShortcut();
        }
    }

    /**
     * Without LENS in the UI set the buttons are removed. Foldable devices pass the full preview
     * area info after refreshing the zoom view and black area; other devices pass only the preview
     * bottom. The button count goes alongside the list.
     */
    private void refreshLensButton(List<ZoomLensData> buttonList,
                                   IntTriple defaultValue) {
        if (!mSupportUiSet.contains(ZoomManager.ZoomSupportUi.LENS)) {
            mView.removeLensButton();
            return;
        }
        if (FoldUtil.isFoldableDevice()) {
            PreviewAreaInfo previewAreaInfo = mCameraContext.getPreviewManager().getPreviewAreaInfo();
            mView.updateZoomView();
            mView.updateBlackAreaInfo(previewAreaInfo);
            mView.refreshLensButton(buttonList,
                    defaultValue,
                    previewAreaInfo,
                    buttonList.size());
        } else {
            mView.refreshLensButton(buttonList,
                    defaultValue,
                    mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom,
                    buttonList.size());
        }
    }

    /**
     * Without SLIDER the view's shortcut list is reset and the lens shortcut list emptied.
     * Otherwise the shortcut list is built, which throws for an invalid zoom range, given to the
     * view with fold or non-fold geometry, the slider gets mZoomBarCountMap, and lens shortcuts
     * are filtered from the same list against the current buttons.
     */
    private void refreshSliderAndShortcut() {
        if (!mSupportUiSet.contains(ZoomManager.ZoomSupportUi.SLIDER)) {
            mView.resetShortcutCommandIdList();
            mLensShortcutCommandIdList = Collections.emptyList();
            return;
        }
        final List<CommandId> shortcutCommandIdList = getShortcutCommandIdList();
        if (FoldUtil.isFoldableDevice()) {
            PreviewAreaInfo previewAreaInfo = mCameraContext.getPreviewManager().getPreviewAreaInfo();
            mView.updateZoomView();
            mView.updateBlackAreaInfo(previewAreaInfo);
            mView.initializeShortcutList(shortcutCommandIdList, previewAreaInfo);
        } else {
            int previewBottom = mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom;
            mView.initializeShortcutList(shortcutCommandIdList, previewBottom);
        }
        mView.initializeSlider(mZoomBarCountMap);
        mLensShortcutCommandIdList = getZoomLensShortcutCommandIdList(shortcutCommandIdList);
        // The lens shortcut list is laid out against the preview bottom on both device types.
        int previewBottom = mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom;
        mView.initializeLensShortcutList(mLensShortcutCommandIdList, previewBottom);
    }

    // Keeps the shortcuts above the largest lens zoom value that no lens button already covers.
    private List<CommandId> getZoomLensShortcutCommandIdList(List<CommandId> shortcutCommandIdList) {
        // Zoom values of every stored button, duplicates included, shared by both
        // FloatZoomPredicate filters.
        final List<Integer> buttonsZoomValueList = mButtonList.stream()
                .map(ZoomLensData::getValue)
                .collect(Collectors.toList());

        // Filtered shortcuts keep the setting-value order used by getShortcutCommandIdList.
        Comparator<CommandId> comparator = Comparator.comparing(CommandIdMap::getSettingValue);
        return shortcutCommandIdList.stream()
                .filter((Predicate<CommandId>) new FloatZoomPredicate(buttonsZoomValueList, 0))
                .filter((Predicate<CommandId>) new FloatZoomPredicate(buttonsZoomValueList, 1))
                .sorted(comparator)
                .collect(Collectors.toList());
    }

    /**
     * True when no value in the list matches the predicate built from this command id; an empty
     * list gives true, because noneMatch on an empty stream is true.
     */
    static boolean isCommandIdAbsent(List<Integer> zoomValueList,
                                             CommandId shortcutCommandId) {
        return zoomValueList.stream()
                .noneMatch(new FloatZoomPredicate(shortcutCommandId, 2));
    }

    /**
     * Compares the shortcut's setting value with the largest button value, falling back to 1000
     * for an empty list. Example: buttons 600, 1000 and 3000 give 3000, so a shortcut whose
     * setting value is 10000 passes and one at 2000 does not; with no buttons, 2000 passes against
     * 1000.
     */
    static boolean isAboveMaxShortcut(List<Integer> buttonsZoomValueList, CommandId commandId) {
        return CommandIdMap.getSettingValue(commandId)
                > buttonsZoomValueList.stream().mapToInt(Integer::intValue).max().orElse(1000);
    }

    /**
     * Exact equality of the shortcut's setting value with the unboxed zoom value; a null zoomValue
     * throws on unboxing.
     */
    static boolean isMatchingZoomValue(CommandId shortcutCommandId, Integer zoomValue) {
        return CommandIdMap.getSettingValue(shortcutCommandId) == zoomValue.intValue();
    }

    /**
     * True when either the quick setting popup or the file share toast is visible.
     */
    @Override
    public boolean isQuickSettingPopupVisible() {
        return mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(
                PopupId.QUICK_SETTING, PopupId.FILE_SHARE_TOAST);
    }

    /**
     * Zoom text stays hidden while the pro preset list or the labs toast is visible, as tracked by
     * onVisibilityChanged.
     */
    @Override
    public boolean isZoomTextHideNeeded() {
        return mIsLabsToastVisible || mIsPresetListVisible;
    }

    /**
     * Discrete listener: scale down forwards gesture event 3 and scale up event 4 to the zoom
     * manager as GESTURE input, the same codes onGestureEventRequested handles, where 4 means zoom
     * in.
     */
    private void registerLayerScaleUpDownEventListener() {
        mCameraContext.getLayerManager().setLayerScaleEventListener(
                new LayerScaleUpDownEventListener() {
                    @Override
                    public void onScaleDown() {
                        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager()
                                .handleGestureEvent(3,
                                        CameraContext.InputType.GESTURE);
                    }

                    @Override
                    public void onScaleUp() {
                        mCameraContext.getLayerManager().getKeyScreenLayerManager().getZoomManager()
                                .handleGestureEvent(4,
                                        CameraContext.InputType.GESTURE);
                    }
                }
        );
    }

    /**
     * Continuous listener for pinch zoom: onScaleBegin prepares the slider, onScale moves it and
     * the text to each target value, and onScaleEnd shows the stored value and releases focus.
     */
    private void registerLayerScaleEventListener() {
        mCameraContext.getLayerManager().setLayerScaleEventListener(
                new LayerScaleZoomEventListener() {
                    @Override
                    public void onScale(int targetZoom) {
                        // The area extends on a scale step if the slider is not yet showing;
                        // onScaleBegin has already extended it unconditionally.
                        if (!mView.isSliderShowing()) {
                            mView.extendArea();
                        }
                        mView.scrollSliderByZoomValue(targetZoom);
                        mView.updateZoomText(targetZoom);
                    }

                    @Override
                    public void onScaleBegin() {
                        if (mView.isSliderShowing()) {
                            sendSaLogControlZoom(CameraContext.InputType.GESTURE);
                        } else {
                            sendSaLogStartToZoom(CameraContext.InputType.GESTURE);
                        }

                        // Handle zoom value animation.
                        if (!mView.isAnimationFinished()) {
                            // A running transition animation is cancelled; when none runs, the
                            // engine target ratio is reset instead.
                            mView.cancelZoomTransitionAnimation();
                        } else {
                            mEngine.resetTargetZoomRatio();
                        }
                        // Scroll events stay ignored for the whole pinch, from here until
                        // onScaleEnd re-enables them.
                        mView.setIgnoreScrollEvent(true);
                        mView.removeZoomAutoHideMessage();
                        mView.extendArea();
                        if (!mView.isZoomSliderFocused()) {
                            mView.setZoomSliderFocused(true);
                        }
                    }

                    @Override
                    public void onScaleEnd() {
                        mView.restartZoomAutoHideMessage();
                        // The final displayed value comes from the stored setting rather than the
                        // last onScale target.
                        mView.updateZoomValue(mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE));
                        mView.setIgnoreScrollEvent(false);
                        mView.setZoomSliderFocused(false);
                        sendSaLogZoomValue();
                        // With a screen reader on, the final zoom value is also spoken.
                        if (VoiceAssistantManager.isScreenReaderEnabled(mCameraContext.getContext())) {
                            mView.speakZoomTts(mCameraSettings.get(Key.ZOOM_VALUE));
                        }
                    }
                }
        );
    }

    /**
     * No visibility event is sent while the shooting mode is not active.
     */
    @Override
    public void onZoomTextHide() {
        if (!mCameraContext.isShootingModeActivated()) {
            return;
        }
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_TEXT, false);
    }

    /**
     * In pro flex layouts the quick setting popup and file share toast are hidden first. Zoom text
     * is then reported visible, the UDC restriction popup is hidden in non-landscape
     * FLEX_VERTICAL, and the preset and long-timeout pro toasts are hidden in every case.
     */
    @Override
    public void onZoomTextShow() {
        if (isProFlex()) {
            if (mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupId.QUICK_SETTING)) {
                mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(
                        PopupId.QUICK_SETTING);
            }
            if (mCameraContext.getLayerManager().getPopupLayerManager().isPopupVisible(PopupId.FILE_SHARE_TOAST)) {
                mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(
                        PopupId.FILE_SHARE_TOAST);
            }
        }
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_TEXT, true);

        if (getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL && !FoldUtil.isLandscape(
                mCameraContext.getContext())) {
            PopupLayerManager pm = mCameraContext.getLayerManager().getPopupLayerManager();
            if (pm.isPopupVisible(PopupId.UDC_RESTRICTION)) {
                mCameraContext.getLayerManager().getPopupLayerManager().hidePopup(
                        PopupId.UDC_RESTRICTION);
            }
        }
        mCameraContext.getLayerManager().getPopupLayerManager().hideVisiblePopup(
                new PopupId[] {PopupId.CREATE_PRESET_TOAST, PopupId.PRO_TOAST_LONG_TIMEOUT});
    }

    /**
     * Key down extends the area if needed, resets any engine target ratio and starts transient
     * zooming, which onZoomKeyUpRequested stops. Each zoom in or out key down moves one 100 step;
     * other key codes only do the setup.
     */
    @Override
    public void onZoomKeyDownRequested(int event) {
        if (!mView.isSliderShowing()) {
            mView.extendArea();
        }
        mEngine.resetTargetZoomRatio();
        mEngine.startTransientZooming();
        if (!mView.isZoomSliderFocused()) {
            mView.setZoomSliderFocused(true);
        }
        switch (event) {
            case KeyEvent.KEYCODE_ZOOM_IN:
                increaseZoomValueByInterval();
                break;
            case KeyEvent.KEYCODE_ZOOM_OUT:
                reduceZoomValueByInterval();
                break;
            default:
                break;
        }
    }

    /**
     * Ends the transient zoom begun on key down, logs the final value and applies the longer key
     * timeout before the slider loses focus.
     */
    @Override
    public void onZoomKeyUpRequested(int event) {
        mEngine.stopTransientZooming();
        sendSaLogZoomValue();
        mView.restartZoomSliderUnfocusedTimer(KEY_EVENT_ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
    }

    /**
     * Availability failures show the restriction popup, while a capture in progress only returns
     * false. Events 3 and 4 from BLE_SPEN or WATCH_COMMAND step level zoom and return true even
     * when isZoomAvailable is false; other inputs, and those two when level zoom is unavailable,
     * go to changeLensButton with the current zoom. Other event codes return false.
     */
    @Override
    public boolean onGestureEventRequested(int event, CameraContext.InputType inputType) {
        if (!isGestureEventAvailable(inputType)) {
            mCameraContext.getLayerManager().getPopupLayerManager().showPopup(
                    PopupId.ZOOM_RESTRICTION, R.string.SS_IN_THIS_MODE_NOT_AVAILABLE_ABB);
            return false;
        }
        if (mCameraContext.isCapturing()) {
            return false;
        }

        switch (event) {
            case 4:
            case 3:
                if (inputType == CameraContext.InputType.BLE_SPEN
                        || inputType == CameraContext.InputType.WATCH_COMMAND) {
                    if (isLevelZoomAvailable()) {
                        if (mCameraContext.isZoomAvailable()) {
                            if (mView.isSliderShowing()) {
                                sendSaLogControlZoom(inputType);
                            } else {
                                sendSaLogStartToZoom(inputType);
                            }
                            mView.restartZoomAutoHideMessage();
                            mView.restartZoomSliderUnfocusedTimer(KEY_EVENT_ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
                            // Event 4 maps to direction 1, which means positive scroll and
                            // KEYCODE_ZOOM_IN; event 3 maps to direction 0.
                            int direction = (event == 4) ? 1 : 0;
                            if (mSupportUiSet.contains(ZoomManager.ZoomSupportUi.SLIDER)) {
                                mEngine.startTransientZooming();
                                // One step scrolls the slider by a dimension resource, with a
                                // separate value for foldable devices; transient zooming wraps
                                // just this scroll, and the value display is then refreshed from
                                // the stored setting.
                                int scrollPixel = (int) (FoldUtil.isFoldableDevice() ?
                                        mCameraContext.getContext().getResources().getDimension(R.dimen.key_screen_zoom_step_interval_fold) :
                                        mCameraContext.getContext().getResources().getDimension(R.dimen.key_screen_zoom_step_interval));
                                mView.scrollSliderByPixel(direction == 0 ? -scrollPixel : scrollPixel);
                                mView.updateZoomValue(mCameraSettings.get(Key.ZOOM_VALUE));
                                mEngine.stopTransientZooming();
                            } else if (mSupportUiSet.contains(ZoomManager.ZoomSupportUi.TEXT)) {
                                // Without a slider but with TEXT UI the step is replayed as a view
                                // key down and key up of the matching zoom key code.
                                final int keyEventCode = direction == 0 ? KeyEvent.KEYCODE_ZOOM_OUT : KeyEvent.KEYCODE_ZOOM_IN;
                                mView.handleKeyDownEvent(keyEventCode);
                                mView.handleKeyUpEvent(keyEventCode);
                            }
                        }
                        return true;
                    }
                }
                return mView.changeLensButton(event, inputType,
                        mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE));
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEventRequested() {
        return isTouchEventAvailable();
    }

    /**
     * The guideline offset is recomputed before the view gets the new layout state; zoom text
     * position is handled here on every device except fold-type ones.
     */
    @Override
    public void onLayoutStateChanged(LayoutState layoutState, int shootingMode) {
        updateGuidelineOffset();
        if (!FoldUtil.isDeviceTypeFold()) {
            mView.handleZoomTextPosition(true);
        }
        mView.updateLayoutState(layoutState, shootingMode);
    }

    /**
     * A shown preset list hides zoom text at once; both flags are stored for isZoomTextHideNeeded.
     * Other view ids are only logged.
     */
    @Override
    public void onVisibilityChanged(ViewVisibilityEventManager.ViewId viewId, boolean visible) {
        Log.i(TAG, "onVisibilityChanged: " + viewId + " visible: " + visible);
        switch (viewId) {
            case SHOOTING_MODE_PRO_PRESET_LIST:
                if (visible) {
                    mView.hideZoomText(0);
                }
                mIsPresetListVisible = visible;
                break;
            case SHOOTING_MODE_PRO_LABS_TOAST:
                mIsLabsToastVisible = visible;
                break;
            default:
                break;
        }
    }

    /**
     * Scroll requests reuse the 100 step helpers, so they also write the setting and move the
     * slider.
     */
    @Override
    public void onScrollBackwardRequested() {
        reduceZoomValueByInterval();
    }

    @Override
    public void onScrollForwardRequested() {
        increaseZoomValueByInterval();
    }

    /**
     * Start-to-zoom is logged only when the slider is not yet showing; a running transition
     * animation is cancelled before the area extends.
     */
    @Override
    public void onScrollStart(CameraContext.InputType inputType) {
        if (!mView.isSliderShowing()) {
            sendSaLogStartToZoom(inputType);
        }

        if (!mView.isAnimationFinished()) {
            mView.cancelZoomTransitionAnimation();
        }

        mView.extendArea();
    }

    /**
     * Each scroll target is written to the setting. At the engine minimum or maximum the full
     * value display updates; in between only the text changes.
     */
    @Override
    public void onScrollChanged(int targetZoom) {
        mCameraContext.getCameraSettings().set(Key.ZOOM_VALUE, targetZoom);
        if (targetZoom == mEngine.getMinZoomLevel() || targetZoom == mEngine.getMaxZoomLevel()) {
            mView.updateZoomValue(targetZoom);
        } else {
            mView.updateZoomText(targetZoom);
        }
    }

    @Override
    public void onStartTransientZoomingRequested() {
        mEngine.startTransientZooming();
    }

    @Override
    public void onStopTransientZoomingRequested() {
        mEngine.stopTransientZooming();
    }

    /**
     * Unlike onScrollEnd, this refreshes the displayed value from the setting and does not stop
     * transient zooming.
     */
    @Override
    public void onFlingScrollEnd() {
        if (!mView.isFlingScroll()) {
            sendSaLogZoomValue();
        }
        mView.restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
        mView.updateZoomValue(mCameraSettings.get(Key.ZOOM_VALUE));
    }

    /**
     * Ends transient zooming for the scroll and logs the value unless the view reports a fling;
     * both end paths use the short unfocus timeout.
     */
    @Override
    public void onScrollEnd() {
        mEngine.stopTransientZooming();
        if (!mView.isFlingScroll()) {
            sendSaLogZoomValue();
        }
        mView.restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
    }

    /**
     * Ignored while the camera context is not running. Foldable devices update text and shortcut
     * backgrounds from the preview area info; others set the shortcut background from the preview
     * bottom.
     */
    @Override
    public void onBottomGuideLineChanged() {
        if (!mCameraContext.isRunning()) {
            return;
        }

        if (FoldUtil.isFoldableDevice()) {
            PreviewAreaInfo previewAreaInfo = mCameraContext.getPreviewManager().getPreviewAreaInfo();
            mView.updateZoomTextBackground(previewAreaInfo);
            mView.updateShortcutBackground(previewAreaInfo);
        } else {
            int bottom = mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom;
            mView.setShortcutBackground(bottom);
        }
    }

    /**
     * Each animation value is written straight to the zoom setting.
     */
    @Override
    public void onAnimationValueChanged(int value) {
        mCameraContext.getCameraSettings().set(Key.ZOOM_VALUE, value);
    }

    /**
     * Registers for preview animation size, layout state, preview transition, shooting mode,
     * guideline (with the view's main constraint layout and key screen binding) and two view
     * visibility ids, then starts the lens list presenter, which is null until
     * getZoomLensListPresenter has run.
     */
    @Override
    public void start() {
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .registerPreviewAnimationViewSizeChangeListener(this);
        mCameraContext.getLayoutStateManager().registerLayoutStateChangedListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager()
                .registerPreviewTransitionStateListener(this);
        mCameraSettings.registerShootingModeChangedListener(this);
        mCameraContext.getGuidelineManager().registerGuidelineChangeListener(this,
                new Pair<>(mView.getMainConstraintLayout(), mView.getGuidelineKeyScreenBinding()));
        mCameraContext.getLayerManager().getViewVisibilityEventManager().registerListener(
                EnumSet.of(
                        ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST,
                        ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST),
                this);
        mZoomLensListPresenter.start();
    }

    /**
     * Offset 0.035 when needToApplyOffset holds, otherwise 0.
     */
    private void updateGuidelineOffset() {
        if (needToApplyOffset()) {
            mView.setGuidelineOffset(0.035F);
        } else {
            mView.setGuidelineOffset(0.0F);
        }
    }

    /**
     * Holds for FLEX_HORIZONTAL with the preview at the top and a shooting mode that supports the
     * large center button.
     */
    private boolean needToApplyOffset() {
        return getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL
                && getLayoutState().isPreviewPositionTop()
                && mCameraContext.getShootingModeFeature().isLargeSizeCenterButtonSupported();
    }

    /**
     * Removes each listener that start registered, in the same order, then resets the child views.
     */
    @Override
    public void stop() {
        Log.i(TAG, "stop");
        mCameraContext.getLayerManager().getPreviewAnimationLayerManager()
                .unregisterPreviewAnimationViewSizeChangeListener(this);
        mCameraContext.getLayoutStateManager().unregisterLayoutStateChangedListener(this);
        mCameraContext.getPreviewManager().getPreviewTransitionManager()
                .unregisterPreviewTransitionStateListener(this);
        mCameraSettings.unregisterShootingModeChangedListener(this);
        mCameraContext.getGuidelineManager().unregisterGuidelineChangeListener(this);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().unregisterListener(
                EnumSet.of(
                        ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_PRESET_LIST,
                        ViewVisibilityEventManager.ViewId.SHOOTING_MODE_PRO_LABS_TOAST),
                this);
        mView.resetChildView();
    }

    @Override
    public void clear() {
    }

    /**
     * Acts only with TEXT UI; the flag chooses between the show and hide paths in
     * hideQuickSetting.
     */
    @Override
    public void onRefreshExtendArea(boolean eventTriggerProFlex) {
        if (mSupportUiSet.contains(ZoomManager.ZoomSupportUi.TEXT)) {
            hideQuickSetting(eventTriggerProFlex);
        }
    }

    /**
     * Because && binds tighter than ||, this reads as (landscape and FLEX_VERTICAL) or
     * (FLEX_HORIZONTAL and preview at top).
     */
    private boolean isProFlex() {
        return (FoldUtil.isLandscape(mCameraContext.getContext())
                && getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL)
                || (getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL)
                && getLayoutState().isPreviewPositionTop();
    }

    /**
     * A pro flex trigger takes the show path, which hides the quick setting popups; otherwise zoom
     * text is reported hidden only when no capture is in progress.
     */
    private void hideQuickSetting(boolean eventTriggerProFlex) {
        if (eventTriggerProFlex) {
            onZoomTextShow();
        } else if (!mCameraContext.isCapturing()) {
            onZoomTextHide();
        }
    }

    @Override
    public void onSALogControlZoomRequested(CameraContext.InputType inputType) {
        sendSaLogControlZoom(inputType);
    }

    @Override
    public void onSALogStartToZoomRequested(CameraContext.InputType inputType) {
        sendSaLogStartToZoom(inputType);
    }

    @Override
    public boolean isFlexModePreviewPositionTop() {
        return getLayoutState().getType() == LayoutState.Type.FLEX_HORIZONTAL && getLayoutState()
                .isPreviewPositionTop();
    }

    @Override
    public void onZoomRestrictionToastShowRequested(int resId) {
        mCameraContext.getLayerManager().getPopupLayerManager().showPopup(PopupId.ZOOM_RESTRICTION, resId);
    }

    /**
     * Swaps lens buttons for the slider at the current zoom and shows the text; the zoom group
     * visibility event is sent only with SLIDER UI and a non-PRO position type.
     */
    @Override
    public void onLensButtonToSliderChangeRequested() {
        mView.hideLensButton(0, null);
        mView.showZoomSlider(mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE));
        int previewBottom = mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom;
        mView.showZoomText(previewBottom);

        if (mSupportUiSet.contains(ZoomManager.ZoomSupportUi.SLIDER)
                && mZoomPositionType != ZoomManager.ZoomPositionType.PRO) {
            mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                    ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, true);
        }
    }

    @Override
    public void onZoomShortcutShow() {
        Log.d(TAG, "onZoomShortcutShow");
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, true);
    }

    /**
     * Does nothing while the area is extended. When collapsed, the value display is refreshed only
     * if no animation is running, then the lens shortcut is reported hidden.
     */
    @Override
    public void onZoomLensShortcutHide() {
        Log.d(TAG, "onZoomLensShortcutHide");
        if (!mView.isExtend()) {
            if (mView.isAnimationFinished()) {
                mView.updateZoomValue(mCameraSettings.get(Key.ZOOM_VALUE));
            }
            mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                    ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_LENS_SHORTCUT, false);
        }
    }

    @Override
    public void onZoomLensShortcutShow() {
        Log.d(TAG, "onZoomLensShortcutShow");
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_LENS_SHORTCUT, true);
    }

    @Override
    public void onZoomShortcutHide() {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, false);
    }

    /**
     * A cancelled level animation resets the engine target ratio that onLevelButtonClick or
     * onStartZoomTransitionRequested may have set.
     */
    @Override
    public void onZoomLevelAnimationCanceled() {
        mEngine.resetTargetZoomRatio();
    }

    /**
     * Pairs with onZoomLevelChangeAnimationStart: restarts the hide and unfocus timers, shows the
     * final stored value and stops transient zooming.
     */
    @Override
    public void onZoomLevelChangeAnimationEnd() {
        mView.restartZoomAutoHideMessage();
        mView.restartZoomSliderUnfocusedTimer(ZOOM_SLIDER_UNFOCUSED_TIMEOUT);
        mView.updateZoomValue(mCameraSettings.get(Key.ZOOM_VALUE));
        mEngine.stopTransientZooming();
    }

    @Override
    public void onZoomLevelChangeAnimationStart() {
        mEngine.startTransientZooming();
    }

    @Override
    public void onZoomLevelChangeRequested(int targetZoom) {
        mCameraContext.getCameraSettings().set(Key.ZOOM_VALUE, targetZoom);
    }

    /**
     * Only the field changes; unlike setZoomProperty, the view is not told.
     */
    @Override
    public void onZoomPositionTypeChanged(ZoomManager.ZoomPositionType zoomPositionType) {
        mZoomPositionType = zoomPositionType;
    }

    /**
     * Lens categories sync the lens button to the current setting when the slider hides; every
     * other category updates the value display. The position type argument is not read.
     */
    @Override
    public void onZoomSliderHide(ZoomManager.ZoomCategory zoomCategory, ZoomManager.ZoomPositionType zoomPositionType) {
        switch (zoomCategory) {
            case LENS:
            case LENS_AND_LEVEL:
                mView.updateLensButton(mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE));
                break;
            default:
                mView.updateZoomValue(mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE));
                break;
        }
    }

    @Override
    public void onZoomValueChangeRequested(int targetZoom) {
        mCameraSettings.set(Key.ZOOM_VALUE, targetZoom);
    }

    @Override
    public void onSALogShortCutRequested(int targetZoom) {
        if (mCameraSettings.getCameraFacing() == 0) {
            sendSaLogZoomShortCut(targetZoom);
        }
    }

    /**
     * False for the whole of onRefreshPropertyRequested.
     */
    @Override
    public boolean isScaleAvailable() {
        return !mIsRefreshInProgress;
    }

    /**
     * Ignored while not running. Unless flex mode has the preview on top, the bottom overlay
     * background follows showBackground and is placed with the given size; with the preview on top
     * it is disabled.
     */
    @Override
    public void onRefreshBackgroundRequested(int layoutWidth, int layoutHeight, boolean showBackground) {
        if (!mCameraContext.isRunning()) {
            Log.w(TAG, "onRefreshBackgroundRequested: returned because camera context is not running");
            return;
        }
        if (!isFlexModePreviewPositionTop()) {
            mCameraContext.getLayerManager().getPreviewOverlayLayerManager().setBottomBackgroundVisibility(showBackground);
            mCameraContext.getLayerManager().getPreviewOverlayLayerManager().enableBottomBackground(showBackground);
            mCameraContext.getLayerManager().getPreviewOverlayLayerManager().setBottomBackgroundPosition(layoutWidth, layoutHeight);
        } else {
            mCameraContext.getLayerManager().getPreviewOverlayLayerManager().enableBottomBackground(false);
        }
    }

    @Override
    public void onPreviewTransitionState(
            PreviewTransitionManager.TransitionState state, Rect previewRect, Rect animationRect) {
        // do noting
    }

    /**
     * Only the preview bottom is used here, for shortcut and slider backgrounds; the animating and
     * app start flags are not read.
     */
    @Override
    public void onPreviewAnimationViewSizeChanged(Rect previewRect, boolean animating,
                                                  boolean isFromAppStart) {
        mView.updateShortcutBackground(previewRect.bottom);
        mView.updateSliderBackground(previewRect.bottom,
                mCameraContext.getCurrentWindowHeight());
    }

    @Override
    public boolean isStartAnimationRequired() {
        return FeatureSupport.isSupported(
                CameraFeature.SUPPORT_APPLICATION_START_ANIMATION);
    }

    @Override
    public LayoutState getLayoutState() {
        return mCameraContext.getLayoutStateManager().getLayoutState();
    }

    /**
     * Only the guideline offset depends on the shooting mode here, through
     * isLargeSizeCenterButtonSupported.
     */
    @Override
    public void onShootingModeChanged(int prevShootingMode, int newShootingMode, boolean appLaunch) {
        updateGuidelineOffset();
    }

    /**
     * A new slider presenter is created on each call and not kept.
     */
    @Override
    public FloatZoomSliderContract.Presenter getZoomSliderPresenter(
            FloatZoomSliderContract.View view) {
        return new FloatZoomSliderPresenter(mCameraContext, mEngine, view);
    }

    /**
     * Stores the created presenter so start can start it; a second call replaces the stored one.
     */
    @Override
    public FloatZoomLensListContract.Presenter getZoomLensListPresenter(
            FloatZoomLensListContract.View view) {
        mZoomLensListPresenter = new FloatZoomLensListPresenter(mCameraContext, mEngine, view);
        return mZoomLensListPresenter;
    }

    /**
     * An unchanged value only restarts the auto-hide message. Otherwise the engine target ratio is
     * set when the view allows transition animation, e.g. 3000 becomes 3.0f, and the view animates
     * from current to target and updates the lens button at once.
     */
    @Override
    public void onStartZoomTransitionRequested(int targetZoom) {
        int currentZoom = mCameraSettings.get(Key.ZOOM_VALUE);
        if (currentZoom == targetZoom) {
            mView.restartZoomAutoHideMessage();
        } else {
            if (mView.isZoomTransitionAnimationAvailable()) {
                mEngine.setTargetZoomRatio((float) targetZoom / 1000.0F);
            }
            mView.startZoomTransition(currentZoom, targetZoom);
            mView.updateLensButton(targetZoom);
        }
    }

    /**
     * Rebuilds slider, shortcuts and lens buttons without changing the stored category; the
     * shortcut logic reads the stored mButtonList while the lens buttons use the passed list.
     */
    @Override
    public void refreshZoom(List<ZoomLensData> buttonList) {
        refreshSliderAndShortcut();
        refreshLensButton(buttonList,
                getDefaultButtonValue(mCurrentZoomCategory));
    }

    /**
     * Shrinks the quick setting list, reports the zoom group visible, swaps lens buttons for the
     * slider and shows text and value at the current zoom.
     */
    @Override
    public void onZoomAreaExtendRequested(ZoomManager.ZoomPositionType zoomPositionType) {
        mCameraContext.getLayerManager().getKeyScreenLayerManager().reduceQuickSettingListArea(true);
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, true);
        mView.hideLensButton(0, null);
        mView.showZoomSlider(mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE));
        int previewBottom = mCameraContext.getPreviewManager().getPreviewLayoutRect().bottom;
        mView.showZoomText(previewBottom);
        mView.updateZoomValue(mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE));
    }

    /**
     * Skipped when the view is extended again by the time this runs; the group hidden event is
     * sent only once layers are initialized.
     */
    @Override
    public void onZoomAreaReduced() {
        if (mView.isExtend()) {
            Log.w(TAG, "onZoomAreaReduced : returned because zoom area is extended. Maybe show and hide repeat quickly");
            return;
        }
        Log.d(TAG, "onZoomAreaReduced");
        if (mCameraContext.isLayerInitialized()) {
            mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                    ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, false);
        }
    }

    /**
     * Hides zoom text and all popups and resets the text position, then runs the command for
     * commandId unless CommandFactory produced a NoOpCommand, in which case executed stays false.
     * LEVEL shows lens shortcuts; lens categories go through handleLensButtonClicked.
     * isFromOutOfZoomArea is not read.
     */
    @Override
    public void onZoomButtonClick(int targetZoom, CommandId commandId,
                                  boolean isFromOutOfZoomArea) {
        Log.d(TAG, "onZoomButtonClick");
        mView.hideZoomText(200);
        mCameraContext.getLayerManager().getPopupLayerManager().hideAllPopup();
        mView.handleZoomTextPosition(true);
        CommandExecutor commandExecutor = CommandFactory.create(commandId, mCameraContext.getCommandReceiver());
        boolean executed = false;
        if (!commandExecutor.getClass().equals(NoOpCommand.class)) {
            executed = commandExecutor.execute();
        }
        switch (mCurrentZoomCategory) {
            case LEVEL:
                handleZoomLensShortcut(targetZoom);
                break;
            case LENS:
            case LENS_AND_LEVEL:
            case LENS_NAME_AND_LEVEL:
                handleLensButtonClicked(targetZoom, executed);
                break;
            default:
                break;
        }
    }

    /**
     * The engine target ratio, targetZoom / 1000 (2000 gives 2.0f), is set only when the key
     * screen is shown and the target differs from the setting; the LEVEL animation always starts
     * from the current setting.
     */
    @Override
    public void onLevelButtonClick(int targetZoom, ZoomManager.ZoomPositionType zoomPositionType, boolean isKeyScreenHidden) {
        if (!isKeyScreenHidden && targetZoom != mCameraSettings.get(Key.ZOOM_VALUE)) {
            mEngine.setTargetZoomRatio((float) targetZoom
                    / 1000.0F);
        }
        mView.startZoomLevelChangeAnimation(ZoomManager.ZoomCategory.LEVEL,
                mCameraContext.getCameraSettings().get(Key.ZOOM_VALUE), targetZoom);
    }

    @Override
    public void onShortcutShowRequested() {
        mCameraContext.getLayerManager().getViewVisibilityEventManager().sendViewVisibilityEvent(
                ViewVisibilityEventManager.ViewId.KEY_SCREEN_ZOOM_GROUP, true);
    }

    /**
     * Non-foldable, non-multi-fold devices always return true. Otherwise labs must be selected,
     * plus: flip needs PHONE layout in portrait; fold needs CAPTURE_VIEW, or PHONE or
     * FLEX_VERTICAL in portrait; any other device that reached this point needs portrait.
     */
    private boolean isZoomTextPositionUpdateNeeded() {
        if (!FoldUtil.isFoldableDevice() && !FoldUtil.isDeviceTypeMultiFold()) {
            return true;
        }

        if (FoldUtil.isDeviceTypeFlip()) {
            if (isLabsSelected() && getLayoutState().getType() == LayoutState.Type.PHONE
                    && FoldUtil.isPortrait(mCameraContext.getContext())) {
                return true;
            }
        } else if (FoldUtil.isDeviceTypeFold()) {
            if (isLabsSelected() && (getLayoutState().getType() == LayoutState.Type.CAPTURE_VIEW
                    || ((getLayoutState().getType() == LayoutState.Type.PHONE
                    || getLayoutState().getType() == LayoutState.Type.FLEX_VERTICAL)
                    && FoldUtil.isPortrait(mCameraContext.getContext())))) {
                return true;
            }
        } else {
            if (isLabsSelected() && FoldUtil.isPortrait(mCameraContext.getContext())) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the lab menu value is neither Integer.MIN_VALUE nor 4.
     */
    public boolean isLabsSelected() {
        return (mCameraSettings.getLabMenu() != Integer.MIN_VALUE)
                && (mCameraSettings.getLabMenu() != 4);
    }
}
