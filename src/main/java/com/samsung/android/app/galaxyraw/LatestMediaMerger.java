package com.samsung.android.app.galaxyraw;

/**
 * Both operands must be Strings. Every case joins them with a comma, which suits use as a merge or
 * reduce function.
 */
public final class LatestMediaMerger implements java.util.function.BinaryOperator {
    public final int kind;

    public LatestMediaMerger(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.BiFunction
    public final java.lang.Object apply(java.lang.Object first, java.lang.Object second) {
        switch (this.kind) {
            case 0:
                return LatestMediaContent.joinCsv((java.lang.String) first, (java.lang.String) second);
            case 1:
                return LatestMediaContent.joinCsv((java.lang.String) first, (java.lang.String) second);
            default:
                return LatestMediaContent.joinCsv((java.lang.String) first, (java.lang.String) second);
        }
    }
}
