/*
 * Bit-flag enum for the extra processing needs of a dynamic shot. fromFlags decodes an int mask
 * into constants. Each constant has its own property set, and a fixed policy table links
 * properties.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public enum DynamicShotExtraInfo {
    NONE(0),
    NEED_PREVIEW_TARGET(1 << 0),
    NEED_LTM(1 << 1),
    NEED_CONT_DET(1 << 4),
    NEED_FACE_RESTORATION(1 << 5),
    NEED_SINGLE_UDC(1 << 6),
    DUAL_BOKEH(1 << 16),
    SINGLE_BOKEH(1 << 17),
    STAR_EFFECT(1 << 18),
    UW_DISTORTION(1 << 19),
    FILTER_EFFECT(1 << 20),
    EXTRA_POST_PROCESS(1 << 21),
    ;

    public final int value;
    public final EnumSet<Property> properties;

    DynamicShotExtraInfo(int value) {
        // Each constant starts with its own empty, mutable EnumSet. Enum constants are singletons,
        // so adding to it changes the constant for every user.
        this.properties = EnumSet.noneOf(Property.class);
        this.value = value;
    }

    public static List<DynamicShotExtraInfo> fromFlags(int value) {
        // Zero maps to [NONE]. Otherwise each constant whose bit is set is returned in declaration
        // order. For example, 0x30001 gives NEED_PREVIEW_TARGET, DUAL_BOKEH and SINGLE_BOKEH, and
        // bits with no constant are dropped.
        return (value == NONE.value) ? Collections.singletonList(NONE)
                : Arrays.stream(DynamicShotExtraInfo.values())
                .filter(info -> (value & info.value) != 0)
                .collect(Collectors.toList());
    }

    @Override
    public final String toString() {
        final EnumSet<Property> props = properties;
        // With no properties only the name prints; otherwise, e.g., "DUAL_BOKEH, properties
        // [PENDING_REQUEST]".
        return props.isEmpty()
                ? "" + name()
                : String.format(Locale.UK, "%s, properties %s", name(), props);
    }

    public static class PropertyPolicy {
        /**
         * Map.of is unmodifiable, but the EnumSet value inside it can still be changed.
         */
        public static final Map<Property, EnumSet<Property>> policies =
                Map.of(
                        Property.PENDING_REQUEST, EnumSet.of(Property.PPP_FILE_ONLY)
                );
    }

    public enum Property {
        PPP_FILE_ONLY,
        PENDING_REQUEST
    }
}
