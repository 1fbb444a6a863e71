/*
 * Defines fixed picture node chain keys, each built from a numeric id, a name, a Usage stage and
 * the picture port type, plus a static table that maps dynamic shot mode numbers to a
 * DynamicShotNodeChainInfo holding one of those keys and an optional feature group. The table is
 * filled once in the static initializer, and the three public lookups only read it. For a shot
 * mode with no entry, getNodeChainInfo returns null, getNodeChainKey falls back to
 * NODE_CHAIN_KEY_SINGLE and isSupportIncompleteMerge returns false, each after logging a warning.
 */
package com.samsung.android.app.galaxyraw.core2.processor.container;

import android.util.Log;

import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFeature;
import com.samsung.android.app.galaxyraw.core2.node.NodeFeatureUtil;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.HashMap;
import java.util.Map;

public class NodeChainKeyContainer {
    /**
     * Named after this class's simple name and used both by the CLog warnings in the lookups and
     * by Log.e in the static initializer.
     */
    private static final CLog.Tag TAG = new CLog.Tag(NodeChainKeyContainer.class.getSimpleName());

    /**
     * The NodeChainKey Usage.
     */
    public enum Usage {
        NONE,

        PREPROCESSING,

        MULTI_FRAME_PROCESSING,

        SINGLE_FRAME_PROCESSING,

        ENCODING,

        DRAFT_JPEG_PROCESSING,
    }

