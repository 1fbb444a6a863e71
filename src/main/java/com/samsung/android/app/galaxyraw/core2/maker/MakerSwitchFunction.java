/*
 * Maps a PictureStreamInfo to one of its fields, picked by the opcode fixed at construction:
 * opcode 6 returns its format, 7 returns its size, and any other opcode returns null.
 */
package com.samsung.android.app.galaxyraw.core2.maker;

import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;

import java.util.function.Function;

public final class MakerSwitchFunction implements Function {
    // Selects which of the mapping functions below is applied
    public final int opcode;

    public MakerSwitchFunction(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object apply(Object pictureStreamInfo) {
        switch (this.opcode) {
            case 6:
                return ((PictureStreamInfo) pictureStreamInfo).format;
            case 7:
                return ((PictureStreamInfo) pictureStreamInfo).size;
            // Other opcodes never cast the argument, so they return null for any input, including
            // one that is not a PictureStreamInfo.
            default:
                return null;
        }
    }
}
