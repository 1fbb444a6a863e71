/*
 * Works out which concrete camera processing node class a device should build for each node area.
 * It starts from class-name strings and one comma-separated vendor library string, both read once
 * while the class loads. The static initializer first fills the fixed tables: the JPEG target, the
 * incomplete-merge flags, the panorama default and the base-to-dummy pairs. It then parses each
 * "feature.vendor.vN[_M]" entry, switches on feature and then version to pick an implementation,
 * and merges the result into the target and version-info tables. The static getters only read
 * these tables afterwards, while the nested enums describe a second, enum-based set of areas and
 * versions whose lookups go through NodeFeatureUtil.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FloatingFeatureUtils;

import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.ArcMfrpDummyNode;
import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.ArcMfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.arcMfrp.arcsoft.v1.ArcMfrpNode;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoDummyNode;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.AstroPhotoNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.astroPhoto.arcsoft.v1.ArcAstroPhotoNode;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecDummyNode;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.mfrp.MfrpDummyNode;
import com.samsung.android.app.galaxyraw.core2.node.mfrp.MfrpNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.MultiExposureDummyNode;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.MultiExposureNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.multiExposure.samsung.v1.SecMultiExposureNode;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterDummyNode;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.SwNdFilterNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.swNdFilter.arcsoft.v1.ArcSwNdFilterNode;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.VirtualApertureDummyNode;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.VirtualApertureNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.arcsoft.v1.ArcVirtualApertureNode;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every lookup member is static, and all tables are filled during class initialization, so the
 * first use of any member runs the whole vendor-string parse below. The JVM finishes that
 * initialization before another thread can use the class, so the plain HashMaps written there are
 * fully visible to later readers.
 */
public class NodeFeature {
    private static final CLog.Tag TAG = new CLog.Tag(NodeFeature.class.getSimpleName());


    /**
     * Node classes are named here as strings and resolved with Class.forName at class load, so a
     * wrong or moved name still compiles and only shows up as a logged error, with that table
     * entry left out. These three make up the one fixed target entry: the JPEG base maps to the
     * external JPEG node as primary and the basic JPEG node as alternative.
     */
    private static final String JPEG_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.jpeg.JpegNodeBase";
    private static final String EXTERNAL_JPEG_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.jpeg.ExternalJpegNode";
    private static final String BASIC_JPEG_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.jpeg.BasicJpegNode";

    /**
     * Target for the facial_attribute feature at version v1 of its vendor. The base and dummy
     * names for this area are declared further down with the other face groups.
     */
    private static final String SEC_FACIAL_ATTRIBUTE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.facialAttribute.samsung.v1.FacialAttributeNode";

    /**
     * The panorama pair goes into the default-class table rather than the target table, so the
     * panorama node comes back from getDefaultNodeClass, not from getTargetNodeClasses.
     */
    private static final String PANORAMA_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.panorama.PanoramaNodeBase";
    private static final String PANORAMA_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.panorama.PanoramaNode";
    /** The feature id the wide distortion correction SEF entry starts with. */
    public static final String WIDE_DISTORTION_FEATURE = ExtraBundle.PREPROCESSING_OPTION.WIDE_DISTORTION_CORRECTION.name();
    /**
     * Super night's base is paired with its dummy, and it also becomes a key of
     * SUPPORT_INCOMPLETE_MERGE_NODE_MAP, but only when the vendor string lists the mpi.v2 super
     * night library.
     */
    public static final String SUPER_NIGHT_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superNight.SuperNightNodeBase";
    /**
     * Super resolution's base becomes an incomplete-merge key when its v2 or v2_1 library is
     * listed, on top of its dummy pairing.
     */
    public static final String SUPER_RESOLUTION_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superResolution.SuperResolutionNodeBase";
    /**
     * Paired with its dummy and, for the swldc feature key at v1, with its v1 node. The key in the
     * vendor string is swldc, which has to match the case label exactly.
     */
    private static final String ULTRA_LENS_DISTORTION_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.ultraLensDistortion.UltraLensDistortionNodeBase";
    /**
     * Dummy pairing plus, for the uw_super_resolution key at v1, a single v1 implementation.
     */
    public static final String UW_SUPER_RESOLUTION_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.uwSuperResolution.UwSuperResolutionNodeBase";
    /**
     * Unlike the other incomplete-merge keys, this concrete MPI MFRP node class is itself the key,
     * not a base class. isSupportIncompleteMerge therefore answers true for it only when passed
     * exactly this class.
     */
    public static final String MPI_V1_MFRP_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.mfrp.mpi.v1.MpiMfrpNode";

    /**
     * The beauty switch registers a target only for version v4 of its vendor. Any other beauty
     * version leaves just the dummy pairing in place.
     */
    private static final String BEAUTY_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.beauty.BeautyNodeBase";
    private static final String SEC_V4_BEAUTY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.beauty.samsung.v4.SecBeautyNode";
    private static final String BEAUTY_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.beauty.BeautyDummyNode";

    /**
     * Human segmentation has no dummy pair, so getDummyNodeClass returns null for its base.
     * Version v1 uses the constant below, while the v2 case names its class as an inline string in
     * the switch.
     */
    private static final String HUMAN_SEGMENTATION_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.humanSegmentation.HumanSegmentationNodeBase";
    private static final String SEC_V1_HUMAN_SEGMENTATION_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.humanSegmentation.samsung.v1.SecHumanSegmentationNode";

    /**
     * Four feature keys in the vendor string (human_tracking and its body, hand and face variants)
     * all resolve to this one base. Whichever of them is listed last with a recognised version
     * decides the registered tracker.
     */
    private static final String HUMAN_TRACKING_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.humanTracking.HumanTrackingNodeBase";
    private static final String ARC_V2_HUMAN_TRACKING_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.humanTracking.arcsoft.v2.ArcHumanTrackingNode";
    private static final String ARC_V3_HUMAN_TRACKING_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.humanTracking.arcsoft.v3.ArcHumanTrackingNode";
    private static final String HUMAN_TRACKING_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.humanTracking.HumanTrackingDummyNode";

    /**
     * The v1 target for this base is SEC_FACIAL_ATTRIBUTE_NODE_CLASS_NAME, declared near the top
     * of the class.
     */
    private static final String FACIAL_ATTRIBUTE_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.facialAttribute.FacialAttributeNodeBase";
    private static final String FACIAL_ATTRIBUTE_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.facialAttribute.FacialAttributeDummyNode";

