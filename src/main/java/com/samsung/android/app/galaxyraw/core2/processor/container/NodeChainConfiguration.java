/*
 * Builds, for one dynamic-shot capture, the table of which node classes each processing chain key
 * runs, grouped by processing usage. The constructor reads the result format and maker private
 * keys from the bundle, then fills the usage tables. Only the multi-frame table gets an entry: the
 * chain key for the shot mode plus an ordered class list chosen by key type and the DNG output
 * option. Once the tables are filled, it derives the abortable flag from every configured class
 * and logs a summary. Later queries only read these tables, either per key or as a flattened,
 * de-duplicated class list.
 */
package com.samsung.android.app.galaxyraw.core2.processor.container;

import android.graphics.ImageFormat;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFeature;
import com.samsung.android.app.galaxyraw.core2.node.NodeFeatureUtil;
import com.samsung.android.app.galaxyraw.core2.node.jpeg.JpegNodeBase;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NodeChainConfiguration {
    private static final CLog.Tag TAG = new CLog.Tag(NodeChainConfiguration.class.getSimpleName());

    /**
     * Holds one usage's mapping from chain key to ordered node class list; the private constructor
     * means only the enclosing class creates instances, and it reads the map field directly.
     */
    public static class NodeChainKeyClassInfo {
        private NodeChainKeyClassInfo() {
        }

        public boolean containsKey(NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey) {
            return nodeChainKeyMap.containsKey(nodeChainKey);
        }

        public List<Class<? extends Node>> get(NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey) {
            return nodeChainKeyMap.get(nodeChainKey);
        }

        public void put(NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey,
                        List<Class<? extends Node>> nodeClasses) {
            nodeChainKeyMap.put(nodeChainKey, nodeClasses);
        }

        /**
         * Stores the entry only when the flag is true; a null flag throws NullPointerException
         * when it is unboxed.
         */
        public void putIfChecked(Boolean isNotSupported, NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey,
                                 List<Class<? extends Node>> nodeClasses) {
            if (isNotSupported) {
                put(nodeChainKey, nodeClasses);
            }
        }

        /**
         * Insertion order is kept, so iteration and the first key returned by
         * getMultiFrameNodeChainKey follow the order in which put was called.
         */
        private final Map<NodeChain.Key<ImageBuffer, ImageBuffer>, List<Class<? extends Node>>> nodeChainKeyMap =
                new LinkedHashMap<>();
    }

    /**
     * The outer map is unmodifiable and always has one info per usage listed here, iterated in
     * enum order; each inner info stays mutable and is filled during construction.
     */
    private final Map<NodeChainKeyContainer.Usage, NodeChainKeyClassInfo> nodeChainConfigurationMap =
            Collections.unmodifiableMap(new EnumMap<NodeChainKeyContainer.Usage, NodeChainKeyClassInfo>(NodeChainKeyContainer.Usage.class) {{
                put(NodeChainKeyContainer.Usage.PREPROCESSING, new NodeChainKeyClassInfo());
                put(NodeChainKeyContainer.Usage.MULTI_FRAME_PROCESSING, new NodeChainKeyClassInfo());
                put(NodeChainKeyContainer.Usage.SINGLE_FRAME_PROCESSING, new NodeChainKeyClassInfo());
                put(NodeChainKeyContainer.Usage.ENCODING, new NodeChainKeyClassInfo());
            }});
    private final int dsMode;
    private final int dsExtraInfo;
    private final CaptureMetadata captureMetadata;
    private final CamCapability camCapability;
    private final ExtraBundle extraBundle;

    /**
     * Image format of the final output, taken from the bundle during construction.
     */
    private final int resultFormat;
    private final ConcurrentHashMap<MakerPrivateKey<?>, Object> makerPrivateKeys;
    private final boolean isAbortable;

    public NodeChainConfiguration(int dsMode, int dsExtraInfo,
                                  CaptureMetadata captureMetadata, CamCapability camCapability, ExtraBundle bundle) {
        this.dsMode = dsMode;
        this.dsExtraInfo = dsExtraInfo;
        this.captureMetadata = captureMetadata;
        this.camCapability = camCapability;
        this.extraBundle = bundle;
        // The bundle itself must be non-null; only a missing RESULT_FORMAT value falls back to
        // ImageFormat.JPEG.
        this.resultFormat = Optional.ofNullable(bundle.get(ExtraBundle.RESULT_FORMAT))
                .orElse(ImageFormat.JPEG);
        this.makerPrivateKeys =
                bundle.get(ExtraBundle.MAKER_PRIVATE_KEYS);

        CLog.e(TAG, "NodeChainConfiguration create E");
        createPreprocessingNodeChainConfiguration();
        createMultiFrameNodeChainConfiguration();
        createEncodingNodeChainConfiguration();
        // Must run after the create calls, because it scans the filled tables; called earlier it
        // would see no classes and yield false.
        isAbortable = isAbortableNodeChainConfiguration();
        CLog.e(TAG, "NodeChainConfiguration create X - " + printNodeChainKeys());
    }

    private void createPreprocessingNodeChainConfiguration() {
    }

    private void createMultiFrameNodeChainConfiguration() {
        NodeChainKeyClassInfo multiFrameMap = Objects.requireNonNull(
                nodeChainConfigurationMap.get(NodeChainKeyContainer.Usage.MULTI_FRAME_PROCESSING));
        // The shot mode alone selects the chain info; a mode with no info or one mapped to the
        // single-frame key leaves the multi-frame table empty.
        NodeChainKeyContainer.DynamicShotNodeChainInfo nodeChainInfo = NodeChainKeyContainer.getNodeChainInfo(dsMode);
        if (nodeChainInfo == null || nodeChainInfo.getNodeChainKey() == NodeChainKeyContainer.NODE_CHAIN_KEY_SINGLE) {
            CLog.e(TAG, "createMultiFrameNodeChainConfiguration - skip about " + DynamicShotMode.getModeName(dsMode));
            return;
        }

        NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey = nodeChainInfo.getNodeChainKey();
        CLog.e(TAG, "createMultiFrameNodeChainConfiguration - dsMode: "
                + DynamicShotMode.getModeName(dsMode) + ", nodeChainKey: " + nodeChainKey.getName());

        NodeFeature.NodeFeatureGroup features = nodeChainInfo.getNodeFeatureGroup();
        // A multi-frame chain cannot be built without its feature group, so a null group fails
        // here instead of storing a null class.
        ConditionChecker.checkNotNullWithMessage(features, "nodeFeatureGroup");

        // The node list depends on the chain key; DngManageNode is left out when the output option is 2
        Class<? extends Node> multiFrameNodeClass = features.multiFrameNodeClass;
        // Key checks run in this order and the first match wins; any other key gets just the
        // multi-frame class. Example: NODE_CHAIN_KEY_MFRP with no DNG option stored gives
        // [multiFrameNodeClass, JpegNodeBase, DngManageNode], while NODE_CHAIN_KEY_ARC_MFRP with
        // option 2 gives [multiFrameNodeClass].
        multiFrameMap.put(nodeChainKey,
                isMfrpNodeChain(nodeChainKey)
                        ? multijpegMultiFrameNodeChain(multiFrameNodeClass)
                        : isHighResOrArcNodeChain(nodeChainKey)
                        ? multiFrameNodeChain(multiFrameNodeClass)
                        : isVirtualApertureNodeChain(nodeChainKey)
                        ? multiFrameWithDefaultJpegNodeChain(multiFrameNodeClass)
                        : isMpiHighResNodeChain(nodeChainKey)
                        ? mpiNodeChain(multiFrameNodeClass)
                        : List.of(multiFrameNodeClass));
    }

    private static boolean isHighResOrArcNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey) {
        return nodeChainKey == NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_HIGH_RES
                || nodeChainKey == NodeChainKeyContainer.NODE_CHAIN_KEY_ARC_MFRP;
    }

    private static boolean isMpiHighResNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey) {
        return nodeChainKey == NodeChainKeyContainer.NODE_CHAIN_KEY_MPI_HIGH_RES;
    }

    private void createEncodingNodeChainConfiguration() {
    }

    /**
     * Resolves the class through NodeFeatureUtil and reports whether its runtime properties
     * include ABORTABLE; a class that resolves to null, or has no features or properties, counts
     * as not abortable.
     */
    static boolean checkAbortable(final Class<? extends Node> nodeClass) {
        return Optional.ofNullable(NodeFeatureUtil.getTargetNodeClass(nodeClass))
                .map(NodeFeature::getFeatures)
                .map(NodeFeatureUtil.NodeFeatures::getNodeRuntimeProperties)
                .orElse(Collections.emptyList())
                .contains(NodeFeature.RuntimeProperty.ABORTABLE);
    }

    /**
     * True when at least one configured class in any usage is abortable; returns false if every
     * table is empty.
     */
    public boolean isAbortableNodeChainConfiguration() {
        return getNodeClassList().stream()
                .anyMatch(NodeChainConfiguration::checkAbortable);
    }

    /**
     * Returns null when the key is absent; getNodeClassList relies on Optional.map turning that
     * null into an empty result.
     */
    static List lookupNodeClasses(
            NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey,
            NodeChainKeyClassInfo container
    ) {
        return container.get(nodeChainKey);
    }


    private List multijpegMultiFrameNodeChain(
            Class<? extends Node> multiFrameNodeClass) {
        // Calling equals on the boxed constant keeps this safe when the option is absent, which
        // counts as "not 2" and keeps DngManageNode in the list.
        return Integer.valueOf(2).equals(extraBundle.get(ExtraBundle.DNG_OUTPUT_OPTION))
                ? List.of(multiFrameNodeClass, JpegNodeBase.class)
                : List.of(multiFrameNodeClass, JpegNodeBase.class, DngManageNode.class);
    }

    private List multiFrameWithDefaultJpegNodeChain(
            Class<? extends Node> multiFrameNodeClass) {
        return Integer.valueOf(2).equals(extraBundle.get(ExtraBundle.DNG_OUTPUT_OPTION))
                ? List.of(multiFrameNodeClass, JpegNodeBase.class)
                : List.of(multiFrameNodeClass, JpegNodeBase.class, DngManageNode.class);
    }

    /**
     * Used for the high-res and ARC keys; unlike the JPEG variants it adds no JpegNodeBase, so
     * only DngManageNode depends on the option.
     */
    private List multiFrameNodeChain(
            Class<? extends Node> multiFrameNodeClass) {
        return Integer.valueOf(2).equals(extraBundle.get(ExtraBundle.DNG_OUTPUT_OPTION))
                ? List.of(multiFrameNodeClass)
                : List.of(multiFrameNodeClass, DngManageNode.class);
    }

    private List mpiNodeChain(
            Class<? extends Node> multiFrameNodeClass) {
        return Integer.valueOf(2).equals(extraBundle.get(ExtraBundle.DNG_OUTPUT_OPTION))
                ? List.of(multiFrameNodeClass)
                : List.of(multiFrameNodeClass, DngManageNode.class);
    }

    /**
     * Exposes the inner map's lists as a stream so getNodeClassList can flatten across usages with
     * a method reference.
     */
    static Stream<List<Class<? extends Node>>> getNodeClassValues(
            NodeChainKeyClassInfo container
    ) {
        return container.nodeChainKeyMap.values().stream();
    }

    /**
     * Flattens every usage's lists in enum order, then list order; distinct drops repeats and
     * keeps the first occurrence, so a class in two chains appears once.
     */
    public List<Class<? extends Node>> getNodeClassList() {
        return nodeChainConfigurationMap.values().stream()
                .flatMap(NodeChainConfiguration::getNodeClassValues)
                .flatMap(List::stream)
                .distinct()
                .collect(Collectors.toList());
    }

    public List<Class<? extends Node>> getNodeClassList(
            NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey
    ) {
        // The key's own usage picks which table to search; an unknown usage or a key not in that
        // table gives an empty list, never null.
        return Optional.ofNullable(nodeChainConfigurationMap.get(nodeChainKey.getUsage()))
                .map(cla -> NodeChainConfiguration.lookupNodeClasses(nodeChainKey, cla))
                .orElse(Collections.emptyList());
    }

    /**
     * The multi-frame table is always present in the fixed map, so requireNonNull only guards that
     * rule.
     */
    public NodeChain.Key<ImageBuffer, ImageBuffer> getMultiFrameNodeChainKey() {
        NodeChainKeyClassInfo multiFrameMap = Objects.requireNonNull(
                nodeChainConfigurationMap.get(NodeChainKeyContainer.Usage.MULTI_FRAME_PROCESSING));

        Set<NodeChain.Key<ImageBuffer, ImageBuffer>> nodeChainKeySet = multiFrameMap.nodeChainKeyMap.keySet();
        if (nodeChainKeySet.isEmpty()) {
            CLog.w(TAG, "getMultiFrameNodeChainKey - nodeChainKeySet is empty");
            return null;
        }
        // The LinkedHashMap order makes this the first multi-frame key added; construction adds at
        // most one.
        return nodeChainKeySet.iterator().next();
    }

    public Class<MultiFrameNodeBase> getMultiFrameNodeClass() {
        NodeChain.Key<ImageBuffer, ImageBuffer> multiFrameNodeChainKey = getMultiFrameNodeChainKey();
        if (null == multiFrameNodeChainKey) {
            CLog.w(TAG, "getMultiFrameNodeClass - multiFrameNodeChainKey is null");
            return null;
        }
        // Returns the first class in that chain that is a MultiFrameNodeBase subtype, or null if
        // none is; the raw cast is needed because the list is typed as Node classes.
        return (Class) getNodeClassList(multiFrameNodeChainKey).stream()
                .filter(MultiFrameNodeBase.class::isAssignableFrom)
                .findFirst()
                .orElse(null);
    }

    public boolean isAbortable() {
        return isAbortable;
    }

    public boolean isSupportNodeChainKey(NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey) {
        // Same usage-based lookup as getNodeClassList, but yields false when the usage or key is
        // missing.
        return Optional.ofNullable(nodeChainConfigurationMap.get(nodeChainKey.getUsage()))
                .map(cla -> NodeChainConfiguration.containsChainKey(nodeChainKey, cla))
                .orElse(Boolean.FALSE);
    }

    private static boolean isMfrpNodeChain(
            NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey
    ) {
        return nodeChainKey == NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP
                || nodeChainKey == NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP;
    }

    private static boolean isVirtualApertureNodeChain(
            NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey
    ) {
        return nodeChainKey == NodeChainKeyContainer.NODE_CHAIN_KEY_VIRTUAL_APERTURE;
    }

    /**
     * Returns a boxed Boolean so it fits Optional.map and the Boolean.FALSE default in
     * isSupportNodeChainKey.
     */
    static Boolean containsChainKey(
            NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey,
            NodeChainKeyClassInfo container) {
        return container.containsKey(nodeChainKey);
    }

    static Stream<Map.Entry<NodeChain.Key<ImageBuffer, ImageBuffer>, List<Class<? extends Node>>>> streamEntries(
            NodeChainKeyClassInfo nodeChainKeyClassInfo
    ) {
        return nodeChainKeyClassInfo.nodeChainKeyMap
                .entrySet().stream();
    }

    /**
     * Renders one entry as key name plus simple class names, e.g. a key named K with classes A and
     * DngManageNode becomes "K(A, DngManageNode)"; the isFirst flag places separators only between
     * names.
     */
    static StringBuilder formatEntry(
            final Map.Entry<NodeChain.Key<ImageBuffer, ImageBuffer>, List<Class<? extends Node>>> entry
    ) {
        final StringBuilder entryBuilder = new StringBuilder()
                .append(entry.getKey().getName())
                .append("(");
        boolean isFirst = true;
        for (final Class<? extends Node> clazz : entry.getValue()) {
            if (isFirst) {
                isFirst = false;
            } else {
                entryBuilder.append(", ");
            }
            entryBuilder.append(clazz.getSimpleName());
        }
        return entryBuilder
                .append(")");
    }

    /**
     * Joins every formatted entry across all usages with " - "; if no usage has entries the result
     * is an empty string.
     */
    public String printNodeChainKeys() {
        return nodeChainConfigurationMap.values().stream()
                .flatMap(NodeChainConfiguration::streamEntries)
                .map(NodeChainConfiguration::formatEntry)
                .collect(Collectors.joining(" - "));
    }
}
