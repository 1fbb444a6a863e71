/*
 * Captures a fixed set of repeating-request counts from a mutable Builder into final fields. It
 * also keeps a labelled list of those counts so toString can print only the non-zero ones.
 */
package com.samsung.android.app.galaxyraw.core2;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CamDeviceRepeatingRequestCnt {
    /**
     * A mutable holder: callers set its fields, then pass it to the constructor, which copies the
     * values once. Later changes to the Builder do not reach the built object.
     */
    public static final class Builder {
        public int mainPreviewCb;
        public int subPreviewCb;
        public int mainPreview;
        public int firstExtraPreview;
        public int secondExtraPreview;
        public int mirrorPreview;
    }
    public final int mainPreviewCb;
    public final int subPreviewCb;
    public final int mainPreview;
    public final int firstExtraPreview;
    public final int secondExtraPreview;
    public final int mirrorPreview;

    /**
     * The label/count pairs are kept in a fixed order; toString prints them in this order.
     */
    public final ArrayList<Pair<String, Integer>> records = new ArrayList<>();
    public CamDeviceRepeatingRequestCnt(Builder builder) {
        // The firstRecord, secondRecord, depth and metadata entries are always 0 here, so toString
        // never prints them.
        records.add(new Pair<>("firstRecord=", 0));
        records.add(new Pair<>("secondRecord=", 0));

        mainPreviewCb = builder.mainPreviewCb;
        records.add(new Pair<>("mainPreviewCb=", mainPreviewCb));
        subPreviewCb = builder.subPreviewCb;
        records.add(new Pair<>("subPreviewCb=", subPreviewCb));
        mainPreview = builder.mainPreview;
        records.add(new Pair<>("mainPreview=", mainPreview));
        firstExtraPreview = builder.firstExtraPreview;
        records.add(new Pair<>("firstExtraPreview=", firstExtraPreview));
        secondExtraPreview = builder.secondExtraPreview;
        records.add(new Pair<>("secondExtraPreview=", secondExtraPreview));
        mirrorPreview = builder.mirrorPreview;
        records.add(new Pair<>("mirrorPreview=", mirrorPreview));
        records.add(new Pair<>("depth=", 0));
        records.add(new Pair<>("metadata=", 0));
    }

    @Override
    public String toString() {
        // Only positive counts are printed. With mainPreviewCb=2 and mainPreview=1 the result is
        // "[mainPreviewCb=2, mainPreview=1]"; with all counts zero it is "[]".
        List<String> result = records.stream()
                .filter(record -> record.second > 0)
                .map(record -> record.first + record.second)
                .collect(Collectors.toList());
        return result.toString();
    }
}