    /**
     * The trailing empty braces make every key an anonymous subclass of NodeChain.Key. The ids
     * here group by stage: 300 for preprocessing, 0 and 17 to 23 for multi-frame, 106 to 111 for
     * single-frame, 200 for encoding and 201 to 204 for draft JPEG work.
     */
    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_PREPROCESSOR =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    300, "PREPROCESSOR", Usage.PREPROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    /**
     * Id 0 with Usage MULTI_FRAME_PROCESSING; shot modes 0 and 46 map here, and getNodeChainKey
     * also returns this key for any unmapped shot mode.
     */
    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_SINGLE =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    0, "SINGLE", Usage.MULTI_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_MFRP =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    17, "MFRP", Usage.MULTI_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_MFRP_HIGH_RES =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    18, "MFRP_HIGH_RES", Usage.MULTI_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    20, "MFRP_AI_HIGH_RES_FOR_24MP", Usage.MULTI_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_ARC_MFRP =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    21, "ARC_MFRP", Usage.MULTI_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_VIRTUAL_APERTURE =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    22, "VIRTUAL_APERTURE", Usage.MULTI_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_MPI_HIGH_RES =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    23, "MPI_HIGH_RES", Usage.MULTI_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_WATER_MARK =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    106, "WATER_MARK", Usage.SINGLE_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_NON_DESTRUCTION =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    110, "NON_DESTRUCTION", Usage.SINGLE_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_FILTER_EFFECT_PROCESSOR =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    111, "FILTER_EFFECT_PROCESSOR", Usage.SINGLE_FRAME_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer> NODE_CHAIN_KEY_ENCODER =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    200, "ENCODER", Usage.ENCODING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer>
            NODE_CHAIN_KEY_DRAFT_PROCESSING_FILTER = new NodeChain.Key<ImageBuffer, ImageBuffer>(
            201, "DRAFT_PROCESSING_FILTER", Usage.DRAFT_JPEG_PROCESSING,
            Node.PORT_TYPE_PICTURE) {
    };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer>
            NODE_CHAIN_KEY_DRAFT_PROCESSING_DUAL_BOKEH =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    202, "DUAL_PROCESSING_BOKEH", Usage.DRAFT_JPEG_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer>
            NODE_CHAIN_KEY_DRAFT_PROCESSING_ENCODER =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    203, "DRAFT_PROCESSING_ENCODER", Usage.DRAFT_JPEG_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };

    public static final NodeChain.Key<ImageBuffer, ImageBuffer>
            NODE_CHAIN_KEY_DRAFT_RECOVERY =
            new NodeChain.Key<ImageBuffer, ImageBuffer>(
                    204, "DRAFT_RECOVERY", Usage.DRAFT_JPEG_PROCESSING,
                    Node.PORT_TYPE_PICTURE) {
            };


    /**
     * Immutable pairing of a node chain key with the feature group that decides incomplete-merge
     * support for a shot mode. A null group, as the one-argument constructor sets, makes
     * isSupportIncompleteMerge return false for every shot mode using this info.
     */
    public static class DynamicShotNodeChainInfo {
        private final NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey;
        private final NodeFeature.NodeFeatureGroup nodeFeatureGroup;

        public DynamicShotNodeChainInfo(NodeChain.Key<ImageBuffer, ImageBuffer> key) {
            this(key, null);
        }

        public DynamicShotNodeChainInfo(NodeChain.Key<ImageBuffer, ImageBuffer> key,
                NodeFeature.NodeFeatureGroup featureGroup) {
            this.nodeChainKey = key;
            this.nodeFeatureGroup = featureGroup;
        }

        public NodeChain.Key<ImageBuffer, ImageBuffer> getNodeChainKey() {
            return this.nodeChainKey;
        }

        public NodeFeature.NodeFeatureGroup getNodeFeatureGroup() {
            return this.nodeFeatureGroup;
        }

        @Override
        public String toString() {
            // Shows only the key's numeric id, not its name, and a null feature group prints as
            // the text null.
            return "DynamicShotNodeChainInfo{"
                    + "nodeChainKey Id=" + nodeChainKey.getId()
                    + ", nodeFeatureGroup=" + nodeFeatureGroup
                    + '}';
        }
    }

    /**
     * Keyed by dynamic shot mode number; several modes share one info instance. It is a mutable
     * HashMap, yet nothing here writes to it after the static initializer.
     */
    static final Map<Integer, DynamicShotNodeChainInfo> DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP;

    static {
        DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP = new HashMap<>();
        // If any step below throws, the exception is logged and swallowed: entries put before the
        // failure stay, later ones are missing, and class initialization still completes, so
        // lookups for the missing modes take their not-mapped paths.
        try {
            // Map Dynamic Shot Mode to NodeChainKey
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(0,
                    new DynamicShotNodeChainInfo(NODE_CHAIN_KEY_SINGLE));
            // Modes 0 and 46 get separate info objects with the SINGLE key and no feature group,
            // so incomplete merge is never reported for them.
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(46,
                    new DynamicShotNodeChainInfo(NODE_CHAIN_KEY_SINGLE));
            // One instance shared by modes 170 and 176, so both answer incomplete merge by the
            // MFRP group.
            DynamicShotNodeChainInfo mfrpNodeChainInfo = new DynamicShotNodeChainInfo(
                    NODE_CHAIN_KEY_MFRP, NodeFeature.NodeFeatureGroup.MFRP);
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(170, mfrpNodeChainInfo);
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(176, mfrpNodeChainInfo);
            DynamicShotNodeChainInfo virtualApertureNodeChainInfo = new DynamicShotNodeChainInfo(
                    NODE_CHAIN_KEY_VIRTUAL_APERTURE, NodeFeature.NodeFeatureGroup.VIRTUAL_APERTURE);
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(222, virtualApertureNodeChainInfo);
            // Modes 172 and 175 use the AI high-res key but the MFRP group, so their
            // incomplete-merge answer follows the same group check as modes 170 and 176.
            DynamicShotNodeChainInfo highResNodeChainKeyInfo = new DynamicShotNodeChainInfo(
                    NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP, NodeFeature.NodeFeatureGroup.MFRP);
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(172, highResNodeChainKeyInfo);
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(175, highResNodeChainKeyInfo);
            // Modes 173, 177 and 174 all share this single instance with the ARC_MFRP group.
            DynamicShotNodeChainInfo arcMfrpNodeChainKeyInfo = new DynamicShotNodeChainInfo(
                    NODE_CHAIN_KEY_ARC_MFRP, NodeFeature.NodeFeatureGroup.ARC_MFRP);
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(173, arcMfrpNodeChainKeyInfo);
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(177, arcMfrpNodeChainKeyInfo);
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(174, arcMfrpNodeChainKeyInfo);
            // Mode 171 pairs the MPI high-res key with the MFRP group.
            DynamicShotNodeChainInfo mpiNodeChainInfo = new DynamicShotNodeChainInfo(
                    NODE_CHAIN_KEY_MPI_HIGH_RES, NodeFeature.NodeFeatureGroup.MFRP);
            DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.put(171, mpiNodeChainInfo);
        } catch (Exception e) {
            // e is passed as the Throwable argument, so Log.e records its stack trace along with
            // the message text.
            Log.e(TAG.name, "Fail to map BASE NODE CLASS - %s", e);
        }
    }

    /**
     * Gets node chain info.
     *
     * @param shotMode Shot mode to get
     * @return DynamicShotNodeChainInfo for given shot mode, or null if none is mapped
     */
    public static DynamicShotNodeChainInfo getNodeChainInfo(int shotMode) {
        // Null marks an unmapped mode, so callers must check it: a shot mode of 999, absent from
        // the table, logs a warning and yields null.
        DynamicShotNodeChainInfo value = DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.get(shotMode);
        if (value == null) {
            CLog.w(TAG, "getNodeChainInfo - invalid key : " + shotMode);
            return null;
        }
        return value;
    }

    /**
     * Gets NodeChainKey.
     *
     * @param shotMode Shot mode to get
     * @return NodeChainKey for given shot mode, or NODE_CHAIN_KEY_SINGLE if none is mapped
     */
    public static NodeChain.Key<ImageBuffer, ImageBuffer> getNodeChainKey(int shotMode) {
        // Unlike getNodeChainInfo this never returns null: an unmapped mode such as 999 logs a
        // warning and gets NODE_CHAIN_KEY_SINGLE, the same key modes 0 and 46 receive, so the
        // result alone cannot tell those cases apart.
        DynamicShotNodeChainInfo value = DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.get(shotMode);
        if (value == null) {
            CLog.w(TAG, "getNodeChainKey - invalid key : " + shotMode);
            return NODE_CHAIN_KEY_SINGLE;
        }

        return value.getNodeChainKey();
    }

    /**
     * True only when the shot mode is mapped, its info carries a feature group and NodeFeatureUtil
     * reports that group enabled. Mode 170 returns isGroupEnabled(MFRP); mode 0 has a null group
     * and returns false with no warning; an unmapped mode such as 999 logs a warning and returns
     * false.
     */
    public static boolean isSupportIncompleteMerge(int shotMode) {
        DynamicShotNodeChainInfo value = DYNAMIC_SHOT_MODE_NODE_CHAIN_KEY_MAP.get(shotMode);
        if (value == null) {
            CLog.w(TAG, "isSupportIncompleteMerge - invalid key : " + shotMode);
            return false;
        }

        NodeFeature.NodeFeatureGroup group = value.getNodeFeatureGroup();

        if (group == null) {
            return false;
        }

        return NodeFeatureUtil.isGroupEnabled(group);
    }
}
