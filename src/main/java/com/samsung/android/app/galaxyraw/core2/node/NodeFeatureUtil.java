package com.samsung.android.app.galaxyraw.core2.node;

import androidx.annotation.Nullable;

import com.samsung.android.app.galaxyraw.core2.node.NodeFeature.NodeFeatureGroup;
import com.samsung.android.app.galaxyraw.core2.node.NodeFeature.NodeFeatureVersion;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class NodeFeatureUtil {
    public static final NodeFeatureLoader LOADER = new NodeFeatureLoader();

    static {
        // Loading starts when this class is initialized. Each accessor calls join2 before reading
        // groupVersions.
        LOADER.loadAsync();
    }

    /**
     * gets {@link NodeFeatureVersion} information corresponding with area of baseNodeClass
     *
     * @param baseNodeClz baseNode class. This will be used for target node class finding
     * @return corresponding feature version. If no feature is supported, return null
     */
    @Nullable
    public static NodeFeatureVersion getVersion(Class<? extends Node> baseNodeClz) {
        LOADER.join();

        // Matches a subclass in either direction and returns the first hit in enum declaration
        // order.
        return LOADER.groupVersions.values()
                .stream()
                .filter((version) -> baseNodeClz.isAssignableFrom(version.getTarget()) || version.getTarget().isAssignableFrom(baseNodeClz))
                .findFirst()
                .orElse(null);
    }

    /**
     * gets target node class instance corresponding with area of baseNodeClass
     *
     * @param baseNodeClz baseNode class. This will be used for target node class finding
     * @return corresponding target node class. If no feature is supported for baseNodeClz, return null
     */
    @Nullable
    public static Class<? extends Node> getTargetNodeClass(Class<? extends Node> baseNodeClz) {
        LOADER.join();

        // The version target must be baseNodeClz or one of its superclasses. The group's target
        // class is returned, not the version's.
        Class<? extends Node> targetNodeClz = LOADER.groupVersions.entrySet()
                .stream()
                .filter((entry) -> entry.getValue().getTarget().isAssignableFrom(baseNodeClz))
                .findFirst()
                .map(entry -> entry.getKey().getTargetNodeClass())
                .orElse(null);

        return targetNodeClz;
    }

    /**
     * check whether enabled on this device
     *
     * @param group group which will be checked
     * @return if enabled return true
     */
    public static boolean isGroupEnabled(NodeFeatureGroup group) {
        LOADER.join();

        return isGroupEnable(LOADER.groupVersions, group);
    }

    private static boolean isGroupEnable(Map<NodeFeatureGroup, NodeFeatureVersion> groupVersions, NodeFeatureGroup group) {
        // A missing group, or a version whose target is a supertype of DUMMY_NODE_CLASS, counts as
        // disabled.
        return Optional.ofNullable(groupVersions.get(group))
                .map(NodeFeatureVersion::getTarget)
                .map(nodeClz -> !nodeClz.isAssignableFrom(NodeFeatureGroup.DUMMY_NODE_CLASS))
                .orElse(false);
    }

    /** The features of one node class. */
    public static final class NodeFeatures {
        private final Class<? extends Node> mNodeClass;

        NodeFeatures(Class<? extends Node> nodeClass) {
            mNodeClass = nodeClass;
        }

        public List<NodeFeature.RuntimeProperty> getNodeRuntimeProperties() {
            return Node.getRuntimeProperties(mNodeClass);
        }
    }
}
