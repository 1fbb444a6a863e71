/*
 * Maps one input to one output with a transformation chosen by the mode given at construction,
 * mostly by reading fields of node feature versions and groups. Mode 1 fills a version's runtime
 * properties on first use and returns a read-only view of them. Mode 2 turns a text column into a
 * ratio. Mode 8 maps a NodeCallback subtype to its direct subclass. Any unmatched mode returns a
 * feature group's node class.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.local.vendorkey.CaptureMetadata;
import com.samsung.android.app.galaxyraw.core2.util.ReflectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public final class NodeFeatureFunction implements Function {

    final public int mode;

    public NodeFeatureFunction(int i){
        this.mode = i;
    }

    @Override
    public final Object apply(Object to) {
        switch (this.mode) {
            case 0:
                return ((NodeFeature.NodeFeatureVersion) to).nodeClass;
            case 1: {
                NodeFeature.NodeFeatureVersion version = (NodeFeature.NodeFeatureVersion) to;
                List list;
                // Runtime properties are loaded lazily and cached on the version
                synchronized (version) {
                    // Locking on the version keeps two threads from both loading the properties.
                    // The returned list is an unmodifiable view over the cached list, not a copy.
                    if (version.runtimeProperties == null) {
                        version.runtimeProperties = Node.getRuntimeProperties(version.nodeClass);
                    }
                    list = Collections.unmodifiableList(version.runtimeProperties);
                }
                return list;
            }
            case 2:
                NodeFeatureLoader nodeFeatureLoader = NodeFeatureUtil.LOADER;
                // Reads the eighth column as a percentage, so "150" gives 1.5f. A row with seven
                // or fewer entries throws here; NodeFilter mode 1 checks length > 7 for this case.
                return Float.parseFloat(((String[]) to)[7]) / 100;
            case 3:
                NodeFeatureLoader nodeFeatureLoader2 = NodeFeatureUtil.LOADER;
                return ((NodeFeature.NodeFeatureVersion) ((Map.Entry) to).getValue()).targetClass;
            case 4:
                return ((NodeFeature.NodeFeatureVersion) to).featureFlag;
            case 5:
                NodeFeatureLoader nodeFeatureLoader3 = NodeFeatureUtil.LOADER;
                return Boolean.valueOf(((List) to).contains(NodeFeature.StaticProperty.SUPPORT_INCOMPLETE_MERGE));
            case 6:
                // Builds new metadata that shares the same result holder and passes an empty set
                // as the second argument.
                return new CaptureMetadata(((CaptureMetadata) to).resultHolder, Collections.emptySet());
            case 7:
                return to.getClass();
            case 8: {
                Class cls = (Class) to;
                // Callback classes are mapped to their direct NodeCallback subtype
                if (Node.NodeCallback.class.isAssignableFrom(cls)) {
                    // A null result stops with a NullPointerException naming both classes.
                    Class subClass = ReflectionUtils.getDirectSubClass(cls);
                    Objects.requireNonNull(subClass,
                            "can't find direct sub class of " + String.valueOf(Node.NodeCallback.class) + " on " + cls);
                    cls = subClass;
                }
                return cls;
            }
            case 9:
                return NodeFeatureUtil.getVersion((Class) to);
            default:
                return ((NodeFeature.NodeFeatureGroup) to).nodeClass;
        }
    }
}
