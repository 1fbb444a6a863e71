/*
 * Decides which version of each node feature group applies on the device. The constructor fills
 * defaults for seven groups. doLoad then overrides them from a comma-separated vendor library list
 * read from a floating feature string. Each entry is parsed with a regex, and entries whose
 * library name is on the ignore list are skipped. An entry that matches both a group name and a
 * full version name replaces that group's version.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.node.NodeFeature.NodeFeatureGroup;
import com.samsung.android.app.galaxyraw.core2.node.NodeFeature.NodeFeatureVersion;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.DynamicLoader;
import com.samsung.android.app.galaxyraw.core2.util.FloatingFeatureUtils;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NodeFeatureLoader extends DynamicLoader {
    public static final CLog.Tag TAG = new CLog.Tag("NodeFeatureLoader");
    /**
     * Entries with these library names are dropped before any group or version lookup, so they
     * neither register nor log a warning.
     */
    public static final List<String> IGNORED_LIB_NAMES = List.of(
            "fr_tracking",
            "facial_attribute",
            "face_landmark",
            "human_tracking",
            "human_tracking_body",
            "human_tracking_face",
            "human_tracking_hand"
    );

    /**
     * Holds the defaults set below; doLoad only replaces or adds entries and never removes one.
     */
    public final Map<NodeFeatureGroup, NodeFeatureVersion> groupVersions;

    public NodeFeatureLoader() {
        super("NodeFeature");

        groupVersions = new EnumMap<NodeFeatureGroup, NodeFeatureVersion>(NodeFeatureGroup.class) {
            {
                put(NodeFeatureGroup.MFRP, NodeFeatureVersion.MFRP_MPI_V1);
                put(NodeFeatureGroup.ASTRO_PHOTO, NodeFeatureVersion.ASTRO_PHOTO_DEFAULT);
                put(NodeFeatureGroup.SW_ND_FILTER, NodeFeatureVersion.SW_ND_FILTER_DEFAULT);
                put(NodeFeatureGroup.VIRTUAL_APERTURE, NodeFeatureVersion.VIRTUAL_APERTURE_DEFAULT);
                put(NodeFeatureGroup.MULTI_EXPOSURE, NodeFeatureVersion.MULTI_EXPOSURE_DEFAULT);
                put(NodeFeatureGroup.ARC_MFRP, NodeFeatureVersion.ARC_MFRP_DEFAULT);
                put(NodeFeatureGroup.IMAGE_CODEC, NodeFeatureVersion.IMAGE_CODEC_DEFAULT);
            }
        };
    }

    /**
     * Delegates to load all node features info
     * @return always true
     */
    @Override
    public final boolean doLoad() {
        try {
            String vendorLibInfo = FloatingFeatureUtils.getStringFeature("SEC_FLOATING_FEATURE_CAMERA_CONFIG_VENDOR_LIB_INFO");

            // With no vendor info, the defaults stay in place and loading still reports true.
            if (vendorLibInfo.isEmpty()) {
                CLog.debug(TAG, "loadNodeFeature - fail to get vendor lib info(%s)",
                        "SEC_FLOATING_FEATURE_CAMERA_CONFIG_VENDOR_LIB_INFO");
                return true;
            }

            String[] nodeFeatureNames = vendorLibInfo.split(",");

            // Example: "abc.vnd.v2_1" gives libName abc, libVendor vnd, libVersionName v,
            // majorVersion 2 and minorVersion 1; the greedy libName absorbs any extra dots.
            Pattern pattern = Pattern.compile("(?<libName>\\S+)\\.(?<libVendor>\\S+)\\.(?<libVersionName>\\D+)(?<majorVersion>\\d+)(?:_(?<minorVersion>\\d+))?");
            Matcher matcher = null;
            for (String nodeFeatureName : nodeFeatureNames) {
                // One Matcher is created on first use and reset for each later entry instead of
                // being allocated per entry.
                if (matcher == null) {
                    matcher = pattern.matcher(nodeFeatureName);
                } else {
                    matcher.reset(nodeFeatureName);
                }

                // matches() needs the whole entry to fit, so an entry with a space, such as one
                // after ", ", is logged as invalid and skipped.
                if (!matcher.matches()) {
                    CLog.debug(TAG, "loadNodeFeature - fail to map base target node class - invalid feature: %s", nodeFeatureName);
                    continue;
                }

                String libName = matcher.group("libName");
                Objects.requireNonNull(libName);
                if (IGNORED_LIB_NAMES.contains(libName)) {
                    continue;
                }

                NodeFeatureGroup group = Arrays.stream(NodeFeatureGroup.values()).filter((p) -> p.getName().equals(libName)).findFirst().orElse(null);
                // The version is matched on the whole entry text, not the parsed parts, so an
                // entry registers only when both its library name and its full text are known.
                NodeFeatureVersion version = Arrays.stream(NodeFeatureVersion.values()).filter((p) -> p.getName().equals(nodeFeatureName)).findFirst().orElse(null);
                if (group != null && version != null) {
                    CLog.info(TAG, "loadNodeFeature - register node feature info [%s] ", nodeFeatureName);
                    this.groupVersions.put(group, version);
                } else {
                    CLog.warn(TAG, "loadNodeFeature - invalid node feature name [%s] ", nodeFeatureName);
                }
            }
        } catch (Exception e) {
            // Any exception ends parsing, including the NullPointerException thrown if the feature
            // string is null. Groups updated before it keep their new versions.
            CLog.error(TAG, "loadNodeFeature - error occurred " + e);
        }

        return true;
    }
}
