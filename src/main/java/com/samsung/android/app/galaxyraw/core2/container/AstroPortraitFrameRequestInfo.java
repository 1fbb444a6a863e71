/*
 * Carries a portrait frame count with parallel exposure-time and ISO lists. They are given once to
 * the constructor and exposed through getters and a log string.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import java.util.Arrays;

public class AstroPortraitFrameRequestInfo {
    private int portraitFrameCount;
    private long[] etList;
    private int[] isoList;

    public AstroPortraitFrameRequestInfo() {
        this.portraitFrameCount = 0;
        this.etList = new long[0];
        this.isoList = new int[0];
    }

    /**
     * Arrays are stored by reference. Neither their lengths nor the count are checked against each
     * other.
     */
    public AstroPortraitFrameRequestInfo(int portraitFrameCount, long[] ets, int[] isos) {
        this.portraitFrameCount = portraitFrameCount;
        this.etList = ets;
        this.isoList = isos;
    }

    public long[] getEtList() {
        return this.etList;
    }

    public int[] getIsoList() {
        return this.isoList;
    }

    public int getPortraitFrameCount() {
        return this.portraitFrameCount;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AstroPortraitFrameRequestInfo{");
        sb.append("portraitFrameCount=").append(this.portraitFrameCount);
        // Arrays.toString prints each element, or "null" for a null array, so the empty defaults
        // render as "[]".
        sb.append(", etList=").append(Arrays.toString(this.etList));
        sb.append(", isoList=").append(Arrays.toString(this.isoList));
        sb.append('}');
        return sb.toString();
    }
}