    /**
     * Versions v1, v1_1 and v1_2 all map to the same v1 alignment node; any other version
     * registers nothing.
     */
    private static final String FACE_ALIGNMENT_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceAlignment.FaceAlignmentNodeBase";
    private static final String ARC_V1_FACE_ALIGNMENT_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceAlignment.arcsoft.v1.ArcFaceAlignmentNode";
    private static final String FACE_ALIGNMENT_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceAlignment.FaceAlignmentDummyNode";

    /**
     * Version v1 picks the v1 landmark node, while v2 and v2_1 share the v2 node.
     */
    private static final String FACE_LANDMARK_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceLandmark.FaceLandmarkNodeBase";
    private static final String ARC_V1_FACE_LANDMARK_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceLandmark.arcsoft.v1.ArcFaceLandmarkNode";
    private static final String ARC_V2_FACE_LANDMARK_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceLandmark.arcsoft.v2.ArcFaceLandmarkNode";
    private static final String FACE_LANDMARK_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceLandmark.FaceLandmarkDummyNode";

    /**
     * Only version v1 has a recognition target; the dummy pairing holds regardless.
     */
    private static final String FACE_RECOGNITION_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceRecognition.FaceRecognitionNodeBase";
    private static final String ARC_V1_FACE_RECOGNITION_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceRecognition.arcsoft.v1.ArcFaceRecognitionNode";
    private static final String FACE_RECOGNITION_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceRecognition.FaceRecognitionDummyNode";

    /**
     * The vendor-string key for this area is facial_restoration, not face_restoration, and only v1
     * has a target.
     */
    private static final String FACE_RESTORATION_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceRestoration.FaceRestorationNodeBase";
    private static final String ARC_V1_FACE_RESTORATION_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceRestoration.arcsoft.v1.ArcFaceRestorationNode";
    private static final String FACE_RESTORATION_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.faceRestoration.FaceRestorationDummyNode";

    /**
     * Five implementations, one for each accepted version text (one MPI v1 and four numbered
     * versions of the other vendor). The version must match exactly, so a minor release such as
     * v2_1 registers nothing for this base.
     */
    private static final String MFHDR_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.mfhdr.MfHdrNodeBase";
    private static final String MPI_V1_MFHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.mfhdr.mpi.v1.MpiMfHdrNode";
    private static final String ARC_V1_MFHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.mfhdr.arcsoft.v1.ArcMfHdrNode";
    private static final String ARC_V2_MFHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.mfhdr.arcsoft.v2.ArcMfHdrNode";
    private static final String ARC_V3_MFHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.mfhdr.arcsoft.v3.ArcMfHdrNode";
    private static final String ARC_V4_MFHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.mfhdr.arcsoft.v4.ArcMfHdrNode";
    private static final String MFHDR_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.mfhdr.MfHdrDummyNode";

    /**
     * Same layout as MFHDR: five exact version texts, each with its own node, and no minor
     * releases accepted.
     */
    private static final String LLHDR_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.llhdr.LlHdrNodeBase";
    private static final String MPI_V1_LLHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.llhdr.mpi.v1.MpiLlHdrNode";
    private static final String ARC_V1_LLHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.llhdr.arcsoft.v1.ArcLlHdrNode";
    private static final String ARC_V2_LLHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.llhdr.arcsoft.v2.ArcLlHdrNode";
    private static final String ARC_V3_LLHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.llhdr.arcsoft.v3.ArcLlHdrNode";
    private static final String ARC_V4_LLHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.llhdr.arcsoft.v4.ArcLlHdrNode";
    private static final String LLHDR_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.llhdr.LlHdrDummyNode";

    /**
     * Only one MPI v1 implementation is accepted for the hifills key.
     */
    private static final String HIFILLS_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.hifills.HifiLlsNodeBase";
    private static final String MPI_V1_HIFILLS_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.hifills.mpi.v1.MpiHifiLlsNode";
    private static final String HIFILLS_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.hifills.HifiLlsDummyNode";

    /**
     * Scene detection has a single target, chosen for version v1 of the scene_detection key.
     */
    private static final String SCENE_DETECION_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.sceneDetection.SceneDetectionNodeBase";
    private static final String SRIB_SCENE_DETECION_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.sceneDetection.samsung.v1.SribSceneDetectionNode";
    private static final String SCENE_DETECION_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.sceneDetection.SceneDetectionDummyNode";

    /**
     * Versions v1 and v2 each get their own event detection node under the event_detection key.
     */
    private static final String EVENT_DETECION_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.eventDetection.EventDetectionNodeBase";
    private static final String SEC_V1_EVENT_DETECTION_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.eventDetection.samsung.v1.SecEventDetectionNode";
    private static final String SEC_V2_EVENT_DETECTION_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.eventDetection.samsung.v2.SecEventDetectionNode";
    private static final String EVENT_DETECION_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.eventDetection.EventDetectionDummyNode";

    /**
     * The food key registers both the saliency and the depth food targets from one entry. If
     * either class fails to load, the exception skips the merge and neither target is registered.
     */
    private static final String SALIENCY_FOOD_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.food.saliencyFood.SaliencyFoodNodeBase";
    private static final String SEC_V1_SALIENCY_FOOD_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.food.saliencyFood.samsung.v1.SecSaliencyFoodNode";
    private static final String SALIENCY_FOOD_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.food.saliencyFood.SaliencyFoodDummyNode";

    /**
     * The depth half of the food pair; it shares the food entry's NodeVersionInfo with the
     * saliency node.
     */
    private static final String DEPTH_FOOD_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.food.depthFood.DepthFoodNodeBase";
    private static final String SEC_V1_DEPTH_FOOD_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.food.depthFood.samsung.v1.SecDepthFoodNode";
    private static final String DEPTH_FOOD_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.food.depthFood.DepthFoodDummyNode";

    /**
     * Single target for the intelligent_guide key at v1.
     */
    private static final String INTELLIGENT_GUIDE_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.intelligentGuide.IntelligentGuideNodeBase";
    private static final String SEC_V1_INTELLIGENT_GUIDE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.intelligentGuide.samsung.v1.IntelligentGuideNode";
    private static final String INTELLIGENT_GUIDE_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.intelligentGuide.IntelligentGuideDummyNode";

