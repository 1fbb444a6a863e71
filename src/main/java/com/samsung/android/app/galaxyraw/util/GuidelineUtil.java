/*
 * Computes and applies ConstraintLayout guideline positions for the camera UI's base, key screen
 * and preview layouts. At class load, the static block chooses which feature tags apply to each
 * layout type, which depends on whether the device is a fold type, and parses their strings into
 * portrait/landscape value pairs held in three shared static maps. Callers pass a LayoutState, or
 * its type plus preview position, which is reduced to a LayoutType so the matching pair can be
 * looked up, resolved by orientation and sometimes mirrored as 1 minus the value. Update methods
 * push these fractions, or pixel offsets from a preview rectangle, onto guideline views.
 */
package com.samsung.android.app.galaxyraw.util;

import app.view.FeatureSupport;
import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelinesBinding;
import app.camera.config.CamcorderFeature;
import app.camera.config.CameraUiFeature;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.util.Size;
import android.util.SparseArray;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.interfaces.AspectRatio;
import com.samsung.android.app.galaxyraw.interfaces.LayoutState;
import com.samsung.android.app.galaxyraw.util.guideline.BaseGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.KeyScreenGuideline;
import com.samsung.android.app.galaxyraw.util.guideline.PreviewGuideline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class GuidelineUtil {
    /**
     * Ordered pairs of layout type and the feature whose tag map supplies that layout's base
     * values; filled once in the static block and read only by initializeBaseGuidelineMap. PHONE
     * never appears here because its base values come from single float features instead.
     */
    private static final List<Pair<LayoutType, CamcorderFeature>> mLayoutTypeToBaseTagMappingTable = new ArrayList<>();
    private static final List<Pair<LayoutType, CamcorderFeature>> mLayoutTypeToKeyScreenTagMappingTable = new ArrayList<>();
    private static final List<Pair<LayoutType, CamcorderFeature>> mLayoutTypeToPreviewTagMappingTable = new ArrayList<>();
    /**
     * Per layout type, each base guideline's portrait/landscape pair; a layout type with no entry
     * makes getBaseGuideline return 0. Like the other maps it is written only during class
     * initialization and only read afterwards in this class.
     */
    private static final Map<LayoutType, Map<BaseGuideline, GuidelineValueSet>> mBaseGuidelineMap = new HashMap<>();
    private static final Map<LayoutType, Map<KeyScreenGuideline, GuidelineValueSet>> mKeyScreenGuidelineMap = new HashMap<>();
    /**
     * Per layout type and preview guideline kind, a SparseArray keyed by PreviewGuideline.Position
     * ordinal that holds that edge's portrait/landscape pair.
     */
    private static final Map<LayoutType, Map<PreviewGuideline,
            SparseArray<GuidelineValueSet>>> mPreviewGuidelineMap = new HashMap<>();

    static {
        // initialize cameraFeature mapping table
        initializeBaseMappingTable();
        initializeKeyScreenMappingTable();
        initializePreviewMappingTable();

        // initialize guideline value
        initializeBaseGuidelineMap();
        // The guideline maps loop over the mapping tables, so these calls must stay after the
        // three table initializers; reversed, the tables would still be empty and every lookup
        // except PHONE's base values would fall back to 0.
        initializeKeyScreenGuidelineMap();
        initializePreviewGuidelineMap();
    }

    /**
     * Finer-grained key than LayoutState.Type: PHONE splits by smart view fit, the two capture
     * view types merge into CAPTURE_VIEW, and each flex type splits by whether the preview sits at
     * the top.
     */
    public enum LayoutType {
        PHONE,
        PHONE_SMART_VIEW,
        TABLET,
        CAPTURE_VIEW,
        FLEX_VERTICAL_PREVIEW_TOP,
        FLEX_VERTICAL_PREVIEW_BOTTOM,
        FLEX_HORIZONTAL_PREVIEW_TOP,
        FLEX_HORIZONTAL_PREVIEW_BOTTOM
    }

    /**
     * Only static members are used, so no instances are made.
     */
    private GuidelineUtil() {
    }

    /**
     * Convenience overload that reads the type and preview position from the LayoutState.
     */
    public static float getBaseGuideline(Context context, LayoutState layoutState, BaseGuideline baseGuideline) {
        return getBaseGuideline(context, layoutState.getType(), layoutState.isPreviewPositionTop(), baseGuideline);
    }

    /**
     * Returns the base guideline fraction for the current orientation. The Optional chain starts
     * from the layout's guideline map, so a layout type with no map, such as TABLET on a device
     * where the fold branch was not taken, yields 0 without running the later steps.
     */
    public static float getBaseGuideline(Context context, LayoutState.Type type, boolean isPreviewPositionTop, BaseGuideline baseGuideline) {
        LayoutType layoutType = convertTypeToLayoutType(context, type, isPreviewPositionTop);
        return (Float) Optional.ofNullable(mBaseGuidelineMap.get(layoutType))
                .map(new GuidelineFunction(baseGuideline, 1))
                .map(new GuidelineSetFunction(context, 1))
                .orElse(0.0F);
    }

    /**
     * Looks up one base guideline's value pair; the result is null when the guideline has no
     * entry.
     */
    static Object getBaseGuidelineValueSet(BaseGuideline baseGuideline, Map<BaseGuideline, GuidelineValueSet> map) {
        return map.get(baseGuideline);
    }

    /**
     * Chooses the portrait or landscape member from FoldUtil.isPortrait at call time, so one
     * stored pair serves both orientations.
     */
    static Object getBaseValueForOrientation(Context context, GuidelineValueSet valueSet) {
        return valueSet.get(FoldUtil.isPortrait(context));
    }

    /**
     * Several aspect ratios share one preview guideline set: 4:3 and CIF use NORMAL, and 5:4, 6:5,
     * 22:9, 23:9 and 25:9 all use FULL. Any other ratio throws IllegalArgumentException, but only
     * when the layout type has a preview map, because the conversion runs inside the Optional
     * chain.
     */
    private static PreviewGuideline convertAspectRatioToPreviewGuideline(AspectRatio aspectRatio) {
            switch (aspectRatio) {
                case RATIO_4x3:
                case RATIO_CIF:
                    return PreviewGuideline.NORMAL;
                case RATIO_16x9:
                    return PreviewGuideline.WIDE;
                case RATIO_1x1:
                    return PreviewGuideline.SQUARE;
                case RATIO_21x9:
                    return PreviewGuideline.CINEMA;
                case RATIO_9x16:
                    return PreviewGuideline.PORTRAIT_WIDE;
                case RATIO_5x4:
                case RATIO_6x5:
                case RATIO_22x9:
                case RATIO_23x9:
                case RATIO_25x9:
                    return PreviewGuideline.FULL;
                default:
                    throw new IllegalArgumentException("aspectRatio is invalid : " + aspectRatio);
            }
    }

    /**
     * PHONE becomes PHONE_SMART_VIEW only when smart view is connected and fit to active display
     * is set; both flex types choose the PREVIEW_TOP or PREVIEW_BOTTOM variant from isPositionTop,
     * which every other type ignores. Unlisted types throw.
     */
    private static LayoutType convertTypeToLayoutType(Context context, LayoutState.Type type, boolean isPositionTop) {
            switch (type) {
                case PHONE:
                    return isFitToActiveDisplayOnSmartView(context) ? LayoutType.PHONE_SMART_VIEW : LayoutType.PHONE;
                case TABLET:
                    return LayoutType.TABLET;
                case CAPTURE_VIEW:
                case CAPTURE_VIEW_WITH_TABLET:
                    return LayoutType.CAPTURE_VIEW;
                case FLEX_VERTICAL:
                    return isPositionTop ? LayoutType.FLEX_VERTICAL_PREVIEW_TOP : LayoutType.FLEX_VERTICAL_PREVIEW_BOTTOM;
                case FLEX_HORIZONTAL:
                    return isPositionTop ? LayoutType.FLEX_HORIZONTAL_PREVIEW_TOP : LayoutType.FLEX_HORIZONTAL_PREVIEW_BOTTOM;
                default:
                    throw new IllegalArgumentException("LayoutState.Type is invalid");
            }
    }

    /**
     * Same mapping as convertTypeToLayoutType, used by the preview path; the two switches need to
     * stay identical so base, key screen and preview lookups agree on the layout type.
     */
    private static LayoutType convertStateToLayoutType(Context context, LayoutState.Type state, boolean isPositionTop) {
            switch (state) {
                case PHONE:
                    return isFitToActiveDisplayOnSmartView(context) ? LayoutType.PHONE_SMART_VIEW : LayoutType.PHONE;
                case TABLET:
                    return LayoutType.TABLET;
                case CAPTURE_VIEW:
                case CAPTURE_VIEW_WITH_TABLET:
                    return LayoutType.CAPTURE_VIEW;
                case FLEX_VERTICAL:
                    return isPositionTop ? LayoutType.FLEX_VERTICAL_PREVIEW_TOP : LayoutType.FLEX_VERTICAL_PREVIEW_BOTTOM;
                case FLEX_HORIZONTAL:
                    return isPositionTop ? LayoutType.FLEX_HORIZONTAL_PREVIEW_TOP : LayoutType.FLEX_HORIZONTAL_PREVIEW_BOTTOM;
                default:
                    throw new IllegalArgumentException("LayoutState.Type is invalid");
            }
    }

    public static float getKeyScreenGuideline(Context context, LayoutState layoutState, KeyScreenGuideline guideline) {
        return getKeyScreenGuideline(context, layoutState.getType(), layoutState.isPreviewPositionTop(), guideline);
    }

    /**
     * Key screen fractions are read under the key that guideline.getGuideLine chooses for this
     * context and type and may then be mirrored; a layout type without a map gives 0.
     */
    public static float getKeyScreenGuideline(Context context, LayoutState.Type type, boolean isPreviewPositionTop, KeyScreenGuideline guideline) {
        LayoutType layoutType = convertTypeToLayoutType(context, type, isPreviewPositionTop);
        return (Float) Optional.ofNullable(mKeyScreenGuidelineMap.get(layoutType))
                .map(new GuidelineValueFunction(guideline, context, type))
                .map(new GuidelineValueFunction(context, guideline, type))
                .orElse(0.0F);
    }

    /**
     * The map key comes from getGuideLine, so the pair read can belong to a different key screen
     * guideline than the one passed in.
     */
    static Object getKeyScreenValueSet(KeyScreenGuideline guideline, Context context, LayoutState.Type type, Map<KeyScreenGuideline, GuidelineValueSet> map) {
        return map.get(guideline.getGuideLine(context, type));
    }

    /**
     * Mirroring returns the complement: a stored 0.25 becomes 0.75 when
     * isNeedToSwapKeyScreenGuideline holds for this context and type.
     */
    static Object resolveKeyScreenValue(Context context, KeyScreenGuideline guideline, LayoutState.Type type, GuidelineValueSet valueSet) {
        float value = valueSet.get(FoldUtil.isPortrait(context));
        return guideline.isNeedToSwapKeyScreenGuideline(context, type) ? 1.0f - value : value;
    }

    public static float getPreviewGuideline(Context context, LayoutState layoutState, AspectRatio aspectRatio, PreviewGuideline.Position position) {
        return getPreviewGuideline(context, layoutState.getType(), layoutState.isPreviewPositionTop(), aspectRatio, position);
    }

    /**
     * Returns one edge of the preview area as a fraction. In reverse landscape, for PHONE, TABLET
     * and both horizontal flex layouts, a LEFT or RIGHT request reads the opposite edge and
     * returns 1 minus it: with LEFT stored as 0.2 and RIGHT as 0.7, asking for LEFT reads 0.7 and
     * returns 0.3. Other positions and other layouts, PHONE_SMART_VIEW included, are never
     * swapped.
     */
    public static float getPreviewGuideline(Context context, LayoutState.Type type, boolean isPreviewPositionTop, AspectRatio aspectRatio, PreviewGuideline.Position position) { // 여기서 하단 좌우반전 분기처리
        LayoutType layoutType = convertStateToLayoutType(context, type, isPreviewPositionTop);
        boolean needToSwapPreviewGuidelinePosition = isNeedToSwapPreviewGuidelinePosition(context, layoutType, position);
        PreviewGuideline.Position previewPosition = needToSwapPreviewGuidelinePosition ? swapPreviewGuidelineLeftRightPosition(position) : position;
        // When the layout type has no preview map this is 0, and if the swap applies the final
        // step turns that 0 into 1.
        float previewGuideline = (Float) Optional.ofNullable(mPreviewGuidelineMap.get(layoutType))
                .map(new GuidelineMapFunction(aspectRatio, 0))
                .map(new GuidelineMapFunction(previewPosition, 1))
                .map(new GuidelineSetFunction(context, 0))
                .orElse(0.0F);

        // With gesture navigation, a task bar and portrait orientation, a 1:1 ratio on the TABLET
        // state returns 0 outright; this test uses the original type rather than the layout type,
        // and it returns before any mirroring.
        if (FoldUtil.isGestureNavigationBarEnabled(context) && FoldUtil.isTaskBarEnabled(context) && FoldUtil.isPortrait(context)) {
            if (type == LayoutState.Type.TABLET
                    && aspectRatio == AspectRatio.RATIO_1x1) {
                return 0.0f;
            }
        }
        if (!needToSwapPreviewGuidelinePosition) {
            return previewGuideline;
        }
        return 1.0f - previewGuideline;
    }

    /**
     * Converts the aspect ratio to its preview guideline kind first, so an unsupported ratio
     * throws here.
     */
    static Object getSparseArrayForRatio(AspectRatio aspectRatio, Map<PreviewGuideline, SparseArray<GuidelineValueSet>> map) {
        return map.get(convertAspectRatioToPreviewGuideline(aspectRatio));
    }

    /**
     * Keys are Position ordinals, matching how initializePreviewGuidelineMap filled the array;
     * SparseArray.get returns null for a key that is absent.
     */
    static Object getValueSetForPosition(PreviewGuideline.Position previewPosition, SparseArray<GuidelineValueSet> sparseArray) {
        return sparseArray.get(previewPosition.ordinal());
    }

    /**
     * Each finder returns null when the layout has no view with that id; callers wrap the result
     * in Optional and skip the update.
     */
    private static Guideline getBottomGuideline(ConstraintLayout layout) {
        return (Guideline) layout.findViewById(R.id.bottom_guideline);
    }

    private static Guideline getQuickSettingGuideline(ConstraintLayout layout) {
        return (Guideline) layout.findViewById(R.id.tablet_quick_setting_view_guideline);
    }

    private static Guideline getTopGuideline(ConstraintLayout layout) {
        return (Guideline) layout.findViewById(R.id.top_guideline);
    }

    private static Guideline getShutterAreaGuideline(ConstraintLayout layout) {
        return (Guideline) layout.findViewById(R.id.shutter_area_guideline);
    }

    /**
     * True only when both checks hold; this chooses PHONE_SMART_VIEW over PHONE.
     */
    private static boolean isFitToActiveDisplayOnSmartView(Context context) {
        return Util.isSmartViewConnected(context) && Util.isFitToActiveDisplay(context);
    }

    /**
     * Lists the layout types whose base values come from feature tags. On fold devices these are
     * tablet, capture view and both vertical flex variants, which share one feature; otherwise
     * both horizontal flex variants, each with its own feature. PHONE_SMART_VIEW is added on every
     * device, while PHONE is left to initializeBasePhoneTypeGuideline.
     */
    private static void initializeBaseMappingTable() {
        List<Pair<LayoutType, CamcorderFeature>> mapping = mLayoutTypeToBaseTagMappingTable;
        mapping.add(Pair.create(LayoutType.PHONE_SMART_VIEW, CamcorderFeature.BASE_GUIDELINE_PHONE_SMART_VIEW));
        if (FoldUtil.isDeviceTypeFold()) {
            mapping.add(Pair.create(LayoutType.TABLET, CamcorderFeature.BASE_GUIDELINE_TABLET));
            mapping.add(Pair.create(LayoutType.CAPTURE_VIEW, CamcorderFeature.BASE_GUIDELINE_CAPTURE_VIEW));
            mapping.add(Pair.create(LayoutType.FLEX_VERTICAL_PREVIEW_TOP, CamcorderFeature.BASE_GUIDELINE_FLEX_VERTICAL));
            mapping.add(Pair.create(LayoutType.FLEX_VERTICAL_PREVIEW_BOTTOM, CamcorderFeature.BASE_GUIDELINE_FLEX_VERTICAL));
        } else {
            mapping.add(Pair.create(LayoutType.FLEX_HORIZONTAL_PREVIEW_TOP, CamcorderFeature.BASE_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_TOP));
            mapping.add(Pair.create(LayoutType.FLEX_HORIZONTAL_PREVIEW_BOTTOM, CamcorderFeature.BASE_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_BOTTOM));
        }
    }

    /**
     * Same fold split as the base table, but PHONE is listed because its key screen values also
     * come from a feature tag.
     */
    private static void initializeKeyScreenMappingTable() {
        List<Pair<LayoutType, CamcorderFeature>> mapping = mLayoutTypeToKeyScreenTagMappingTable;
        mapping.add(Pair.create(LayoutType.PHONE, CamcorderFeature.KEY_SCREEN_GUIDELINE_PHONE));
        mapping.add(Pair.create(LayoutType.PHONE_SMART_VIEW, CamcorderFeature.KEY_SCREEN_GUIDELINE_PHONE_SMART_VIEW));
        if (FoldUtil.isDeviceTypeFold()) {
            mapping.add(Pair.create(LayoutType.TABLET, CamcorderFeature.KEY_SCREEN_GUIDELINE_TABLET));
            mapping.add(Pair.create(LayoutType.CAPTURE_VIEW, CamcorderFeature.KEY_SCREEN_GUIDELINE_CAPTURE_VIEW));
            mapping.add(Pair.create(LayoutType.FLEX_VERTICAL_PREVIEW_TOP, CamcorderFeature.KEY_SCREEN_GUIDELINE_FLEX_VERTICAL));
            mapping.add(Pair.create(LayoutType.FLEX_VERTICAL_PREVIEW_BOTTOM, CamcorderFeature.KEY_SCREEN_GUIDELINE_FLEX_VERTICAL));
        } else {
            mapping.add(Pair.create(LayoutType.FLEX_HORIZONTAL_PREVIEW_TOP, CamcorderFeature.KEY_SCREEN_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_TOP));
            mapping.add(Pair.create(LayoutType.FLEX_HORIZONTAL_PREVIEW_BOTTOM, CamcorderFeature.KEY_SCREEN_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_BOTTOM));
        }
    }

    /**
     * PHONE is listed but PHONE_SMART_VIEW is not, so a smart-view phone gets 0 for every preview
     * guideline.
     */
    private static void initializePreviewMappingTable() {
        List<Pair<LayoutType, CamcorderFeature>> mapping = mLayoutTypeToPreviewTagMappingTable;
        mapping.add(Pair.create(LayoutType.PHONE, CamcorderFeature.PREVIEW_GUIDELINE_PHONE));
        if (FoldUtil.isDeviceTypeFold()) {
            mapping.add(Pair.create(LayoutType.TABLET, CamcorderFeature.PREVIEW_GUIDELINE_TABLET));
            mapping.add(Pair.create(LayoutType.CAPTURE_VIEW, CamcorderFeature.PREVIEW_GUIDELINE_CAPTURE_VIEW));
            mapping.add(Pair.create(LayoutType.FLEX_VERTICAL_PREVIEW_TOP, CamcorderFeature.PREVIEW_GUIDELINE_FLEX_VERTICAL_PREVIEW_TOP));
            mapping.add(Pair.create(LayoutType.FLEX_VERTICAL_PREVIEW_BOTTOM, CamcorderFeature.PREVIEW_GUIDELINE_FLEX_VERTICAL_PREVIEW_BOTTOM));
        } else {
            mapping.add(Pair.create(LayoutType.FLEX_HORIZONTAL_PREVIEW_TOP, CamcorderFeature.PREVIEW_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_TOP));
            mapping.add(Pair.create(LayoutType.FLEX_HORIZONTAL_PREVIEW_BOTTOM, CamcorderFeature.PREVIEW_GUIDELINE_FLEX_HORIZONTAL_PREVIEW_BOTTOM));
        }
    }

    /**
     * Builds PHONE's base values from four single float features and uses the same value for
     * portrait and landscape. Each BaseGuideline takes the array element at its ordinal, so
     * reordering either the array or the enum changes which feature feeds which guideline, and a
     * fifth enum constant would throw ArrayIndexOutOfBoundsException.
     */
    private static void initializeBasePhoneTypeGuideline() {
        Map<BaseGuideline, GuidelineValueSet> layoutGuidelineMap = new HashMap<>();
        float[] guidlinePercent = new float[]{
                FeatureSupport.getFloat(CameraUiFeature.QUICK_SETTING_INDICATOR_GUIDE_LINE),
                FeatureSupport.getFloat(CameraUiFeature.TOP_GUIDE_LINE),
                FeatureSupport.getFloat(CameraUiFeature.BOTTOM_GUIDE_LINE),
                FeatureSupport.getFloat(CameraUiFeature.SHUTTER_AREA_GUIDE_LINE)
        };
        for (BaseGuideline baseGuideline : BaseGuideline.values()) {
            layoutGuidelineMap.put(baseGuideline, new GuidelineValueSet(guidlinePercent[baseGuideline.ordinal()], guidlinePercent[baseGuideline.ordinal()]));
        }
        mBaseGuidelineMap.put(LayoutType.PHONE, layoutGuidelineMap);
    }

    /**
     * For each mapped layout type, parses every base guideline's tag value as portrait,landscape.
     * A null feature map falls back to 0f,0f, which Float.parseFloat reads as 0 for both. A string
     * such as 0.1,0.12 gives portrait 0.1 and landscape 0.12; a count other than two parts throws,
     * and a non-numeric part throws NumberFormatException.
     */
    private static void initializeBaseGuidelineMap() {
        // PHONE is filled first; the table never lists PHONE, so the loop does not overwrite it.
        initializeBasePhoneTypeGuideline();
        for (Pair<LayoutType, CamcorderFeature> mapping : mLayoutTypeToBaseTagMappingTable) {
            Map<BaseGuideline, GuidelineValueSet> layoutGuidelineMap = new HashMap<>();
            for (BaseGuideline baseGuideline : BaseGuideline.values()) {
                String tagValue = (String) Optional.ofNullable(FeatureSupport.getFeatureMap(mapping.second))
                        .map(new GuidelineFunction(baseGuideline, 0))
                        .orElse("0f,0f");
                String[] percentStrs = tagValue.split(",");
                if (percentStrs.length != 2) { //문자열 형식으로 비정상적인 값이 들어오면 예외 발생 시킨다.
                    throw new IllegalArgumentException("Base guideline feature format is wrong");
                }
                layoutGuidelineMap.put(baseGuideline, new GuidelineValueSet(Float.parseFloat(percentStrs[0]), Float.parseFloat(percentStrs[1])));
            }
            mBaseGuidelineMap.put(mapping.first, layoutGuidelineMap);
        }
    }

    /**
     * Reads the feature map entry stored under this guideline's tag and returns it as a string.
     */
    static Object getBaseTagValue(BaseGuideline baseGuideline, Map map) {
        return map.get(baseGuideline.getTag()).toString();
    }

    /**
     * Same portrait,landscape format and 0f,0f fallback as the base map. Values are stored under
     * each KeyScreenGuideline itself, while reads go through getGuideLine.
     */
    private static void initializeKeyScreenGuidelineMap() {
        for (Pair<LayoutType, CamcorderFeature> mapping : mLayoutTypeToKeyScreenTagMappingTable) {
            Map<KeyScreenGuideline, GuidelineValueSet> layoutGuidelineMap = new HashMap<>();
            for (KeyScreenGuideline key : KeyScreenGuideline.values()) {
                String tagValue = (String) Optional.ofNullable(FeatureSupport.getFeatureMap(mapping.second))
                        .map(new GuidelineMapFunction(key, 2))
                        .orElse("0f,0f");

                String[] percentStrs = tagValue.split(",");
                if (percentStrs.length != 2) {
                    throw new IllegalArgumentException("KeyScreen guideline feature format is wrong");
                }
                layoutGuidelineMap.put(key, new GuidelineValueSet(Float.parseFloat(percentStrs[0]), Float.parseFloat(percentStrs[1])));
            }
            mKeyScreenGuidelineMap.put(mapping.first, layoutGuidelineMap);
        }
    }

    /**
     * Reads the feature map entry stored under this key screen guideline's tag and returns it as a
     * string.
     */
    static Object getKeyScreenTagValue(KeyScreenGuideline key, Map map) {
        return map.get(key.getTag()).toString();
    }

    /**
     * Each preview tag holds two semicolon-separated groups, portrait first and then landscape,
     * each with four comma-separated fractions indexed by Position ordinal. For example
     * 0.1,0.9,0.2,0.8;0.05,0.95,0.1,0.9 gives the position with ordinal 1 a portrait value of 0.9
     * and a landscape value of 0.95. A null feature map uses the full-range default string, and a
     * wrong count of groups or fractions throws.
     */
    private static void initializePreviewGuidelineMap() {
        for (Pair<LayoutType, CamcorderFeature> mapping : mLayoutTypeToPreviewTagMappingTable) {
            Map<PreviewGuideline, SparseArray<GuidelineValueSet>> layoutGuidelineMap = new HashMap<>();
            for (PreviewGuideline key : PreviewGuideline.values()) {
                String tagValue = (String) Optional.ofNullable(FeatureSupport.getFeatureMap(mapping.second))
                        .map(new GuidelineMapFunction(key, 3))
                        .orElse("0f,1f,0f,1f;0f,1f,0f,1f");

                String[] previewGuidelineValues = tagValue.split(";");
                if (previewGuidelineValues.length != 2) {
                    throw new IllegalArgumentException("Preview guideline feature format is wrong");
                }
                String[] portraitPercentStrs = previewGuidelineValues[0].split(",");
                String[] landscapePercentStrs = previewGuidelineValues[1].split(",");
                if (portraitPercentStrs.length != 4 || landscapePercentStrs.length != 4) {
                    throw new IllegalArgumentException("Preview guideline feature format is wrong");
                }
                SparseArray<GuidelineValueSet> sparseArray = new SparseArray<>();
                // Reads index ordinal from both groups; only four parts are checked, so a Position
                // enum with more than four constants would run past the end.
                for (PreviewGuideline.Position position : PreviewGuideline.Position.values()) {
                    float portraitValue = Float.parseFloat(portraitPercentStrs[position.ordinal()]);
                    float landscapeValue = Float.parseFloat(landscapePercentStrs[position.ordinal()]);
                    sparseArray.put(position.ordinal(), new GuidelineValueSet(portraitValue, landscapeValue));
                }
                layoutGuidelineMap.put(key, sparseArray);
            }
            mPreviewGuidelineMap.put(mapping.first, layoutGuidelineMap);
        }
    }

    /**
     * A missing tag also falls back to the default string, so a feature map that lacks some
     * preview tags still parses.
     */
    static Object getPreviewTagValue(PreviewGuideline key, Map map) {
        return Optional.ofNullable(map.get(key.getTag()))
                .map(Object::toString)
                .orElse("0f,1f,0f,1f;0f,1f,0f,1f");
    }

    /**
     * Updates one base guideline view, found by its id in the given layout. A guideline whose view
     * is absent is skipped, and an enum value not listed in the switch does nothing.
     */
    public static void updateBaseGuideline(Context context, BaseGuideline baseGuideline, ConstraintLayout constraintLayout, LayoutState layoutState) {
        switch (baseGuideline) {
            case TOP:
                Optional.ofNullable(getTopGuideline(constraintLayout)).ifPresent(new GuidelineConsumer(context, layoutState, 7));
                return;
            case BOTTOM:
                Optional.ofNullable(getBottomGuideline(constraintLayout)).ifPresent(new GuidelineConsumer(context, layoutState, 1));
                return;
            case QUICK_SETTING:
                Optional.ofNullable(getQuickSettingGuideline(constraintLayout)).ifPresent(new GuidelineConsumer(context, layoutState, 2));
                return;
            case SHUTTER_AREA:
                Optional.ofNullable(getShutterAreaGuideline(constraintLayout)).ifPresent(new GuidelineConsumer(context, layoutState, 3));
                return;
            default:
        }
    }

    /**
     * Writes the base fraction straight into the view; this is the Guideline view's own
     * setGuidelinePercent, not the static helper further down.
     */
    static void applyTopGuideline(Context context, LayoutState layoutState, Guideline guideline) {
        guideline.setGuidelinePercent(getBaseGuideline(context, layoutState, BaseGuideline.TOP));
    }

    static void applyBottomGuideline(Context context, LayoutState layoutState, Guideline guideline) {
        guideline.setGuidelinePercent(getBaseGuideline(context, layoutState, BaseGuideline.BOTTOM));
    }

    static void applyQuickSettingGuideline(Context context, LayoutState layoutState, Guideline guideline) {
        guideline.setGuidelinePercent(getBaseGuideline(context, layoutState, BaseGuideline.QUICK_SETTING));
    }

    static void applyShutterAreaGuideline(Context context, LayoutState layoutState, Guideline guideline) {
        guideline.setGuidelinePercent(getBaseGuideline(context, layoutState, BaseGuideline.SHUTTER_AREA));
    }

    /**
     * Each key screen guideline sets one fixed binding field, for example START sets
     * centerVerticalGuideline. The all-at-once overload below uses the same pairs, and the two
     * need to stay in step.
     */
    public static void updateKeyScreenGuideline(Context context, KeyScreenGuideline keyScreenGuideline, GuidelinesBinding guidelinesBinding, LayoutState layoutState) {
        switch (keyScreenGuideline) {
            case START:
                guidelinesBinding.centerVerticalGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.START));
                return;
            case END:
                guidelinesBinding.bottomGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.END));
                return;
            case MIDDLE:
                guidelinesBinding.centerHorizontalGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.MIDDLE));
                return;
            case BOTTOM_BACKGROUND:
                guidelinesBinding.startGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.BOTTOM_BACKGROUND));
                return;
            case BUTTON_START:
                guidelinesBinding.topGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.BUTTON_START));
                return;
            case BUTTON_END:
                guidelinesBinding.endGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.BUTTON_END));
                return;
            default:
        }
    }

    /**
     * Applies all four base guidelines, each only if its view exists in the layout.
     */
    public static void updateBaseGuideline(Context context, ConstraintLayout constraintLayout, LayoutState layoutState) {
        Optional.ofNullable(getQuickSettingGuideline(constraintLayout)).ifPresent(new GuidelineConsumer(context, layoutState, 0));
        Optional.ofNullable(getTopGuideline(constraintLayout)).ifPresent(new GuidelineConsumer(context, layoutState, 4));
        Optional.ofNullable(getBottomGuideline(constraintLayout)).ifPresent(new GuidelineConsumer(context, layoutState, 5));
        Optional.ofNullable(getShutterAreaGuideline(constraintLayout)).ifPresent(new GuidelineConsumer(context, layoutState, 6));
    }

    /**
     * Sets all six key screen guidelines, computing each fraction separately through
     * getKeyScreenGuideline.
     */
    public static void updateKeyScreenGuideline(Context context, GuidelinesBinding guidelinesBinding, LayoutState layoutState) {
        guidelinesBinding.centerVerticalGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.START));
        guidelinesBinding.bottomGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.END));
        guidelinesBinding.centerHorizontalGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.MIDDLE));
        guidelinesBinding.startGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.BOTTOM_BACKGROUND));
        guidelinesBinding.topGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.BUTTON_START));
        guidelinesBinding.endGuideline.setGuidelinePercent(getKeyScreenGuideline(context, layoutState, KeyScreenGuideline.BUTTON_END));
    }

    /**
     * Exchanges LEFT and RIGHT; any other position is returned unchanged.
     */
    private static PreviewGuideline.Position swapPreviewGuidelineLeftRightPosition(PreviewGuideline.Position position) {
        if (position.equals(PreviewGuideline.Position.LEFT)) {
            return PreviewGuideline.Position.RIGHT;
        }
        if (position.equals(PreviewGuideline.Position.RIGHT)) {
            return PreviewGuideline.Position.LEFT;
        }
        return position;
    }

    /**
     * The swap applies only in reverse landscape, only to LEFT or RIGHT, and only for PHONE,
     * TABLET and both horizontal flex layouts.
     */
    private static boolean isNeedToSwapPreviewGuidelinePosition(Context context, LayoutType layoutType, PreviewGuideline.Position position) {
        return FoldUtil.isLandscapeReverse(context)
                && (position.equals(PreviewGuideline.Position.LEFT) || position.equals(PreviewGuideline.Position.RIGHT))
                && (layoutType == LayoutType.TABLET
                || layoutType == LayoutType.PHONE
                || layoutType == LayoutType.FLEX_HORIZONTAL_PREVIEW_TOP
                || layoutType == LayoutType.FLEX_HORIZONTAL_PREVIEW_BOTTOM);
    }

    /**
     * Places the four preview guidelines as pixel offsets from the start edge rather than as
     * fractions. Which rect edge feeds which guideline depends on whether the layout type is
     * rotatable and on the landscape direction.
     */
    public static void updatePreviewGuideline(Context context, GuidelinePreviewBinding guidelineLayoutBinding, Rect previewRect, LayoutState layoutState) {
        // Rotatable layouts outside portrait measure against the screen size from
        // Util.getScreenPixels; portrait, or a layout type that is not rotatable, uses the rect
        // edges directly.
        if (layoutState.getType().isRotatableType() && !FoldUtil.isPortrait(context)) {
            if (FoldUtil.isLandscapeForward(context)) {
                Size screenSize = Util.getScreenPixels(context);
                // Worked example: a screen height of 2400, a rect right of 2000 and a width of
                // 1500 give guidelineBottom 400 and guidelineStart 1900, while top and end come
                // unchanged from the rect.
                int diff = screenSize.getHeight() - previewRect.right;
                guidelineLayoutBinding.guidelineBottom.setGuidelineBegin(diff);
                int previewEnd = diff + previewRect.width();
                guidelineLayoutBinding.guidelineStart.setGuidelineBegin(previewEnd);
                guidelineLayoutBinding.guidelineTop.setGuidelineBegin(previewRect.top);
                guidelineLayoutBinding.guidelineEnd.setGuidelineBegin(previewRect.bottom);
            } else {
                // Other landscape direction: left and right pass through, and the vertical edges
                // are flipped against the screen width. With a width of 1080, a top of 100 and a
                // bottom of 900, guidelineTop is 180 and guidelineEnd is 980.
                guidelineLayoutBinding.guidelineBottom.setGuidelineBegin(previewRect.left);
                guidelineLayoutBinding.guidelineStart.setGuidelineBegin(previewRect.right);
                int bottomOffset = Util.getScreenPixels(context).getWidth() - previewRect.bottom;
                guidelineLayoutBinding.guidelineTop.setGuidelineBegin(bottomOffset);
                int topOffset = Util.getScreenPixels(context).getWidth() - previewRect.top;
                guidelineLayoutBinding.guidelineEnd.setGuidelineBegin(topOffset);
            }
        } else {
            // Guideline names pair crosswise with rect edges here: guidelineBottom takes the top,
            // guidelineStart the bottom, guidelineTop the left and guidelineEnd the right.
            guidelineLayoutBinding.guidelineBottom.setGuidelineBegin(previewRect.top);
            guidelineLayoutBinding.guidelineStart.setGuidelineBegin(previewRect.bottom);
            guidelineLayoutBinding.guidelineTop.setGuidelineBegin(previewRect.left);
            guidelineLayoutBinding.guidelineEnd.setGuidelineBegin(previewRect.right);
        }
    }

    /**
     * Switches a guideline to a fixed offset from the start. The other two modes are set to -1
     * because ConstraintLayout prefers a percent over a begin and a begin over an end, so a
     * leftover value would override the new one. setLayoutParams then requests a new layout.
     */
    public static void setGuidelineBegin(Guideline guideline, int begin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        layoutParams.guideBegin = begin;
        layoutParams.guideEnd = -1;
        layoutParams.guidePercent = -1;
        guideline.setLayoutParams(layoutParams);
    }

    /**
     * Works like setGuidelineBegin but sets an offset from the end; both other modes are cleared.
     */
    public static void setGuidelineEnd(Guideline guideline, int end) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        layoutParams.guideBegin = -1;
        layoutParams.guideEnd = end;
        layoutParams.guidePercent = -1;
        guideline.setLayoutParams(layoutParams);
    }

    /**
     * Percent mode, with both pixel offsets cleared; the percent is a fraction of the parent, the
     * same scale as the guideline values computed above.
     */
    public static void setGuidelinePercent(Guideline guideline, float percent) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        layoutParams.guideBegin = -1;
        layoutParams.guideEnd = -1;
        layoutParams.guidePercent = percent;
        guideline.setLayoutParams(layoutParams);
    }

    /**
     * Immutable pair of portrait and landscape values for one guideline. The constructor and get
     * are private, so only GuidelineUtil can create or read one.
     */
    public static class GuidelineValueSet {
        private final float mPortraitValue;
        private final float mLandscapeValue;

        private GuidelineValueSet(float portraitValue, float landscapeValue) {
            this.mPortraitValue = portraitValue;
            this.mLandscapeValue = landscapeValue;
        }

        /**
         * Returns the portrait value when isPortrait is true and the landscape value otherwise.
         */
        private float get(boolean isPortrait) {
            if (isPortrait) {
                return this.mPortraitValue;
            }
            return this.mLandscapeValue;
        }
    }
}
