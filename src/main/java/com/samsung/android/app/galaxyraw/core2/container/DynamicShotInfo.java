/*
 * Mutable snapshot of a dynamic shot: its processing mode, condition bits, extra-info flags,
 * device info and running physical camera ids. It has a copy constructor and a hex log string.
 */
package com.samsung.android.app.galaxyraw.core2.container;

import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;

import java.util.Locale;

public class DynamicShotInfo {
    public int dsCondition;
    public long dsDeviceInfo;
    public int dsExtraInfo;
    public int processingMode;
    public String runningPhysicalId;
    public String runningSubPhysicalId;

    public DynamicShotInfo(int processingMode, int dsCondition, int dsExtraInfo, long dsDeviceInfo, String physicalId, String subPhysicalId) {
        this.processingMode = processingMode;
        this.dsCondition = dsCondition;
        this.dsExtraInfo = dsExtraInfo;
        this.dsDeviceInfo = dsDeviceInfo;
        this.runningPhysicalId = physicalId;
        this.runningSubPhysicalId = subPhysicalId;
    }

    /**
     * Field-by-field copy, so later assignments to either object do not affect the other; info
     * must be non-null.
     */
    public DynamicShotInfo(DynamicShotInfo info) {
        this.processingMode = info.processingMode;
        this.dsCondition = info.dsCondition;
        this.dsExtraInfo = info.dsExtraInfo;
        this.dsDeviceInfo = info.dsDeviceInfo;
        this.runningPhysicalId = info.runningPhysicalId;
        this.runningSubPhysicalId = info.runningSubPhysicalId;
    }

    /**
     * Leaves all numbers at 0 and both ids null.
     */
    public DynamicShotInfo() {
    }

    @Override
    public final String toString() {
        // Numeric fields print in upper-case hex, e.g. dsCondition 255 as 0xFF. dsMode is the name
        // DynamicShotMode returns for the upper bits that DynamicShotUtils extracts from
        // dsCondition. Null ids print "null".
        return String.format(Locale.UK,
                "processingMode = 0x%X, dsCondition = 0x%X, dsMode = %s, dsExtraInfo = 0x%X, " +
                        "dsDeviceInfo = 0x%X, runningPhysicalId = %s, runningSubPhysicalId = %s",
                this.processingMode,
                this.dsCondition,
                DynamicShotMode.getModeName(DynamicShotUtils.getUpperBits(this.dsCondition)),
                this.dsExtraInfo,
                this.dsDeviceInfo,
                this.runningPhysicalId,
                this.runningSubPhysicalId
        );
    }
}