    /**
     * Versions v1 and v1_1 share the v1 node, and v2 has its own.
     */
    private static final String SINGLE_BOKEH_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.singleBokeh.SingleBokehNodeBase";
    private static final String SEC_V1_SINGLE_BOKEH_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.singleBokeh.samsung.v1.SecSingleBokehNode";
    private static final String SEC_V2_SINGLE_BOKEH_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.singleBokeh.samsung.v2.SecSingleBokehNode";
    private static final String SINGLE_BOKEH_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.singleBokeh.SingleBokehDummyNode";

    /**
     * Versions v1 and v1_1 both map to the single v1 dual bokeh node.
     */
    private static final String DUAL_BOKEH_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.dualBokeh.DualBokehNodeBase";
    private static final String SEC_V1_DUAL_BOKEH_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.dualBokeh.samsung.v1.SecDualBokehNode";
    private static final String DUAL_BOKEH_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.dualBokeh.DualBokehDummyNode";

    /**
     * Single target for the star_effect key at v1.
     */
    private static final String STAR_EFFECT_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.starEffect.StarEffectNodeBase";
    private static final String SRIB_V1_STAR_EFFECT_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.starEffect.samsung.v1.SribStarEffectNode";
    private static final String STAR_EFFECT_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.starEffect.StarEffectDummyNode";

    /**
     * Versions v1 and v1_1 share the one local tone-map node under the localtm key.
     */
    private static final String LOCAL_TM_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.localtm.LocaltmNodeBase";
    private static final String SEC_V1_LOCAL_TM_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.localtm.samsung.v1.SecLocaltmNode";
    private static final String LOCAL_TM_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.localtm.LocaltmDummyNode";

    /**
     * Only version v2 is handled for smart_scan, so a v1 entry parses but registers nothing.
     */
    private static final String SMART_SCAN_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.smartScan.SmartScanNodeBase";
    private static final String SRCB_V2_SMART_SCAN_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.smartScan.samsung.v2.SrcbSmartScanNode";
    private static final String SMART_SCAN_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.smartScan.SmartScanDummyNode";

    /**
     * Used by the swldc case and the dummy table.
     */
    private static final String ULTRA_LENS_DISTORTION_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.ultraLensDistortion.UltraLensDistortionDummyNode";
    private static final String SEC_V1_ULTRA_LENS_DISTORTION_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.ultraLensDistortion.samsung.v1.UltraLensDistortionNode";

    /**
     * Two accepted versions. Only the MPI v2 case also marks the base as supporting incomplete
     * merge.
     */
    private static final String ARC_V3_SUPER_NIGHT_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superNight.arcsoft.v3.ArcSuperNightNode";
    private static final String MPI_V2_SUPER_NIGHT_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superNight.mpi.v2.MpiSuperNightNode";
    private static final String SUPER_NIGHT_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superNight.SuperNightDummyNode";

    /**
     * Versions v2 and v2_1 both select the v2 super resolution node.
     */
    private static final String SUPER_RESOLUTION_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superResolution.SuperResolutionDummyNode";
    private static final String ARC_V2_SUPER_RESOLUTION_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superResolution.arcsoft.v2.ArcSuperResolutionNode";

    /**
     * Single target for the uw_super_resolution key at v1.
     */
    private static final String UW_SUPER_RESOLUTION_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.uwSuperResolution.UwSuperResolutionDummyNode";
    private static final String ARC_V1_UW_SUPER_RESOLUTION_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.uwSuperResolution.arcsoft.v1.ArcUwSuperResolutionNode";

    /**
     * Single target for the super_resolution_raw key at v1.
     */
    private static final String SUPER_RESOLUTION_RAW_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superResolutionRaw.SuperResolutionRawNodeBase";
    private static final String ARC_V1_SUPER_RESOLUTION_RAW_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superResolutionRaw.arcsoft.v1.ArcSuperResolutionRawNode";
    private static final String SUPER_RESOLUTION_RAW_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.superResolutionRaw.SuperResolutionRawDummyNode";

    /**
     * Versions v1 and v2 each have their own high-res node.
     */
    private static final String HIGH_RES_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.highRes.HighResNodeBase";
    private static final String ARC_V1_HIGH_RES_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.highRes.arcsoft.v1.ArcHighResNode";
    private static final String ARC_V2_HIGH_RES_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.highRes.arcsoft.v2.ArcHighResNode";
    private static final String HIGH_RES_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.highRes.HighResDummyNode";

    /**
     * The vendor-string key for this area is image_enhance, and only v1 has a target.
     */
    private static final String SIE_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.socialImgEnhance.SocialImgEnhanceNodeBase";
    private static final String ARC_V1_SIE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.socialImgEnhance.arcsoft.v1.ArcSocialImgEnhanceNode";
    private static final String SIE_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.socialImgEnhance.SocialImgEnhanceDummyNode";

    /**
     * Single target for the sshdr key at v1.
     */
    private static final String SSHDR_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.sshdr.SsHdrNodeBase";
    private static final String ARC_V1_SSHDR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.sshdr.arcsoft.v1.ArcSsHdrNode";
    private static final String SSHDR_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.sshdr.SsHdrDummyNode";

    /**
     * The base and dummy sit in a vendor sub-package rather than directly under the area package.
     * The vendor-string key is udc_restoration.
     */
    private static final String UDC_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.udc.samsung.SecUdcNodeBase";
    private static final String SEC_V1_UDC_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.udc.samsung.v1.SecUdcNode";
    private static final String UDC_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.udc.samsung.SecUdcDummyNode";

    /**
     * The vendor-string key is srDeblur in camel case, and switch matching on strings is
     * case-sensitive.
     */
    private static final String SR_DEBLUR_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.srDeblur.SrDeblurNodeBase";
    private static final String SEC_V1_SR_DEBLUR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.srDeblur.samsung.v1.SecSrDeblurNode";
    private static final String SR_DEBLUR_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.srDeblur.SrDeblurDummyNode";

    /**
     * Single target for the cont_detector key at v1.
     */
    private static final String CONT_DETECTOR_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.contentsDetector.ContDetectorNodeBase";
    private static final String SEC_V1_CONT_DETECTOR_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.contentsDetector.samsung.v1.SecContDetectorNode";
    private static final String CONT_DETECTOR_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.contentsDetector.ContDetectorDummyNode";

