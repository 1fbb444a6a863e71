/*
 * Maps named shooting modes to integer codes and back. Each constant carries a distinct code, so
 * fromValue resolves a code to at most one constant, and falls back to NONE for a code with no
 * match.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.util.Arrays;

public enum ShootingMode {
    NONE                 (0x00),
    AUTO                 (0x01),
    BEAUTY               (0x02),
    PANORAMA             (0x04),
    PRO                  (0x05),
    FOOD                 (0x09),
    SPORTS               (0x0F),
    DUAL_BOKEH           (0x15),
    SINGLE_BOKEH         (0x19),
    SUPER_NIGHT          (0x1F),
    ST_REAR              (0x21),
    ST_FRONT             (0x22),
    AI_HIGHRES           (0x27),
    HIGHRES_EXPERT_RAW   (0x28),
    STEREO_PHOTO         (0x30),
    AUTO_FRAMING_PHOTO   (0x31),
    ARC_HIGHRES_EXPERT_RAW(0x32),
    VIRTUAL_APERTURE     (0x2F),
    AQUA_SCENE_EXPERT_RAW(0x37),
    ;

    public final int value;

    /**
     * @param value constant value
     */
    ShootingMode(int value) {
        this.value = value;
    }

    public static ShootingMode fromValue(int value) {
        // Declaration order is not code order (VIRTUAL_APERTURE comes after
        // ARC_HIGHRES_EXPERT_RAW), but because the codes are distinct, findAny still gives one
        // answer; e.g. 0x05 gives PRO and 0x03 gives NONE.
        return Arrays.stream(ShootingMode.values())
                .filter(mode -> mode.value == value) // value equals passed one
                .findAny()
                .orElse(NONE); // NONE when no mode matches
    }
}