    /**
     * The base and dummy sit in a vendor sub-package. The single_in_focus key at v1 selects the v1
     * node.
     */
    private static final String SINGLE_IN_FOCUS_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.singleInFocus.samsung.SingleInFocusNodeBase";
    private static final String SR_V1_SINGLE_IN_FOCUS_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.singleInFocus.samsung.v1.SrSingleInFocusNode";
    private static final String SINGLE_IN_FOCUS_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.singleInFocus.samsung.SingleInFocusDummyNode";

    /**
     * Single target for the all_in_focus key at v1; the base lives in a vendor sub-package.
     */
    private static final String ALL_IN_FOCUS_BASE_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.allInFocus.arcsoft.AllInFocusNodeBase";
    private static final String ARC_V1_ALL_IN_FOCUS_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.allInFocus.arcsoft.v1.ArcAllInFocusNode";
    private static final String ALL_IN_FOCUS_DUMMY_NODE_CLASS_NAME = "com.samsung.android.app.galaxyraw.core2.node.allInFocus.arcsoft.AllInFocusDummyNode";

    /**
     * Maps a base class to its implementations. It starts with the JPEG entry and grows by one
     * putAll per parsed vendor entry, so a later entry for the same base replaces an earlier one.
     */
    private static final Map<Class, TargetNodeClasses> BASE_TARGET_NODE_CLASS_MAP;
    /**
     * Holds only true values, so a class that is not a key reads as false through getOrDefault.
     */
    private static final Map<Class, Boolean> SUPPORT_INCOMPLETE_MERGE_NODE_MAP;
    /**
     * Maps an implementation class to the vendor and version it was registered under, keyed by
     * each target's primary class. Its initializer runs before the static block below because
     * static initializers run in textual order, so the vendor loop can already write into it.
     */
    private static final Map<Class, NodeVersionInfo> NODE_VERSION_INFO_MAP = new HashMap<>();
    /**
     * Only panorama is filled, so every other base reads null.
     */
    private static final Map<Class, Class> BASE_DEFAULT_NODE_CLASS_MAP;
    /**
     * Filled once from the constants and never changed by the vendor string.
     */
    private static final Map<Class, Class> BASE_DUMMY_NODE_CLASS_MAP;

    /**
     * Set to true by the vendor loop when any selfie_correction entry parses, whatever its vendor
     * or version. Both flags must stay declared above the static block: a field declared after it
     * with an initializer would have that initializer run after the block and reset the flag to
     * false.
     */
    public static boolean ENABLE_SELFIE_CORRECTION = false;
    /**
     * True only when a swuwdc entry resolves to the version text of its v1 library. Because a zero
     * minor is dropped from that text, a v1_0 entry also sets it.
     */
    public static boolean ENABLE_UWDC_ARC = false;

    static {
        // Double-brace initialization: an anonymous HashMap subclass whose instance initializer
        // does the puts. The try/catch therefore runs inside it, and a class that fails to load is
        // logged without aborting initialization of NodeFeature.
        BASE_TARGET_NODE_CLASS_MAP = new HashMap<Class, TargetNodeClasses>() {{
            try {
                put(Class.forName(JPEG_BASE_NODE_CLASS_NAME),
                        new TargetNodeClasses(Class.forName(EXTERNAL_JPEG_NODE_CLASS_NAME), Class.forName(BASIC_JPEG_NODE_CLASS_NAME)));
            } catch (Exception e) {
                CLog.e(TAG, "Fail to map BASE/TARGET NODE CLASS - %s", e);
            }
        }};

        // Seeds the table with the MPI MFRP class. The vendor loop may later add the super night
        // and super resolution bases directly to this same map.
        SUPPORT_INCOMPLETE_MERGE_NODE_MAP = new HashMap<Class, Boolean>() {{
            try {
                put(Class.forName(MPI_V1_MFRP_NODE_CLASS_NAME), true);
            } catch (Exception e) {
                CLog.e(TAG, "Fail to map BASE/SUPPORT INCOMPLETE MERGE - %s", e);
            }
        }};

        // One fixed pair; if either panorama class fails to load, the table stays empty.
        BASE_DEFAULT_NODE_CLASS_MAP = new HashMap<Class, Class>() {{
            try {
                put(Class.forName(PANORAMA_BASE_NODE_CLASS_NAME), Class.forName(PANORAMA_NODE_CLASS_NAME));
            } catch (Exception e) {
                CLog.e(TAG, "Fail to map BASE/DEFAULT NODE CLASS - %s", e);
            }
        }};

        // All dummy pairs share one try block. If one Class.forName throws, the pairs already put
        // remain and every pair after it is skipped, so a new pair's position matters when its
        // class might fail to load.
        BASE_DUMMY_NODE_CLASS_MAP = new HashMap<Class, Class>() {{
            try {
                put(Class.forName(BEAUTY_BASE_NODE_CLASS_NAME), Class.forName(BEAUTY_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(HUMAN_TRACKING_BASE_NODE_CLASS_NAME), Class.forName(HUMAN_TRACKING_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(FACIAL_ATTRIBUTE_BASE_NODE_CLASS_NAME), Class.forName(FACIAL_ATTRIBUTE_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(FACE_ALIGNMENT_BASE_NODE_CLASS_NAME), Class.forName(FACE_ALIGNMENT_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(FACE_LANDMARK_BASE_NODE_CLASS_NAME), Class.forName(FACE_LANDMARK_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(FACE_RECOGNITION_BASE_NODE_CLASS_NAME), Class.forName(FACE_RECOGNITION_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(FACE_RESTORATION_BASE_NODE_CLASS_NAME), Class.forName(FACE_RESTORATION_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(MFHDR_BASE_NODE_CLASS_NAME), Class.forName(MFHDR_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(LLHDR_BASE_NODE_CLASS_NAME), Class.forName(LLHDR_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(HIFILLS_BASE_NODE_CLASS_NAME), Class.forName(HIFILLS_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SCENE_DETECION_BASE_NODE_CLASS_NAME), Class.forName(SCENE_DETECION_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(EVENT_DETECION_BASE_NODE_CLASS_NAME), Class.forName(EVENT_DETECION_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SALIENCY_FOOD_BASE_NODE_CLASS_NAME), Class.forName(SALIENCY_FOOD_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(DEPTH_FOOD_BASE_NODE_CLASS_NAME), Class.forName(DEPTH_FOOD_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(INTELLIGENT_GUIDE_BASE_NODE_CLASS_NAME), Class.forName(INTELLIGENT_GUIDE_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SINGLE_BOKEH_BASE_NODE_CLASS_NAME), Class.forName(SINGLE_BOKEH_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(DUAL_BOKEH_BASE_NODE_CLASS_NAME), Class.forName(DUAL_BOKEH_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(STAR_EFFECT_BASE_NODE_CLASS_NAME), Class.forName(STAR_EFFECT_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(LOCAL_TM_BASE_NODE_CLASS_NAME), Class.forName(LOCAL_TM_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SMART_SCAN_BASE_NODE_CLASS_NAME), Class.forName(SMART_SCAN_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(ULTRA_LENS_DISTORTION_BASE_NODE_CLASS_NAME), Class.forName(ULTRA_LENS_DISTORTION_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SUPER_NIGHT_BASE_NODE_CLASS_NAME), Class.forName(SUPER_NIGHT_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SUPER_RESOLUTION_BASE_NODE_CLASS_NAME), Class.forName(SUPER_RESOLUTION_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(UW_SUPER_RESOLUTION_BASE_NODE_CLASS_NAME), Class.forName(UW_SUPER_RESOLUTION_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SUPER_RESOLUTION_RAW_BASE_NODE_CLASS_NAME), Class.forName(SUPER_RESOLUTION_RAW_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(HIGH_RES_BASE_NODE_CLASS_NAME), Class.forName(HIGH_RES_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SIE_BASE_NODE_CLASS_NAME), Class.forName(SIE_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SR_DEBLUR_BASE_NODE_CLASS_NAME), Class.forName(SR_DEBLUR_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(CONT_DETECTOR_BASE_NODE_CLASS_NAME), Class.forName(CONT_DETECTOR_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(ALL_IN_FOCUS_BASE_NODE_CLASS_NAME), Class.forName(ALL_IN_FOCUS_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SINGLE_IN_FOCUS_BASE_NODE_CLASS_NAME), Class.forName(SINGLE_IN_FOCUS_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(SSHDR_BASE_NODE_CLASS_NAME), Class.forName(SSHDR_DUMMY_NODE_CLASS_NAME));
                put(Class.forName(UDC_BASE_NODE_CLASS_NAME), Class.forName(UDC_DUMMY_NODE_CLASS_NAME));
            } catch (Exception e) {
                CLog.e(TAG, "Fail to map BASE/DUMMY NODE CLASS - %s", e);
            }
        }};

        // SEC_FLOATING_FEATURE_CAMERA_CONFIG_VENDOR_LIB_INFO="feature.vendor.vNUM_REV"
        final String vendorLibInfoFloatingFeature = FloatingFeatureUtils.getStringFeature("SEC_FLOATING_FEATURE_CAMERA_CONFIG_VENDOR_LIB_INFO");
        // Entries are split on commas with no trimming, so a space after a comma makes that entry
        // fail the pattern, since \S cannot match a space, and it is logged as invalid. An empty
        // string splits into one empty entry, which fails the match the same way.
        final String[] vendorLibInfos = vendorLibInfoFloatingFeature.split(",");

        // One Matcher is created for the first entry and reset for each later one, so only a
        // single matcher is allocated for the whole list.
        Matcher infoMatcher = null;
        // The groups are feature, vendor, the non-digit version prefix, the major number and an
        // optional minor after an underscore. Since \S+ also matches dots, backtracking decides
        // the split: in feat.lib.v1_2, group 1 is feat, group 2 lib, group 3 v, group 4 1 and
        // group 5 2. The greedy first group keeps every part except the last two dot-separated
        // ones.
        Pattern pattern = Pattern.compile("(\\S+)\\.(\\S+)\\.(\\D+)(\\d+)(?:_(\\d+))?");
        for (String vendorLibInfo : vendorLibInfos) {
            if (null == infoMatcher) {
                infoMatcher = pattern.matcher(vendorLibInfo);
            } else {
                infoMatcher.reset(vendorLibInfo);
            }
            // matches() requires the whole entry to fit the pattern, not just a prefix, so
            // trailing text after the minor number makes the entry invalid.
            if (infoMatcher.matches()) {
                try {

                    final String feature = infoMatcher.group(1);
                    final String vendor = infoMatcher.group(2);
                    final String versionBase = infoMatcher.group(3);
                    // Integer.parseInt throws NumberFormatException for a digit run beyond int
                    // range. The catch below logs it and skips only this entry.
                    final int majorVersion = Integer.parseInt(infoMatcher.group(4));
                    // Group 5 is null when the entry has no underscore part, and the minor then
                    // reads as 0.
                    final int minorVersion = (null != infoMatcher.group(5) ? Integer.parseInt(infoMatcher.group(5)) : 0);

                    // Rebuilds the text the version switches compare against: vendor lib, prefix
                    // v, major 2 and minor 1 give lib.v2_1. Locale.UK keeps %d in ASCII digits
                    // whatever the device locale, which the string cases depend on. A minor of 0
                    // is dropped, so v2_0 compares equal to v2, and leading zeros vanish through
                    // parseInt, so v02 also becomes v2.
                    String version= String.format(Locale.UK, "%s.%s%d", vendor, versionBase, majorVersion);
                    if (minorVersion > 0) {
                        version += "_" + minorVersion;
                    }
                    // Logs every well-formed entry, including those whose feature or version no
                    // case accepts.
                    CLog.i(TAG, "NODE_VERSION_INFO [%s] %s", feature, version);


                    // Collected per entry and merged only after the switch finishes without an
                    // exception. A Class.forName failure partway through a case therefore leaves
                    // no partial target or version-info registration from this entry.
                    Map<Class, TargetNodeClasses> targetMap = new HashMap<>();
                    // Built before the switch and shared by every class this entry registers, for
                    // example both food nodes.
                    NodeVersionInfo nodeVersionInfo = new NodeVersionInfo(vendor, majorVersion, minorVersion);
                    // Switches on the feature name, and each case then switches again on the exact
                    // version text. A recognised feature with an unlisted version falls through
                    // the inner switch silently, registering and logging nothing; only an unknown
                    // feature reaches the default log.
                    switch (feature) {
                        // Turns the flag on for any vendor and version, and adds nothing to the
                        // tables for this feature.
                        case "selfie_correction":
                            ENABLE_SELFIE_CORRECTION = true;

                            break;

                        // Only a flag is set here; swuwdc adds nothing to the tables.
                        case "swuwdc":
                            if ("arcsoft.v1".equals(version)) {
                                ENABLE_UWDC_ARC = true;
                            }
                            break;

                        case "beauty":
                            switch (version) {
                                case "samsung.v4":
                                    targetMap.put(
                                            Class.forName(BEAUTY_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V4_BEAUTY_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "human_segmentation":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(HUMAN_SEGMENTATION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_HUMAN_SEGMENTATION_NODE_CLASS_NAME), null));
                                    break;

                                case "samsung.v2":
                                    targetMap.put(
                                            Class.forName(HUMAN_SEGMENTATION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName("com.samsung.android.app.galaxyraw.core2.node.humanSegmentation.samsung.v2.SecHumanSegmentationNode"), null));
                                    break;
                            }
                            break;

                        // All four keys write the same base entry. The v2 and v2_1 cases pick the
                        // same v2 node, and v3 picks the v3 node.
                        case "human_tracking":
                        case "human_tracking_body":
                        case "human_tracking_hand":
                        case "human_tracking_face":
                            switch (version) {
                                case "arcsoft.v2":
                                    targetMap.put(
                                            Class.forName(HUMAN_TRACKING_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V2_HUMAN_TRACKING_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v2_1":
                                    targetMap.put(
                                            Class.forName(HUMAN_TRACKING_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V2_HUMAN_TRACKING_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v3":
                                    targetMap.put(
                                            Class.forName(HUMAN_TRACKING_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V3_HUMAN_TRACKING_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "facial_attribute":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(FACIAL_ATTRIBUTE_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_FACIAL_ATTRIBUTE_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "face_alignment":
                            switch (version) {
                                case "arcsoft.v1":
                                case "arcsoft.v1_1":
                                case "arcsoft.v1_2":
                                    targetMap.put(
                                            Class.forName(FACE_ALIGNMENT_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_FACE_ALIGNMENT_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "face_landmark":
                            switch (version) {
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(FACE_LANDMARK_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_FACE_LANDMARK_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v2":
                                case "arcsoft.v2_1":
                                    targetMap.put(
                                            Class.forName(FACE_LANDMARK_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V2_FACE_LANDMARK_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "face_recognition":
                            switch (version) {
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(FACE_RECOGNITION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_FACE_RECOGNITION_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "facial_restoration":
                            switch (version) {
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(FACE_RESTORATION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_FACE_RESTORATION_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "mfhdr":
                            switch (version) {
                                case "mpi.v1":
                                    targetMap.put(
                                            Class.forName(MFHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(MPI_V1_MFHDR_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(MFHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_MFHDR_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v2":
                                    targetMap.put(
                                            Class.forName(MFHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V2_MFHDR_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v3":
                                    targetMap.put(
                                            Class.forName(MFHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V3_MFHDR_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v4":
                                    targetMap.put(
                                            Class.forName(MFHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V4_MFHDR_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "llhdr":
                            switch (version) {
                                case "mpi.v1":
                                    targetMap.put(
                                            Class.forName(LLHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(MPI_V1_LLHDR_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(LLHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_LLHDR_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v2":
                                    targetMap.put(
                                            Class.forName(LLHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V2_LLHDR_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v3":
                                    targetMap.put(
                                            Class.forName(LLHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V3_LLHDR_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v4":
                                    targetMap.put(
                                            Class.forName(LLHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V4_LLHDR_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "hifills":
                            switch (version) {
                                case "mpi.v1":
                                    targetMap.put(
                                            Class.forName(HIFILLS_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(MPI_V1_HIFILLS_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "scene_detection":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(SCENE_DETECION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SRIB_SCENE_DETECION_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "event_detection":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(EVENT_DETECION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_EVENT_DETECTION_NODE_CLASS_NAME), null));
                                    break;
                                case "samsung.v2":
                                    targetMap.put(
                                            Class.forName(EVENT_DETECION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V2_EVENT_DETECTION_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        // Puts two bases from one entry, both sharing this entry's NodeVersionInfo
                        // once merged.
                        case "food":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(SALIENCY_FOOD_BASE_NODE_CLASS_NAME),
                                        new TargetNodeClasses(Class.forName(SEC_V1_SALIENCY_FOOD_NODE_CLASS_NAME), null));
                                    targetMap.put(
                                            Class.forName(DEPTH_FOOD_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_DEPTH_FOOD_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "intelligent_guide":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(INTELLIGENT_GUIDE_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_INTELLIGENT_GUIDE_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "single_bokeh":
                            switch (version) {
                                case "samsung.v1":
                                case "samsung.v1_1":
                                    targetMap.put(
                                            Class.forName(SINGLE_BOKEH_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_SINGLE_BOKEH_NODE_CLASS_NAME), null));
                                    break;
                                case "samsung.v2":
                                    targetMap.put(
                                            Class.forName(SINGLE_BOKEH_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V2_SINGLE_BOKEH_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "dual_bokeh":
                            switch (version) {
                                case "samsung.v1":
                                case "samsung.v1_1":
                                    targetMap.put(
                                            Class.forName(DUAL_BOKEH_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_DUAL_BOKEH_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "star_effect":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(STAR_EFFECT_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SRIB_V1_STAR_EFFECT_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "localtm":
                            switch (version) {
                                case "samsung.v1":
                                case "samsung.v1_1":
                                    targetMap.put(
                                            Class.forName(LOCAL_TM_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_LOCAL_TM_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "smart_scan":
                            switch (version) {
                                case "samsung.v2":
                                    targetMap.put(
                                            Class.forName(SMART_SCAN_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SRCB_V2_SMART_SCAN_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "swldc":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(ULTRA_LENS_DISTORTION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_ULTRA_LENS_DISTORTION_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "super_night":
                            switch (version) {
                                case "arcsoft.v3":
                                    targetMap.put(
                                            Class.forName(SUPER_NIGHT_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V3_SUPER_NIGHT_NODE_CLASS_NAME), null));
                                    break;

                                // Besides the target, this case writes the incomplete-merge flag
                                // straight into the static table, bypassing targetMap. That flag
                                // is set before the merge below, unlike the target entry.
                                case "mpi.v2":
                                    targetMap.put(
                                            Class.forName(SUPER_NIGHT_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(MPI_V2_SUPER_NIGHT_NODE_CLASS_NAME), null));

                                    SUPPORT_INCOMPLETE_MERGE_NODE_MAP.put(
                                            Class.forName(SUPER_NIGHT_BASE_NODE_CLASS_NAME), true);

                                    break;
                            }
                            break;

                        // Both versions also mark the super resolution base as supporting
                        // incomplete merge, written directly into the static table.
                        case "super_resolution":
                            switch (version) {
                                case "arcsoft.v2":
                                case "arcsoft.v2_1":
                                    targetMap.put(
                                            Class.forName(SUPER_RESOLUTION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V2_SUPER_RESOLUTION_NODE_CLASS_NAME), null));
                                    SUPPORT_INCOMPLETE_MERGE_NODE_MAP.put(
                                            Class.forName(SUPER_RESOLUTION_BASE_NODE_CLASS_NAME), true);
                                    break;
                            }
                            break;

                        case "uw_super_resolution":
                            switch (version) {
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(UW_SUPER_RESOLUTION_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_UW_SUPER_RESOLUTION_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "super_resolution_raw":
                            switch (version) {
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(SUPER_RESOLUTION_RAW_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_SUPER_RESOLUTION_RAW_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "high_res":
                            switch (version) {
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(HIGH_RES_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_HIGH_RES_NODE_CLASS_NAME), null));
                                    break;
                                case "arcsoft.v2":
                                    targetMap.put(
                                            Class.forName(HIGH_RES_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V2_HIGH_RES_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "image_enhance":
                            switch (version) {
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(SIE_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_SIE_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "sshdr":
                            switch (version) {
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(SSHDR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_SSHDR_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "udc_restoration":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(UDC_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_UDC_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        // Matched case-sensitively, so the vendor string must spell srDeblur in
                        // this exact camel case.
                        case "srDeblur":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(SR_DEBLUR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_SR_DEBLUR_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "cont_detector":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(
                                            Class.forName(CONT_DETECTOR_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SEC_V1_CONT_DETECTOR_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "all_in_focus":
                            switch (version) {
                                case "arcsoft.v1":
                                    targetMap.put(
                                            Class.forName(ALL_IN_FOCUS_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(ARC_V1_ALL_IN_FOCUS_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        case "single_in_focus":
                            switch (version) {
                                case "samsung.v1":
                                    targetMap.put(Class.forName(SINGLE_IN_FOCUS_BASE_NODE_CLASS_NAME),
                                            new TargetNodeClasses(Class.forName(SR_V1_SINGLE_IN_FOCUS_NODE_CLASS_NAME), null));
                                    break;
                            }
                            break;

                        default:
                            // Reached only for an unrecognised feature name; version is logged as
                            // well for context.
                            CLog.e(TAG, "Fail to map BASE/TARGET NODE CLASS - can't find class for [%s] %s", feature, version);
                            break;
                    }

                    // HashMap.putAll replaces existing keys, so this can overwrite the fixed JPEG
                    // entry or an earlier vendor entry for the same base, and the last entry
                    // listed wins. For example, human_tracking.lib.v2 followed by
                    // human_tracking_face at v3 leaves the v3 tracker registered.
                    BASE_TARGET_NODE_CLASS_MAP.putAll(targetMap);
                    // Version info is keyed by the primary implementation, not the base, so
                    // getNodeVersionInfo must be asked with the concrete class.
                    for (TargetNodeClasses nodeClasses : targetMap.values()) {
                        NODE_VERSION_INFO_MAP.put(nodeClasses.primary, nodeVersionInfo);
                    }

                } catch (Exception e) {
                    // Covers a ClassNotFoundException from Class.forName and a failed number
                    // parse; the loop then moves on to the next entry.
                    CLog.e(TAG, "Fail to map BASE/TARGET NODE CLASS - %s", e);
                }
            } else {
                // Also reached for blank entries and entries with surrounding spaces.
                CLog.e(TAG, "Fail to map BASE/TARGET NODE CLASS - invalid feature: %s", vendorLibInfo);
            }
        }
    }

    /**
     * Parsed parts of one vendor entry. vendor is the second pattern group, and minorVersion is 0
     * when the entry had no underscore part or an explicit _0.
     */
    public static class NodeVersionInfo {
        public final String vendor;
        public final int majorVersion;
        public final int minorVersion;

        public NodeVersionInfo(String vendor, int majorVersion, int minorVersion) {
            this.vendor = vendor;
            this.majorVersion = majorVersion;
            this.minorVersion = minorVersion;
        }
    }

    /**
     * Every construction in this class passes a Class.forName result as primary, so primary is
     * never null here. alternative is non-null only in the fixed JPEG entry, where it names the
     * basic JPEG node; vendor entries pass null.
     */
    public static class TargetNodeClasses {
        public final Class primary;
        public final Class alternative;

        public TargetNodeClasses(Class primary, Class alternative) {
            this.primary = primary;
            this.alternative = alternative;
        }
    }

    /**
     * Returns null for a class that no vendor entry registered, including base and dummy classes.
     */
    public static NodeVersionInfo getNodeVersionInfo(Class klass) {
        return NODE_VERSION_INFO_MAP.get(klass);
    }

    /**
     * Returns null for every base except panorama.
     */
    public static Class getDefaultNodeClass(Class baseClass) {
        return BASE_DEFAULT_NODE_CLASS_MAP.get(baseClass);
    }

    /**
     * Returns null for bases with no dummy pair, such as human segmentation and the JPEG base.
     */
    public static Class getDummyNodeClass(Class baseClass) {
        return BASE_DUMMY_NODE_CLASS_MAP.get(baseClass);
    }

    /**
     * Returns null when neither the fixed JPEG entry nor any vendor entry covers the base; the
     * default and dummy tables are read through their own getters.
     */
    public static TargetNodeClasses getTargetNodeClasses(Class baseClass) {
        return BASE_TARGET_NODE_CLASS_MAP.get(baseClass);
    }

    /**
     * Uses an exact Class match. The keys are the concrete MPI MFRP node plus, when enabled by the
     * vendor string, the super night and super resolution bases, so a class that is not itself a
     * key returns false even if it extends one.
     */
    public static boolean isSupportIncompleteMerge(Class baseClass) {
        return SUPPORT_INCOMPLETE_MERGE_NODE_MAP.getOrDefault(baseClass, false);
    }

    /**
     * The node areas whose implementation a device chooses through its vendor library string
     * ("name.vendor.vN"). Each area has a base class, which callers ask the factory for, and a
     * dummy node that stands in when no implementation can be made.
     */
    public enum NodeFeatureGroup {
        /**
         * These groups are separate from the string tables above. None of their bases appear in
         * BASE_DUMMY_NODE_CLASS_MAP, so their dummies come only from getDummyNodeClass on the
         * enum.
         */
        MFRP("mfrp", MfrpNodeBase.class, MfrpDummyNode.class),
        ASTRO_PHOTO("astro_photo", AstroPhotoNodeBase.class, AstroPhotoDummyNode.class),
        SW_ND_FILTER("sw_nd_filter", SwNdFilterNodeBase.class, SwNdFilterDummyNode.class),
        VIRTUAL_APERTURE("virtual_aperture", VirtualApertureNodeBase.class, VirtualApertureDummyNode.class),
        MULTI_EXPOSURE("multi_exposure", MultiExposureNodeBase.class, MultiExposureDummyNode.class),
        ARC_MFRP("arc_mfrp", ArcMfrpNodeBase.class, ArcMfrpDummyNode.class),
        IMAGE_CODEC("image_codec", ImageCodecNodeBase.class, ImageCodecDummyNode.class);

        /** A version that targets this class names no node area: its group counts as disabled. */
        public static final Class<? extends Node> DUMMY_NODE_CLASS = Node.class;

        /**
         * In every constant, nodeClass, targetClass and multiFrameNodeClass all hold the base. The
         * implementation chosen for the device comes from getTargetNodeClass, not from these
         * fields.
         */
        public final String name;
        public final Class<? extends Node> mBase;
        public final Class<? extends Node> nodeClass;
        public final Class<? extends Node> targetClass;
        public final Class<? extends Node> multiFrameNodeClass;
        private final Class<? extends Node> mDummy;

        NodeFeatureGroup(String name, Class<? extends Node> base, Class<? extends Node> dummy) {
            this.name = name;
            mBase = base;
            nodeClass = base;
            targetClass = base;
            multiFrameNodeClass = base;
            mDummy = dummy;
        }

        public String getName() {
            return name;
        }

        /**
         * Unlike the static getDummyNodeClass, this never returns null, since every constant
         * passes a dummy.
         */
        public Class<? extends Node> getDummyNodeClass() {
            return mDummy;
        }

        /** The implementation of the version the device registered for this group, else null. */
        public Class<? extends Node> getTargetNodeClass() {
            // Reads the loader's per-group version table, which NodeFeatureUtil owns. Returning
            // that version's nodeClass means the result is the implementation, not the base.
            NodeFeatureVersion version = NodeFeatureUtil.LOADER.groupVersions.get(this);
            return version == null ? null : version.nodeClass;
        }
    }

    /**
     * One implementation of a node area, named as in the vendor library string. getTarget() is the
     * area's base class and nodeClass the class that is made for it.
     */
    public enum NodeFeatureVersion {
        /**
         * Each constant pairs a group's base with one concrete node. The names follow the same
         * feature.vendor.vN form the vendor string uses.
         */
        MFRP_MPI_V1("mfrp.mpi.v1", MfrpNodeBase.class,
                com.samsung.android.app.galaxyraw.core2.node.mfrp.mpi.v1.MpiMfrpNode.class),
        ASTRO_PHOTO_DEFAULT("astro_photo.arcsoft.v1", AstroPhotoNodeBase.class, ArcAstroPhotoNode.class),
        SW_ND_FILTER_DEFAULT("sw_nd_filter.arcsoft.v1", SwNdFilterNodeBase.class, ArcSwNdFilterNode.class),
        VIRTUAL_APERTURE_DEFAULT("virtual_aperture.arcsoft.v1", VirtualApertureNodeBase.class,
                ArcVirtualApertureNode.class),
        MULTI_EXPOSURE_DEFAULT("multi_exposure.samsung.v1", MultiExposureNodeBase.class, SecMultiExposureNode.class),
        ARC_MFRP_DEFAULT("arc_mfrp.arcsoft.v1", ArcMfrpNodeBase.class, ArcMfrpNode.class),
        IMAGE_CODEC_DEFAULT("image_codec.samsung.v2", ImageCodecNodeBase.class,
                com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.v2.SecImageCodecNode.class);

        public final String name;
        public final Class<? extends Node> targetClass;
        public final Class<? extends Node> nodeClass;
        /**
         * Mutable and not final, unlike the other fields, and it starts as null. Because enum
         * constants are process-wide singletons, any list stored here is shared by every user of
         * the constant.
         */
        public List<RuntimeProperty> runtimeProperties;

        NodeFeatureVersion(String name, Class<? extends Node> targetClass, Class<? extends Node> nodeClass) {
            this.name = name;
            this.targetClass = targetClass;
            this.nodeClass = nodeClass;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the base class this version implements, the same value as targetClass.
         */
        public Class<? extends Node> getTarget() {
            return targetClass;
        }
    }

    /** Properties a node's native engine reports about itself once loaded. */
    public enum RuntimeProperty {
        /**
         * The values that NodeFeatureVersion.runtimeProperties can hold.
         */
        ABORTABLE
    }

    /** Properties known of a node class without loading its engine. */
    public enum StaticProperty {
        /**
         * Matches in meaning the string-keyed table behind isSupportIncompleteMerge above.
         */
        SUPPORT_INCOMPLETE_MERGE
    }

    /** The features of the node class that stands for baseNodeClass's area on this device. */
    public static NodeFeatureUtil.NodeFeatures getFeatures(Class<? extends Node> nodeClass) {
        // Builds a new NodeFeatures object on every call, with nothing cached in this class.
        return new NodeFeatureUtil.NodeFeatures(nodeClass);
    }
}
